package vela.fornax.lupus.trace;

import java.io.IOException;
import java.io.RandomAccessFile;

/** Reads a block of this process's memory through /proc/self/mem. */
public final class BlockReader {
    private BlockReader() {
    }

    public static byte[] read(long address, int size) throws IOException {
        try (RandomAccessFile mem = new RandomAccessFile("/proc/self/mem", "r")) {
            byte[] bytes = new byte[size];
            mem.seek(address);
            mem.readFully(bytes);
            return bytes;
        }
    }
}
