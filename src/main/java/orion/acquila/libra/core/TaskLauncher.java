package orion.acquila.libra.core;

import com.pelriren.pelnelin.interfaces.DetectionListener;

import java.io.File;
import java.io.IOException;

/** Holds the listener that PelneLinInfo sets for the SDK's detection results. */
public final class TaskLauncher {
    public static DetectionListener detectionListener;

    private TaskLauncher() {
    }

    /** Creates the directory if it is missing. */
    public static void ensureDirectory(File directory) throws IOException {
        if (directory != null && !directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
    }
}
