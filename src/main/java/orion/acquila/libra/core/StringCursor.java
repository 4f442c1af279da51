/*
 * Walks a string one character at a time and returns each character combined with a mask from
 * MersenneTwister. Every read alias delegates to nextChar, and every remaining-text check
 * delegates to hasMore.
 */
package orion.acquila.libra.core;

public final class StringCursor {
    private int position = 0;
    public final String text;
    public final int length;

    // Returns the next character, masked, and advances the position.
    public int nextChar() {
        // Callers must check hasMore first, because charAt throws once position reaches length.
        int c = text.charAt(this.position);
        int a = this.position;
        int b = 1;
        while (b != 0) {
            int c2 = a & b;
            a ^= b;
            b = c2 << 1;
        }
        this.position = a;
        int mask = MersenneTwister.nextInt();
        // This bitwise form equals c AND the key-derived value, so the mask can differ per call if
        // nextInt varies.
        return -1 - (-1 - c | -1 - ((~mask | 0xc6af22d9) & (0x3950dd26 | mask)));
    }

    public boolean hasMore() {
        return this.position < this.length;
    }

    public StringCursor(String paramString) {
        this.text = paramString;
        this.length = paramString.length();
    }

    public boolean hasNext() {
        return hasMore();
    }

    public boolean hasRemainingText() {
        return hasMore();
    }

    public int readChar() {
        return nextChar();
    }

    public int next() {
        return nextChar();
    }

    public int popEncoded() {
        return nextChar();
    }

    public int nextIndex() {
        return nextChar();
    }
}
