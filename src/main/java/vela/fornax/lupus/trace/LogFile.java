package vela.fornax.lupus.trace;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

/** The file that the SDK's log is appended to. */
public final class LogFile {
    private final String path;

    public LogFile(String path) {
        this.path = path;
    }

    public PrintStream open() throws FileNotFoundException {
        return new PrintStream(new FileOutputStream(path, true), true);
    }
}
