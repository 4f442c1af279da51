package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CodePointReader extends CharCursor2 {
    public CodePointReader(String text) {
        super(text);
    }

    public CodePointReader() {
        super();
    }

    public int nextCodePoint() {
        return advance();
    }
}
