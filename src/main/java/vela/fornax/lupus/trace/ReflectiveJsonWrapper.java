/*
 * Wraps a JSONObject and adds write-once keys to it, reaching every JSONObject through reflection
 * instead of direct field access. The constructor decodes a class name and a field name and stores
 * the wrapped object into that field of this instance. putArray and putValue each decode a field
 * and read it to skip keys that already exist. They then decode another field, chosen by whether
 * the argument is null, and write into the object that field holds. Each name is rebuilt character
 * by character from a codec, runtime seeds and the position, and every reflection failure is
 * swallowed.
 */
package vela.fornax.lupus.trace;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReflectiveJsonWrapper {
    /**
     * No statement here assigns json directly. The constructor writes into a reflectively named
     * field of this object instead.
     */
    private JSONObject json;

    /**
     * Set once from the constructor argument, and no method in this file reads it.
     */
    final JsonCache owner;

    public ReflectiveJsonWrapper(
            JsonCache cacheInstance,
            JSONObject wrapped
    ) {
        owner = cacheInstance;
        // The wrapped object is stored through reflection using encoded class and field names
        int pcgSeed = PcgRandom.nextInt();
        // (~a | ~b) & (a | b) is exclusive-or, as in BitOps.xorComposed, so key equals mixed ^
        // nextSeed.
        int mixed = (~pcgSeed | 0x10c47548) & (0xef3b8ab7 | pcgSeed);
        int nextSeed = SeededRandom.nextSeed();
        short key = (short) ((~mixed | ~nextSeed) & (nextSeed | mixed));
        // The decoded class name may have at most 23 code points, and a longer one overflows this
        // array.
        int[] classCodes = new int[23];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            Codec codec = Codec.getCodec(ch);
            classCodes[index] = PathIndexUtil.blendCodePoint(key, key, index, codec.scramble(ch), codec);
            // (index | 1) + (index & 1) equals index + 1, which makes index both the next slot and
            // the final length.
            index = (index | 1) + (index & 1);
        }
        String className = new String(classCodes, 0, index);
        int abiSeed = AbiType.callKind();
        int abiMixed = ~abiSeed & 0x2e94056 | 0xfd16bfa9 & abiSeed;
        int vaultSeed = KeyVault.getCachedInt();
        int mersenneSeed = MersenneRandom.nextInt();
        String fieldName = ProbeHelper.decodeWithKeys("", (short) ((~abiMixed | ~mersenneSeed) & (mersenneSeed | abiMixed)),
                (short) ((~vaultSeed & 0x986d89d6 | 0x67927629 & vaultSeed) ^ MersenneRandom.nextInt()));
        try {
            // Any failure here, such as a missing class or field or a wrong type, is swallowed and
            // leaves the field unset.
            Field f = Class.forName(className).getDeclaredField(fieldName);
            f.setAccessible(true);
            f.set(this, wrapped);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Adds key with an array value only when the object read through the first reflective lookup
     * lacks it. A null arr stores an empty JSONArray, and any other arr stores its items in order.
     * JSONException is ignored.
     */
    public void putArray(JsonKey key, Object[] arr) {
        int pcgSeed = PcgRandom.nextInt();
        String className = StringDecoder.decodeXor("", (short) ((~pcgSeed | 0xfffff02f) & (pcgSeed | 0xfd0)));
        short mask = (short) (SeededRandom.nextSeed() ^ 0x1a8d0988 ^ SeededRandom.nextSeed());
        int[] fieldCodes = new int[2];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            Codec codec = Codec.getCodec(ch);
            int scrambled = codec.scramble(ch);
            int doubled = mask + mask;
            // (d & m) + (d | m) equals d + m, so sum starts at 3 * mask. The two carry loops then
            // add index and the scrambled code.
            int sum = (doubled & mask) + (doubled | mask);
            int addend = index;
            // This loop adds by XOR and carry. For example, sum 3 plus addend 1 gives partial 2
            // and carry 2, then partial 0 and carry 4, then sum 4.
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            while (scrambled != 0) {
                int partial = sum ^ scrambled;
                scrambled = (scrambled & sum) << 1;
                sum = partial;
            }
            fieldCodes[index] = codec.restore(sum);
            index = (index | 1) + (index & 1);
        }
        String fieldName = new String(fieldCodes, 0, index);
        Object obj = null;
        Object current = null;
        try {
            Field f = Class.forName(className).getDeclaredField(fieldName);
            f.setAccessible(true);
            current = f.get(this);
        } catch (Throwable ignored) {
        }

        JSONObject root = (JSONObject) current;
        // key.toString() is the JSON name. If the key is already present, the call returns without
        // writing.
        if (root.has(key.toString())) return;

        if (arr == null) {
            int abiSeed = AbiType.callKind();
            short base = (short) ((~abiSeed | 0x7521) & (abiSeed | 0xffff8ade));
            int abiSeed2 = AbiType.callKind();
            short step = (short) ((~abiSeed2 | 0x5c8a) & (abiSeed2 | 0xffffa375));
            int[] classCodes = new int[23];
            CharCursor classCursor = new CharCursor("");
            int classIndex = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.next();
                Codec codec = Codec.getCodec(ch);
                // Each code point is (classIndex * step ^ base) + scrambled, then restored by its
                // codec.
                classCodes[classIndex] = codec.restore((classIndex * step ^ base) + codec.scramble(ch));
                classIndex = (classIndex | 1) + (classIndex & 1);
            }
            String nullClassName = new String(classCodes, 0, classIndex);
            int abiSeed3 = AbiType.callKind();
            short fieldMask = (short) (~abiSeed3 & ~0xcb1 | 0xcb1 & abiSeed3);
            int[] nullFieldCodes = new int[2];
            CharCursor fieldCursor = new CharCursor("");
            int fieldIndex = 0;
            while (fieldCursor.hasNext()) {
                int ch = fieldCursor.next();
                Codec codec = Codec.getCodec(ch);
                int scrambled = codec.scramble(ch);
                // As above, each field code point is fieldMask + fieldIndex + scrambled, restored
                // by its codec.
                int sum = fieldMask;
                int addend = fieldIndex;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (addend & sum) << 1;
                    sum = partial;
                }
                while (scrambled != 0) {
                    int partial = sum ^ scrambled;
                    scrambled = (scrambled & sum) << 1;
                    sum = partial;
                }
                nullFieldCodes[fieldIndex] = codec.restore(sum);
                int carry = 1;
                while (carry != 0) {
                    int next = fieldIndex ^ carry;
                    carry = (fieldIndex & carry) << 1;
                    fieldIndex = next;
                }
            }
            String nullFieldName = new String(nullFieldCodes, 0, fieldIndex);
            try {
                Field f = Class.forName(nullClassName).getDeclaredField(nullFieldName);
                f.setAccessible(true);
                obj = f.get(this);
            } catch (Throwable ignored) {
            }
            try {
                ((JSONObject) obj).put(key.toString(), new JSONArray());
            } catch (JSONException ignored) {
            }
        } else {
            JSONArray array = new JSONArray();
            // JSONArray.put appends each item, so the array keeps the order of arr.
            for (Object item : arr) {
                array.put(item);
            }

            int pcgSeed2 = PcgRandom.nextInt();
            int pcgSeed3 = PcgRandom.nextInt();
            String arrayClassName = NativeBridge.decodeString("",
                    (short) ((~pcgSeed2 | 0xffff8e29) & (pcgSeed2 | 0x71d6)), (short) (~pcgSeed3 & 0x37d6 | ~0x37d6 & pcgSeed3));
            int secureSeed = SeededRandom2.secureInt();
            String arrayFieldName = ReflectionHelper.decodeWithShift("", (short) (~secureSeed & ~0x4464 | 0x4464 & secureSeed));
            try {
                Field f = Class.forName(arrayClassName).getDeclaredField(arrayFieldName);
                f.setAccessible(true);
                obj = f.get(this);
            } catch (Throwable ignored) {
            }
            try {
                ((JSONObject) obj).put(key.toString(), array);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Same write-once scheme as putArray, for a single value. A null value stores a new empty
     * JSONObject under key, and any other value is stored as given.
     */
    public void putValue(JsonKey key, Object value) {
        Object toPut = value;
        int nextSeed = SeededRandom.nextSeed();
        int mixed = (~nextSeed | 0xe572daf6) & (0x1a8d2509 | nextSeed);
        int randomSeed = RandomSource.nextInt();
        int randomSeed2 = RandomSource.nextInt();
        String className = ReflectionHelper.decodeStringWithOffset("", (short) ((~mixed | ~randomSeed) & (randomSeed | mixed)),
                (short) ((~randomSeed2 | 0x3cef) & (randomSeed2 | 0xffffc310)));
        int tableSeed = KeyTable.getCachedSeed();
        short mask = (short) ((~tableSeed | 0x8aef539d) & (0x7510ac62 | tableSeed) ^ PcgRandom.nextInt());
        int[] fieldCodes = new int[2];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            Codec codec = Codec.getCodec(ch);
            int scrambled = codec.scramble(ch);
            int shifted = mask ^ index;
            // (s & c) + (c | s) equals s + c, so each code point is (mask ^ index) + scrambled,
            // restored by its codec.
            fieldCodes[index] = codec.restore((shifted & scrambled) + (scrambled | shifted));
            index++;
        }
        String fieldName = new String(fieldCodes, 0, index);
        Object obj = null;
        Object current = null;
        try {
            Field f = Class.forName(className).getDeclaredField(fieldName);
            f.setAccessible(true);
            current = f.get(this);
        } catch (Throwable ignored) {
        }

        JSONObject root = (JSONObject) current;
        if (root.has(key.toString())) return;

        JSONObject target;
        String name;
        if (value == null) {
            int nextSeed2 = SeededRandom.nextSeed();
            short base = (short) ((~nextSeed2 | 0x193d) & (nextSeed2 | 0xffffe6c2));
            int[] classCodes = new int[23];
            CharCursor classCursor = new CharCursor("");
            int classIndex = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.next();
                Codec codec = Codec.getCodec(ch);
                // Here each code point is scrambled - (base ^ classIndex).
                classCodes[classIndex] = codec.restore(codec.scramble(ch) - (base ^ classIndex));
                int carry = 1;
                while (carry != 0) {
                    int next = classIndex ^ carry;
                    carry = (classIndex & carry) << 1;
                    classIndex = next;
                }
            }
            String nullClassName = new String(classCodes, 0, classIndex);
            int vaultSeed = KeyVault.getCachedInt();
            short fieldBase = (short) (~vaultSeed & 0x673a | ~0x673a & vaultSeed);
            short fieldStep = (short) (KeyVault.getCachedInt() ^ 0x4d06);
            int[] nullFieldCodes = new int[2];
            CharCursor fieldCursor = new CharCursor("");
            int fieldIndex = 0;
            while (fieldCursor.hasNext()) {
                int ch = fieldCursor.next();
                Codec codec = Codec.getCodec(ch);
                int scrambled = codec.scramble(ch);
                int sum = fieldBase;
                int addend = fieldIndex;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (addend & sum) << 1;
                    sum = partial;
                }
                // Each code point is scrambled - (fieldBase + fieldIndex) + fieldStep.
                nullFieldCodes[fieldIndex] = codec.restore(scrambled - sum + fieldStep);
                int carry = 1;
                while (carry != 0) {
                    int next = fieldIndex ^ carry;
                    carry = (fieldIndex & carry) << 1;
                    fieldIndex = next;
                }
            }
            String nullFieldName = new String(nullFieldCodes, 0, fieldIndex);
            try {
                Field f = Class.forName(nullClassName).getDeclaredField(nullFieldName);
                f.setAccessible(true);
                obj = f.get(this);
            } catch (Throwable ignored) {
            }
            target = (JSONObject) obj;
            name = key.toString();
            // An empty object is used because org.json's put removes the mapping when the value is
            // null instead of storing it.
            toPut = new JSONObject();
        } else {
            short base = (short) (PcgRandom.nextInt() ^ 0x1073);
            int[] classCodes = new int[23];
            CharCursor classCursor = new CharCursor("");
            int classIndex = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.next();
                Codec codec = Codec.getCodec(ch);
                int scrambled = codec.scramble(ch);
                short[] keys = StringDecoder.keys;
                // + binds tighter than ^, so the subtrahend is keys[i] ^ (base + classIndex).
                // StringDecoder.keys must be non-empty, or the modulo throws.
                classCodes[classIndex] = codec.restore(scrambled - (keys[classIndex % keys.length] ^ base + classIndex));
                int carry = 1;
                while (carry != 0) {
                    int next = classIndex ^ carry;
                    carry = (classIndex & carry) << 1;
                    classIndex = next;
                }
            }
            String valueClassName = new String(classCodes, 0, classIndex);
            int mersenneSeed = MersenneRandom.nextInt();
            String valueFieldName = StringDecoder.decodeSimple("", (short) ((~mersenneSeed | 0x6704) & (mersenneSeed | 0xffff98fb)));
            try {
                Field f = Class.forName(valueClassName).getDeclaredField(valueFieldName);
                f.setAccessible(true);
                obj = f.get(this);
            } catch (Throwable ignored) {
            }
            target = (JSONObject) obj;
            name = key.toString();
        }
        try {
            // target comes from the branch's own lookup, not from root. JSONException is ignored,
            // so a rejected value is silently not stored.
            target.put(name, toPut);
        } catch (JSONException ignored) {
        }
    }
}
