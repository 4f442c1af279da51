package vela.fornax.lupus.trace;

/** Walks the code points of a string (the string-hiding layer's cursor; no decoding). */
public final class CharCursor {
    private final String text;
    private int index;

    public CharCursor(String text) {
        this.text = text;
    }

    public boolean hasMore() {
        return index < text.length();
    }

    public int nextChar() {
        int codePoint = text.codePointAt(index);
        index += Character.charCount(codePoint);
        return codePoint;
    }

    public boolean hasNext() {
        return hasMore();
    }

    public int next() {
        return nextChar();
    }
}
