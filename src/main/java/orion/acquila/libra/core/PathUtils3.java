package orion.acquila.libra.core;

import java.io.File;
import java.nio.file.Path;

public final class PathUtils3 {
    public static int sequence = 0;
    public static double threshold = 0.0;

    public static Path toNioPath(File file) {
        return file.toPath();
    }

}
