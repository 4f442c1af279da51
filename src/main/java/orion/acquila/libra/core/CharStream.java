package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharStream {
    private final String text;
    private int pos;

    public CharStream(String text) {
        this.text = text;
    }

    public CharStream() {
        this("");
    }

    private int advance() {
        int cp = text.codePointAt(pos);
        pos += Character.charCount(cp);
        return cp;
    }

    public boolean hasNext() {
        return pos < text.length();
    }

    public int next() {
        return advance();
    }
}
