package orion.acquila.libra.core;

import com.pelriren.pelnelin.interfaces.DetectionListener;

/** Holds the listener that PelneLinInfo sets for the SDK's detection results. */
public final class TaskLauncher {
    public static DetectionListener detectionListener;

    private TaskLauncher() {
    }
}
