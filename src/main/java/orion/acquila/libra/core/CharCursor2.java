package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharCursor2 {
    private final String text;
    private int pos;

    public CharCursor2(String text) {
        this.text = text;
    }

    public CharCursor2() {
        this("");
    }

    protected int advance() {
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

    public int nextChar() {
        return advance();
    }

    public int readChar() {
        return advance();
    }
}
