package textsearch;

public final class TextMatcher {
    private TextMatcher() {
    }

    /** Whether {@code text} contains the code points {@code chars[offset, offset + length)}. */
    public static boolean containsChars(int offset, int length, String text, int[] chars) {
        return text != null && text.contains(new String(chars, offset, length));
    }
}
