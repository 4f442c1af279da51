package orion.acquila.libra.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Parses BER-TLV data (EMV tags of one or more bytes, short and long lengths, constructed objects). */
public class ApduRequestBuilder {

    public TlvList parse(byte[] data, int offset, int length) {
        return new TlvList(parseNodes(data, offset, offset + length));
    }

    /** The first object of the data. */
    public TlvNode parseTlv(byte[] data, int offset, int length) {
        List<TlvNode> nodes = parseNodes(data, offset, offset + length);
        return nodes.isEmpty() ? null : nodes.get(0);
    }

    private static List<TlvNode> parseNodes(byte[] data, int from, int to) {
        List<TlvNode> nodes = new ArrayList<>();
        int pos = from;
        while (pos < to) {
            if (data[pos] == 0x00 || data[pos] == (byte) 0xFF) {
                pos++; // padding between objects
                continue;
            }
            int tagStart = pos;
            boolean constructed = (data[pos] & 0x20) != 0;
            if ((data[pos++] & 0x1F) == 0x1F) {
                while (pos < to && (data[pos] & 0x80) != 0) {
                    pos++;
                }
                pos++;
            }
            ByteBlob tag = new ByteBlob(Arrays.copyOfRange(data, tagStart, pos));
            if (pos >= to) {
                throw new IllegalArgumentException("TLV ends inside a tag");
            }
            int length = data[pos++] & 0xFF;
            if (length > 0x7F) {
                int count = length & 0x7F;
                length = 0;
                for (int i = 0; i < count; i++) {
                    length = (length << 8) | (data[pos++] & 0xFF);
                }
            }
            if (pos + length > to) {
                throw new IllegalArgumentException("TLV value runs past its data");
            }
            if (constructed) {
                nodes.add(new TlvNode(tag, parseNodes(data, pos, pos + length)));
            } else {
                nodes.add(new TlvNode(tag, Arrays.copyOfRange(data, pos, pos + length)));
            }
            pos += length;
        }
        return nodes;
    }
}
