/*
 * Keeps one org.json JSONObject in the json field, but writes and reads that field only through
 * reflection, with class and field names built at runtime from decoded character sequences. The
 * two constructors seed the object, either empty or parsed from text. getNested returns a
 * JsonBinding over a child object keyed by a ResourceKey, creating an empty child first when the
 * key is absent, and toString serializes the whole object. Every method swallows reflection
 * failures.
 */
package vela.fornax.lupus.trace;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.remote.RequestHelpers;

public class JsonStore implements Callback2 {
    /**
     * Holds the backing object; no shown code touches it by name, only through the reflective
     * Field calls below.
     */
    private JSONObject json;

    public JsonStore() {
        JSONObject object = new JSONObject();
        int seed = PcgRandom.nextInt();
        // This AND/OR/NOT expression equals seed ^ 0x5b41, cut to a short.
        short key = (short) (~seed & 0x5b41 | ~0x5b41 & seed);
        int[] codePoints = new int[23];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (true) {
            boolean hasMore = cursor.hasMore();
            int i1 = 1;
            if (!hasMore) {
                break;
            }
            int ch = cursor.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            // The first carry loop adds key to itself (XOR gives the sum without carries, AND
            // shifted left gives the carries, repeated until none remain), so i3 = 2 * key, i4
            // starts at 3 * key, and the second loop adds the index; with key 4, index 2 and
            // scrambled value 100 the input to reduce is 12 + 2 + 100 = 114.
            int i2 = key;
            int i3 = i2;
            while (i2 != 0) {
                int i4 = i3 ^ i2;
                i2 = (i2 & i3) << 1;
                i3 = i4;
            }
            int i4 = i3 + key;
            int i5 = i;
            while (i5 != 0) {
                int i6 = i4 ^ i5;
                i5 = (i5 & i4) << 1;
                i4 = i6;
            }
            codePoints[i] = codec.reduce(i4 + value);
            // With i1 = 1 this carry loop is i + 1, advancing to the next slot; the break above is
            // the only exit from the outer loop.
            while (i1 != 0) {
                int i6 = i ^ i1;
                i1 = (i & i1) << 1;
                i = i6;
            }
        }
        String className = new String(codePoints, 0, i);
        int seed1 = PcgRandom.nextInt();
        String fieldName = Utils.decode("", (short) (ClockSource.secureInt() ^ 0xffffa19a),
                (short) ((~seed1 | 0x10c437e4) & (0xef3bc81b | seed1) ^ ClockSource.secureInt()));
        // The backing object is stored through reflection.
        try {
            Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            // The empty object becomes the store's contents; if the class or field cannot be found
            // the exception is dropped and the field keeps its default null.
            declaredField.set(this, object);
        } catch (Throwable e) {}
    }

    /**
     * Text that makes JSONObject throw JSONException yields an empty object instead, so malformed
     * JSON does not stop construction.
     */
    public JsonStore(String jsonText) {
        JSONObject object;
        try {
            object = new JSONObject(jsonText);
        } catch (JSONException e) {
            object = new JSONObject();
        }
        int seed = ConstantSeedW.nextInt();
        // 0xffffba09 is the bitwise complement of 0x45f6, so this key equals ~(seed ^ 0x45f6), cut
        // to a short.
        String className = CipherParams.decode("",
                (short) ((~seed | 0x45f6) & (seed | 0xffffba09)));
        short key = (short) (ConstantSeedW.nextInt() ^ 0xffffd0c8);
        int seed1 = ConstantSeedW.nextInt();
        String fieldName = NativeBridge.decodeString("", key, (short) ((~seed1 | 0x132e) & (seed1 | 0xffffecd1)));
        try {
            Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            declaredField.set(this, object);
        } catch (Throwable e) {}
    }

