/*
 * Wraps the raw bytes in a ScrambledInputStream and chooses a layout by SDK level. Unless the SDK
 * level equals a key-derived constant, it skips a prefix sized by TerminalConfig and turns the
 * following bytes into an ElfHeader. Otherwise it reads a fixed buffer as a printable label. At
 * most one of label and elfHeader is non-null, and both are null when the label check fails.
 */
package orion.acquila.libra.core;

import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

// Reads either a NUL-terminated printable label or a header record, depending on the SDK level.
public class CardRecordParser {
    public final String label;
    public final ElfHeader elfHeader;

    public CardRecordParser(byte[] data, boolean magicBit, boolean magicBit2) throws IOException {
        InputStream stream = new ScrambledInputStream(data, magicBit, magicBit2);
        int poolKey = ConstantPool.getKey();
        if (Build.VERSION.SDK_INT != (~poolKey & 0xebd28c30 | 0x142d73cf & poolKey)) {
            byte[] skip = new byte[TerminalConfig.selectApiLevel(magicBit)];
            stream.read(skip);
            // With magicBit set the header is 24 bytes; otherwise KeyTable supplies its size.
            byte[] header = new byte[magicBit ? 24 : KeyTable.getKeyInt() ^ 0x6b0855f7];
            stream.read(header);
            this.elfHeader = new ElfHeader(header, magicBit, magicBit2);
            this.label = null;
            return;
        }
        int mask = MersenneTwister.nextInt();
        byte[] buf = new byte[(~mask | 0xc6afdda6) & (0x39502259 | mask)];
        stream.read(buf);
        this.label = parseAsciiField(buf);
        this.elfHeader = null;
    }

    // The first 128 bytes must be printable characters, a NUL, then only NULs.
    private String parseAsciiField(byte[] buf) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean terminated = false;
        int i = 0;
        while (i < 128) {
            byte b = buf[i];
            if (terminated) {
                if (b != 0) {
                    return null;
                }
            } else if (b == 0) {
                terminated = true;
            } else if (!ScaPayload.isPrintable(b)) {
                return null;
            } else {
                stringBuilder.append((char) b);
            }
            // The loop below adds one to i with XOR and carry shifts instead of the plus operator.
            int next = i;
            int step = 1;
            while (step != 0) {
                int carry = (next & step) << 1;
                next ^= step;
                step = carry;
            }
            i = next;
        }
        // Input with no NUL in the first 128 bytes is rejected, so a label has at most 127
        // characters.
        return terminated ? stringBuilder.toString() : null;
    }
}
