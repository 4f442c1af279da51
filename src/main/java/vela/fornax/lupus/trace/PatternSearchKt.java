package vela.fornax.lupus.trace;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashSet;
import java.util.Set;

/**
 * Multi-signature byte matching over {@link RandomAccessFile} streams and read blocks.
 */
public class PatternSearchKt {

    /**
     * Builds fallback tables for all signatures.
     *
     * @param signatures patterns to build tables for
     * @return {@code int[signatures.length][]} where {@code int[i][j]} is the length of the
     *         current prefix run of pattern i at position j (reset to 0 on a mismatch)
     */
    public static int[][] buildFailureTables(ByteArrayKey[] signatures) {
        int[][] tables = new int[signatures.length][];
        for (int sig = 0; sig < signatures.length; sig=(sig|1)+(sig&1)) {
            tables[sig] = new int[signatures[sig].bytes.length];
            int j = 0;
            for (int i = 1; i < signatures[sig].bytes.length; i=(i|1)+(i&1)) {
                if (signatures[sig].bytes[i] == signatures[sig].bytes[j]) {
                    j++;
                } else {
                    j = 0;
                }
                tables[sig][i] = j;
            }
        }
        return tables;
    }

    /**
     * Scans a {@link RandomAccessFile} for any of the given signatures using the fallback tables.
     *
     * @param file        file to scan
     * @param signatures  patterns to search for
     * @param failureTables fallback tables for each signature
     * @param fileSize    number of bytes to scan from the current file pointer
     * @return set of signature indices found, or empty set if no matches
     */
    public static Set<Integer> scanForMatches(RandomAccessFile file, ByteArrayKey[] signatures,
                                              int[][] failureTables, long fileSize) throws IOException {
        Set<Integer> found = new HashSet<>();
        int[] matchLengths = new int[signatures.length];

        for (long i = 0; i < fileSize; i++) {
            int b = file.read();

            for (int sig = 0; sig < signatures.length; sig++) {
                byte[] pattern = signatures[sig].bytes;

                if (b == pattern[matchLengths[sig]]) {
                    matchLengths[sig]=(matchLengths[sig]|1)+(matchLengths[sig]&1);
                    if (matchLengths[sig] == pattern.length) {
                        found.add(sig);
                        matchLengths[sig] = 0;
                    }
                } else if (matchLengths[sig] != 0) {
                    int[] table = failureTables[sig];
                    matchLengths[sig] = table[matchLengths[sig] - 1];
                    sig--;
                }
            }
        }

        return found;
    }

    /**
     * Reads {@code length} bytes at {@code address} and searches them for the signatures.
     *
     * @param address       where the block starts
     * @param signatures    patterns to search for
     * @param failureTables fallback tables for each signature
     * @param length        number of bytes to read
     * @return index of the first signature matched, or the not-found value if none
     *         matched or the block could not be read
     */
    public static int searchBlock(long address, ByteArrayKey[] signatures,
                                  int[][] failureTables, long length) throws Throwable {
        int[] matchLengths = new int[signatures.length];
        int size = (int) length;
        int notFound = PcgRandom.nextInt() ^ 0xef3bb988;
        byte[] bytes;
        try {
            bytes = BlockReader.read(address, size);
        } catch (IOException e) {
            return notFound;
        }
        for (byte b : bytes) {
            int sig = 0;
            while (sig < signatures.length) {
                byte[] pattern = signatures[sig].bytes;
                int matched = matchLengths[sig];
                if (b == pattern[matched]) {
                    if ((matchLengths[sig] = matched + 1) == pattern.length) {
                        return sig;
                    }
                } else if (matched != 0) {
                    matchLengths[sig] = failureTables[sig][matched - 1];
                    sig--;
                }
                sig++;
            }
        }
        return notFound;
    }

    /**
     * Scans up to {@code length} bytes from the current file pointer for any of the signatures.
     *
     * @param file          file to scan
     * @param signatures    patterns to search for
     * @param failureTables fallback tables for each signature
     * @param length        maximum number of bytes to scan
     * @return index of the first signature matched, or {@code -1} if none matched
     */
    public static int searchFile(RandomAccessFile file, ByteArrayKey[] signatures,
                                 int[][] failureTables, long length) throws IOException {
        int[] matchLengths = new int[signatures.length];

        for (long i = 0; i < length; i++) {
            int b = file.read();
            if (b == -1) {
                break;
            }

            for (int sig = 0; sig < signatures.length; sig=(sig|1)+(sig&1)) {
                byte[] pattern = signatures[sig].bytes;
                int matched = matchLengths[sig];

                if (b == pattern[matched]) {
                    if ((matchLengths[sig] = matched + 1) == pattern.length) {
                        return sig;
                    }
                } else if (matched != 0) {
                    matchLengths[sig] = failureTables[sig][matched - 1];
                    sig--;
                }
            }
        }

        return -1;
    }


}