    /**
     * Reads the backing field reflectively three times: once for the presence check, once inside
     * the insert branch and once for the final lookup, each time rebuilding its class and field
     * names.
     */
    public JsonBinding getNested(ResourceKey resourceKey) {
        short key = (short) (SeededRandom.nextSeed() ^ 0xffffdd7b);
        int[] codePoints = new int[23];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasMore()) {
            int ch = cursor.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            short[] table = CipherParams.MASK_TABLE;
            // The mask cycles through MASK_TABLE by index, so index 0 and index table.length share
            // an entry.
            short mask = table[i % table.length];
            int i1 = key + key;
            int i2 = i;
            while (i2 != 0) {
                int i3 = i1 ^ i2;
                i2 = (i1 & i2) << 1;
                i1 = i3;
            }
            // This is mask ^ (2 * key + i), and the loop below adds the scrambled value; with key
            // 3, i 1, mask 0 and value 50 the input to reduce is 7 + 50 = 57.
            int i3 = ~mask & i1 | ~i1 & mask;
            while (value != 0) {
                int i4 = i3 ^ value;
                value = (value & i3) << 1;
                i3 = i4;
            }
            codePoints[i] = codec.reduce(i3);
            // (i | 1) + (i & 1) is i + 1 for either parity: 4 gives 5 + 0, and 5 gives 5 + 1.
            i = (i | 1) + (i & 1);
        }
        String className = new String(codePoints, 0, i);
        int i1 = ConstantSeedW.nextInt() ^ 0x96421fa9;
        int i2 = MersenneRandom.nextInt() ^ 0x2e9531e;
        short key1 = (short) (i1 ^ ConstantSeedW.nextInt());
        int seed = ConstantSeedW.nextInt();
        String fieldName = TextDecoder.decode("", key1, (short) (i2 & ~seed | ~i2 & seed));
        Object o = null;
        try {
            Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            o = declaredField.get(this);
        } catch (Throwable e) {}
        // Missing keys get an empty object before lookup.
        if (!((JSONObject) o).has(resourceKey.toString())) {
            JSONObject object = new JSONObject();
            int seed1 = ConstantSeedW.nextInt();
            short s4 = (short) (~seed1 & ~0x14f3 | 0x14f3 & seed1);
            int seed2 = ConstantSeedW.nextInt();
            short s5 = (short) ((~seed2 | 0x70bd) & (seed2 | 0xffff8f42));
            int[] codePoints1 = new int[23];
            CharCursor cursor1 = new CharCursor("");
            int i3 = 0;
            while (cursor1.hasMore()) {
                int ch = cursor1.nextChar();
                Codec codec = Codec.forValue(ch);
                int value = codec.scramble(ch);
                short[] table = CipherParams.MASK_TABLE;
                short mask = table[i3 % table.length];
                int i4 = s4;
                int i5 = i4;
                while (i4 != 0) {
                    int i6 = i5 ^ i4;
                    i4 = (i4 & i5) << 1;
                    i5 = i6;
                }
                // Multiplication binds first, so this is mask ^ (i3 * s5 + 2 * s4), where the
                // carry loop above made i5 = s4 + s4; the scrambled value is added next.
                int i6 = mask ^ i3 * s5 + i5;
                while (value != 0) {
                    int i7 = i6 ^ value;
                    value = (value & i6) << 1;
                    i6 = i7;
                }
                codePoints1[i3] = codec.reduce(i6);
                i3 = (i3 | 1) + (i3 & 1);
            }
            String className1 = new String(codePoints1, 0, i3);
            int seed3 = ClockSource.secureInt();
            short s7 = (short) ((~seed3 | 0x4f1) & (seed3 | 0xfffffb0e));
            int[] codePoints2 = new int[2];
            CharCursor cursor2 = new CharCursor("");
            int i4 = 0;
            while (cursor2.hasMore()) {
                int ch = cursor2.nextChar();
                Codec codec = Codec.forValue(ch);
                int value = codec.scramble(ch);
                int i5 = s7 + s7;
                codePoints2[i4] = PathIndexUtil.decodeCodePoint(i5 & s7, i5 | s7, i4, value, codec);
                i4 = (i4 | 1) + (i4 & 1);
            }
            String fieldName1 = new String(codePoints2, 0, i4);
            Object o1 = null;
            try {
                Field declaredField = Class.forName(className1).getDeclaredField(fieldName1);
                declaredField.setAccessible(true);
                o1 = declaredField.get(this);
            } catch (Throwable e) {}
            // A JSONException from put is dropped, so the final lookup then finds no key and
            // getNested returns null.
            try {
                ((JSONObject) o1).put(resourceKey.toString(), object);
            } catch (JSONException e) {}
        }
        short s4 = (short) (LazyRandomSource.nextInt() ^ 0xffffe218);
        short s5 = (short) (LazyRandomSource.nextInt() ^ 0xffffcc3c);
        int[] codePoints3 = new int[23];
        CharCursor cursor3 = new CharCursor("");
        int i3 = 0;
        while (cursor3.hasMore()) {
            int ch = cursor3.nextChar();
            Codec codec = Codec.forValue(ch);
            // Each code point subtracts (index * s5) ^ s4; for index 2, s5 = 3 and s4 = 1 the
            // offset is 6 ^ 1 = 7.
            codePoints3[i3] = codec.reduce(codec.scramble(ch) - (i3 * s5 ^ s4));
            i3 = (i3 | 1) + (i3 & 1);
        }
        String className2 = new String(codePoints3, 0, i3);
        int seed1 = ClockSource.secureInt();
        String fieldName2 = ByteOrderKt.decode("", (short) ((~seed1 | 0x3aa1) & (seed1 | 0xffffc55e)));
        Object o1 = null;
        try {
            Field declaredField = Class.forName(className2).getDeclaredField(fieldName2);
            declaredField.setAccessible(true);
            o1 = declaredField.get(this);
        } catch (Throwable e) {}
        try {
            // Only JSONException is caught: a missing key returns null, while a value under the
            // key that is not a JSONObject throws ClassCastException to the caller.
            JSONObject object = (JSONObject) ((JSONObject) o1).get(resourceKey.toString());
            // The binding gets this store and the child instance held by the backing object, as
            // returned by get.
            return new JsonBinding(this, object);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Serializes the whole backing object, read through the same reflective pattern as getNested;
     * the field name is built into a two-slot array on every call.
     */
    @Override
    public String toString() {
        int seed = PcgRandom.nextInt();
        // 0x10c453cb is the complement of 0xef3bac34, so i equals seed ^ 0xef3bac34, and it feeds
        // the second key of the class-name decode.
        int i = ~seed & 0xef3bac34 | 0x10c453cb & seed;
        int seed1 = MersenneRandom.nextInt();
        int seed2 = MersenneRandom.nextInt();
        String className = ReflectionHelper.decode("",
                (short) ((~seed1 | 0x66a2) & (seed1 | 0xffff995d)), (short) ((~i | ~seed2) & (seed2 | i)));
        int i1 = KeyVault.getCachedInt() ^ 0x986db562;
        int seed3 = KeyTable.getCachedSeed();
        int seed4 = MersenneRandom.nextInt();
        short s1 = (short) (i1 & ~seed4 | ~i1 & seed4);
        short s2 = (short) ((~seed3 | 0x7510945f) & (0x8aef6ba0 | seed3) ^ MersenneRandom.nextInt());
        int[] codePoints = new int[2];
        CharCursor cursor = new CharCursor("");
        int i2 = 0;
        while (cursor.hasMore()) {
            int ch = cursor.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            // The carry loop makes i3 = s1 + i2, the per-index first argument to
            // RequestHelpers.applyOffset.
            int i3 = s1;
            int i4 = i2;
            while (i4 != 0) {
                int i5 = i3 ^ i4;
                i4 = (i4 & i3) << 1;
                i3 = i5;
            }
            codePoints[i2] = RequestHelpers.applyOffset(i3, value, s2, codec);
            i2 = (i2 | 1) + (i2 & 1);
        }
        String fieldName = new String(codePoints, 0, i2);
        Object o = null;
        try {
            Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            o = declaredField.get(this);
        } catch (Throwable e) {}
        return ((JSONObject) o).toString();
    }
}
