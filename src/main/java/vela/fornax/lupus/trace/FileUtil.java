package vela.fornax.lupus.trace;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Reads files whole. The string helpers of the hiding layer return their (empty) text unchanged: no decoding. */
public final class FileUtil {
    private FileUtil() {
    }

    public static String decodePair(String text, int key1, int key2) {
        return text;
    }

    /** The file's text, or "" when it can't be read. */
    public static String readText(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
