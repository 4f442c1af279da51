package orion.acquila.libra.core;

import java.io.File;
import java.nio.file.Path;

public final class FilePaths {
    public static Path toPath(File file) {
        return file.toPath();
    }
}
