package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharPair {
    public CharPair() {
    }

    public static char xorChar(byte p0, byte p1) {
        return (char) 0;
    }
}
