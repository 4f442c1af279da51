package vela.fornax.lupus.trace;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;

/** The file that the SDK's log is appended to. */
public final class LogFile {
    private final String path;

    public LogFile(String path) {
        this.path = path;
    }

    /** Opens the file for appending; a path that can't be written fails with an unchecked exception (the PIN side's onCreate declares none). */
    public PrintStream open() {
        try {
            return new PrintStream(new FileOutputStream(path, true), true);
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }
}
