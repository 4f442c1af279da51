package vela.fornax.lupus.trace;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Set;

/** Signature search over files, as in {@link PatternSearchKt}. */
public final class PatternSearch {
    private PatternSearch() {
    }

    public static int[][] buildTables(ByteArrayKey[] keys) {
        return PatternSearchKt.buildFailureTables(keys);
    }

    public static Set<Integer> search(RandomAccessFile file, ByteArrayKey[] keys, int[][] tables, long length) throws IOException {
        return PatternSearchKt.scanForMatches(file, keys, tables, length);
    }
}
