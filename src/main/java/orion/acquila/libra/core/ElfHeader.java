/*
 * Holds a record parsed from header bytes: the low bit of the first byte marks it compressed, and
 * three values read through ScrambledInputStream give address, size and offset. readString returns
 * either bytes fetched from offset or the inline zero-terminated text.
 */
package orion.acquila.libra.core;

import java.io.IOException;

public class ElfHeader {
    private final boolean compressed;
    public final long address;
    public final long size;
    public final long offset;
    public final byte[] data;

    public ElfHeader(byte[] header, boolean bigEndian, boolean is64Bit) throws IOException {
        this.compressed = (header[0] & 0x01) != 0;
        // The array is cloned, so later changes to the caller's array do not reach readString.
        this.data = header.clone();
        ScrambledInputStream es = new ScrambledInputStream(header, bigEndian, is64Bit);
        this.address = es.readLongValue();
        this.size    = es.readLongValue();
        this.offset  = es.readLongValue();
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String readString() throws Throwable {
        // size is narrowed to int, and the fetched bytes become a String in the platform default
        // charset.
        if (compressed) {
            // Read `size` bytes starting at `offset`
            byte[] buf = TerminalInfo.invokeForBytes(offset, (int) size);
            return new String(buf);
        } else {
            // Zero-terminated string stored inline after the first byte
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < data.length; i++) {
                if (data[i] == 0) break;
                sb.append((char) data[i]);
            }
            return sb.toString();
        }
    }
    public static String decodeString(String s, short k1, short k2) {
        int[] charBuffer = new int[s.length()];
        int i = 0;

        CharCursor2 cursor = new CharCursor2(s);

        while (cursor.hasNext()) {
            int c = cursor.readChar();

            // Decode using dynamic decoder
            CharDecoder2 decoder = CharDecoder2.forCode(c);
            int offset = decoder.offsetOf(c);

            // The key table repeats, so position i uses entry i modulo the table length.
            int maskIndex = i % ReceiverRegistrar.keyTable.length;
            short keyMasked = ReceiverRegistrar.keyTable[maskIndex];
            // (i * k2 + k1) XOR keyMasked
            int step1 = i * k2 + k1;
            // This is step1 XOR keyMasked; for i=2, k2=3, k1=5 and a table entry of 4, step1 is 11
            // and the key is 15.
            int finalKey = (~keyMasked & step1) | (~step1 & keyMasked);
            int value = offset - finalKey;
            int decoded = decoder.mapChar(value);

            charBuffer[i++] = decoded;
        }

        return new String(charBuffer, 0, i);
    }
}
