/*
 * Immutable three-part version made of long fields, built either directly or by parsing text.
 * Parsing splits the text on a decoded separator, and toString joins the parts with a separator
 * decoded on its own.
 */
package vela.fornax.lupus.trace;

import java.util.regex.Pattern;

public class VersionTriple {
    public final long major;
    public final long minor;
    public final long patch;
    public VersionTriple(long major, long minor, long patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
    public VersionTriple(String text) {
        // Decode the separator between the three parts
        int vaultSeed = KeyVault.getCachedInt();
        short key = (short) (~vaultSeed & 0x719c | ~0x719c & vaultSeed);
        short step = (short) (KeyVault.getCachedInt() ^ 0x1d2d);
        // The separator must decode to exactly one code point, because a longer one overflows this
        // array.
        int[] codePoints = new int[1];
        CharCursor cursor = new CharCursor("0");
        int i = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            Codec codec = Codec.getCodec(ch);
            int scrambled = codec.scramble(ch);
            short[] keys = StringDecoder.keys;
            short keyMask = keys[i % keys.length];
            int doubled = key + key;
            int offset = i * step;
            // (d & o) + (d | o) equals d + o, and + binds tighter than ^. Each code point is
            // therefore (keys[i] ^ (2 * key + i * step)) + scrambled.
            codePoints[i] = codec.restore((keyMask ^ (doubled & offset) + (doubled | offset)) + scrambled);
            int carry = 1;
            while (carry != 0) {
                int sum = i ^ carry;
                carry = (i & carry) << 1;
                i = sum;
            }
        }

        long majorValue = 0L;
        long minorValue = 0L;
        long patchValue = 0L;
        // Pattern.quote makes the separator literal, so regex metacharacters in it have no special
        // meaning. split also drops trailing empty strings.
        String[] parts = text.split(Pattern.quote(new String(codePoints, 0, i)));

        // A missing or non-numeric part stays 0, and parts beyond the third are ignored. For
        // example, parts ["2", "x"] give 2, 0, 0, and empty text gives 0, 0, 0.
        if (parts.length >= 1) {
            try {
                majorValue = Long.parseLong(parts[0]);
            } catch (NumberFormatException ignored) {
            }
        }

        if (parts.length >= 2) {
            try {
                minorValue = Long.parseLong(parts[1]);
            } catch (NumberFormatException ignored) {
            }
        }

        if (parts.length >= 3) {
            try {
                patchValue = Long.parseLong(parts[2]);
            } catch (NumberFormatException ignored) {
            }
        }

        this.major = majorValue;
        this.minor = minorValue;
        this.patch = patchValue;
    }
    @Override
    public String toString() {
        int tableSeed = KeyTable.getCachedSeed();
        int mixed = ~tableSeed & 0x75109311 | 0x8aef6cee & tableSeed;
        int vaultSeed = KeyVault.getCachedInt();
        // This separator is decoded independently of the one the parsing constructor uses.
        String sep = StringDecoder.decodeOffset("", (short) ((~mixed | ~vaultSeed) & (vaultSeed | mixed)));
        return this.major + sep + this.minor + sep + this.patch;
    }
}
