/*
 * Reads two longs from a byte array through a ScrambledInputStream, takes them as start and end
 * offsets, and derives how many fixed-size records fit between them.
 */
package orion.acquila.libra.core;

import java.io.IOException;

public class RecordIndex {
    public final int recordSize;
    public final long startOffset;
    public final int count;
    public final long endOffset;

    public RecordIndex(byte[] data, int recordSize, boolean useSplitByte, boolean useXorByte) throws IOException {
        ScrambledInputStream stream = new ScrambledInputStream(data, useSplitByte, useXorByte);
        long a = stream.readLongValue();
        long b = stream.readLongValue();

        this.recordSize = recordSize;
        this.startOffset = a;
        this.endOffset = b;
        // Integer division drops any partial record: start 100, end 350 and size 100 give 2. A
        // recordSize of 0 throws ArithmeticException, and the int cast keeps only the low 32 bits.
        this.count = (int) ((endOffset - startOffset) / recordSize);
    }
}
