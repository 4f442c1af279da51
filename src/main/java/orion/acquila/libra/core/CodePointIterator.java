package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CodePointIterator extends CharCursor2 {
    public CodePointIterator(String text) {
        super(text);
    }

    public CodePointIterator() {
        super();
    }

    public int nextCodePoint() {
        return advance();
    }
}
