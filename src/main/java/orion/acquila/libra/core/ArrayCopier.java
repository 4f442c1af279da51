package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class ArrayCopier {
    public ArrayCopier() {
    }

    // The failure table of each pattern (Knuth-Morris-Pratt): entry k is the length of the longest proper
    // prefix of the pattern's first k + 1 bytes that is also their suffix; a byte search falls back to it.
    public static int[][] buildFailureTable(HexBytes[] patterns) {
        int[][] table = new int[patterns.length][];
        for (int p = 0; p < patterns.length; p++) {
            byte[] bytes = patterns[p].bytes;
            int[] fallback = new int[bytes.length];
            for (int i = 1, k = 0; i < bytes.length; i++) {
                while (k > 0 && bytes[i] != bytes[k]) {
                    k = fallback[k - 1];
                }
                if (bytes[i] == bytes[k]) {
                    k++;
                }
                fallback[i] = k;
            }
            table[p] = fallback;
        }
        return table;
    }
}
