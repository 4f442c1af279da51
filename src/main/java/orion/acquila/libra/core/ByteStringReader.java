package orion.acquila.libra.core;

import java.util.Arrays;

public class ByteStringReader {
    private byte[] bytes;

    public ByteStringReader(byte[] bytes) {
        this.bytes = bytes;
    }

    public String readString(int index) {
        if (index < bytes.length) {
            int end = bytes.length;
            // Scan forward until we find the next NUL terminator.
            for (int i = index + 1; i < bytes.length; i+=1) {
                if (bytes[i] == 0) {
                    end = i;
                    break;
                }
            }
            return new String(Arrays.copyOfRange(bytes, index, end));
        }
        return null;
    }
}
