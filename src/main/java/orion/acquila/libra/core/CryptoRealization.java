package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CryptoRealization {
    public CryptoRealization() {
    }

    public static int getKey() {
        return 0;
    }

    public byte[] encryptWithKeySlot(int p0, byte[] p1) {
        return new byte[1];
    }

    public KeyBundle getKeys() {
        return null;
    }

    public byte[] hashData(byte[] p0) {
        return new byte[1];
    }
}
