/*
 * Wraps File.toPath as a static helper and holds a public, reassignable SharedStore reference.
 */
package orion.acquila.libra.core;

import java.io.File;
import java.nio.file.Path;

/**
 * Converts files to paths.
 */
public final class PathUtils {

    public static SharedStore store;

    public static Path toPath(File file) {
        return file.toPath();
    }

}
