package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class AccessEntry {
    private final String text;
    private int pos;

    public AccessEntry(String text) {
        this.text = text;
    }

    public AccessEntry() {
        this("");
    }

    private int advance() {
        int cp = text.codePointAt(pos);
        pos += Character.charCount(cp);
        return cp;
    }

    public int executable;

    public int extras;

    public int keyHash;

    public int readable;

    public int sequence;

    public int writable;

    public static RuntimeException buildException() {
        return new RuntimeException();
    }
}
