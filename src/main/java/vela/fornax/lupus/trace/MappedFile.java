package vela.fornax.lupus.trace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

/** A file opened for reading, scanned by {@link PatternSearch}. */
public class MappedFile extends RandomAccessFile {
    public MappedFile(File file) throws FileNotFoundException {
        super(file, "r");
    }
}
