package vela.fornax.lupus.trace;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** Reads text files line by line and publishes scan notes. The string helpers of the hiding layer return their (empty) text unchanged: no decoding. */
public final class TextDecoder {
    private TextDecoder() {
    }

    public static String decode(String text, int key1) {
        return text;
    }

    public static String decodeKeyed(String text, int key1, int key2) {
        return text;
    }

    public static String decode(String text, int key1, int key2) {
        return text;
    }

    public static String decodeString(String text, int key1) {
        return text;
    }

    public static String decodeLiteral(String text, int key1) {
        return text;
    }

    public static String unmask(String text, int key1, int key2) {
        return text;
    }

    public static String unscramble(String text, int key1) {
        return text;
    }

    public static String decodeText(String text, int key1) {
        return text;
    }

    /** The lines of the file, or null when it can't be read. */
    public static String[] readLines(String path) {
        try {
            List<String> lines = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
            return lines.toArray(new String[0]);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static void publish(String tag, String message) {
        Log.i(tag, message);
    }
}
