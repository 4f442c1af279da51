/*
 * Keeps settings as a JSONObject of nested JSONObjects, one per binding key, and hands out a
 * JsonFieldWriter over one nested object. The constructor builds the root object and installs it
 * into a field found by reflection. getWriter reads fields the same way, creates the nested object
 * for a key on its first request, and then wraps it. Class and field names are rebuilt at runtime
 * from encoded text, using keys taken from shared seed sources. Reflective failures are swallowed,
 * so a wrong name shows up later as a null object rather than at the lookup.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSettingsStore implements Marker2 {
    // Accessed reflectively.
    private JSONObject store;

    /**
     * Creates the empty root object and installs it on this instance through a reflectively named
     * field. Any failure in the lookup or the set is ignored, and that field keeps its default
     * value.
     */
    public JsonSettingsStore() {
        JSONObject json = new JSONObject();
        int mask = MersenneTwister.nextInt() ^ 0x395044d7;
        int seed = MersenneTwister.nextInt();
        // The decode key is the XOR of mask and seed, cut to 16 bits: (~a | ~b) & (b | a) keeps
        // exactly the bits where the two differ.
        String className = TypeNameDecoder.decode("", (short) ((~mask | ~seed) & (seed | mask)));
        int mask2 = ConstantPool.getKey() ^ 0xfe4fe923;
        int seed2 = ValueCache.getCachedValue();
        short key = (short) ((~mask2 | ~seed2) & (seed2 | mask2));
        // The decoded field name can hold at most two characters. A longer encoded text throws
        // ArrayIndexOutOfBoundsException, and because the loop sits outside the try, that
        // exception escapes the constructor.
        int[] chars = new int[2];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (true) {
            boolean hasNext = cursor.hasNext();
            int step = 1;
            if (!hasNext) {
                break;
            }
            int code = cursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            // This equals key + length, because (a & b) + (a | b) = a + b, so each character is
            // shifted by the key plus its position.
            int sum = (key & length) + (key | length);
            // Adds offset to sum without using +. XOR gives the carry-free sum and the shifted AND
            // gives the carries. For example, sum 5 and offset 3 step through 6/2, 4/4, 0/8 and
            // 8/0, ending at 8.
            while (offset != 0) {
                int partial = sum ^ offset;
                offset = (offset & sum) << 1;
                sum = partial;
            }
            chars[length] = strategy.mapChar(sum);
            // Increments length by one through the same carry loop. step is reset to 1 for each
            // character, so the loop always adds exactly one.
            while (step != 0) {
                int partial = length ^ step;
                step = (length & step) << 1;
                length = partial;
            }
        }
        String fieldName = new String(chars, 0, length);
        try {
            // Any Throwable here is swallowed, such as a missing class, a missing field or a type
            // mismatch on set.
            Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            declaredField.set(this, json);
        } catch (Throwable th) {
        }
    }

    /**
     * Returns a writer over the nested object stored under bindingValue.toString(), first creating
     * an empty one if the key is absent. It returns null only when the final get throws
     * JSONException. A null bindingValue throws NullPointerException from toString.
     */
    public JsonFieldWriter getWriter(BindingValue bindingValue) {
        int mask = PcgRandom.getInt() ^ 0x47df217e;
        int seed = SecureRng.nextInt3();
        int mask2 = ~seed & 0xd2531dc6 | 0x2dace239 & seed;
        int seed2 = PcgRandom.getInt();
        short key = (short) ((~mask | ~seed2) & (seed2 | mask));
        int seed3 = PcgRandom.getInt();
        short key2 = (short) (mask2 & ~seed3 | ~mask2 & seed3);
        int[] chars = new int[25];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (true) {
            boolean hasNext = cursor.hasNext();
            int step = 1;
            if (!hasNext) {
                break;
            }
            int code = cursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            // Subtracts key plus position from the character's offset, then adds key2 through the
            // (a & b) + (a | b) = a + b identity.
            int shifted = strategy.offsetOf(code) - (key + length);
            chars[length] = strategy.mapChar((shifted & key2) + (shifted | key2));
            while (step != 0) {
                int partial = length ^ step;
                step = (length & step) << 1;
                length = partial;
            }
        }
        String className = new String(chars, 0, length);
        short key3 = (short) (SeedSource.nextInt() ^ 0x6b086d9a ^ SecureRng.nextInt3());
        int[] chars2 = new int[2];
        StringCursor cursor2 = new StringCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int code = cursor2.readChar();
            Strategy strategy = Strategy.forCode(code);
            chars2[length2] = strategy.mapChar((key3 ^ length2) + strategy.offsetOf(code));
            // (n | 1) + (n & 1) equals n + 1 for every n. For n = 4 it is 5 + 0, and for n = 3 it
            // is 3 + 1.
            length2 = (length2 | 1) + (length2 & 1);
        }
        String fieldName = new String(chars2, 0, length2);
        Object stored = null;
        try {
            Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            // If the lookup fails, stored stays null, and the has check below throws
            // NullPointerException, which this method does not catch.
            stored = declaredField.get(this);
        } catch (Throwable th) {
        }
        // The nested object is created only when missing, so repeated calls for the same key reuse
        // one object and keep earlier writes.
        if (!((JSONObject) stored).has(bindingValue.toString())) {
            JSONObject json = new JSONObject();
            int seed4 = ValueCache.getCachedValue();
            short key4 = (short) ((~seed4 | 0x2268) & (seed4 | 0xffffdd97));
            int seed5 = ValueCache.getCachedValue();
            short key5 = (short) (~seed5 & ~0x1c15 | 0x1c15 & seed5);
            int[] chars3 = new int[25];
            StringCursor cursor3 = new StringCursor("");
            int length3 = 0;
            while (cursor3.hasNext()) {
                int code = cursor3.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                int sum = (key4 & length3) + (key4 | length3);
                while (offset != 0) {
                    int partial = sum ^ offset;
                    offset = (offset & sum) << 1;
                    sum = partial;
                }
                // A second carry loop adds key5, so each character becomes offset + key4 +
                // position + key5.
                int carry = key5;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                chars3[length3] = strategy.mapChar(sum);
                length3++;
            }
            String className2 = new String(chars3, 0, length3);
            int seed6 = RandomSource3.nextInt();
            short key6 = (short) ((~seed6 | 0xffff83ea) & (seed6 | 0x7c15));
            int[] chars4 = new int[2];
            StringCursor cursor4 = new StringCursor("");
            int length4 = 0;
            while (cursor4.hasNext()) {
                int code = cursor4.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                // With sum and carry both starting at key6, the loop yields twice key6.
                int carry = key6;
                int sum = carry;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                // The character mapping here is delegated to PathIndexUtil.mixChar, which gets the
                // doubled key, the key, the position and the offset.
                chars4[length4] = PathIndexUtil.mixChar(sum, key6, length4, offset, strategy);
                length4 = (length4 | 1) + (length4 & 1);
            }
            String fieldName2 = new String(chars4, 0, length4);
            Object target = null;
            try {
                Field declaredField = Class.forName(className2).getDeclaredField(fieldName2);
                declaredField.setAccessible(true);
                target = declaredField.get(this);
            } catch (Throwable th) {
            }
            // Only JSONException from put is caught. A null target from a failed lookup throws
            // NullPointerException out of the method.
            try {
                ((JSONObject) target).put(bindingValue.toString(), json);
            } catch (JSONException e) {
            }
        }
        int seed4 = PcgRandom.getInt();
        int seed5 = PcgRandom.getInt();
        // The names for the final read come from decoder helpers rather than an inline loop. The
        // object read here must be the one that now holds the key.
        String className2 = OwnerNameDecoder.decode("", (short) (~seed4 & 0x62bd | ~0x62bd & seed4),
                (short) ((~seed5 | 0xffff9030) & (seed5 | 0x6fcf)));
        short key4 = (short) (ConstantPool.getKey() ^ 0xc2e);
        int seed6 = ConstantPool.getKey();
        String fieldName2 = MemberNameDecoder.decode("", key4, (short) ((~seed6 | 0xffffa73d) & (seed6 | 0x58c2)));
        Object target = null;
        try {
            Field declaredField = Class.forName(className2).getDeclaredField(fieldName2);
            declaredField.setAccessible(true);
            target = declaredField.get(this);
        } catch (Throwable th) {
        }
        try {
            // get throws JSONException when the key is missing, which turns into a null return. A
            // value that is not a JSONObject throws ClassCastException instead.
            JSONObject json = (JSONObject) ((JSONObject) target).get(bindingValue.toString());
            return new JsonFieldWriter(this, json);
        } catch (JSONException e) {
            return null;
        }
    }
}
