/*
 * Holds a JSONObject of per-channel records and hands out JsonRecordStore views onto it. The
 * constructor and getRecord reach fields of this instance only by reflection, with class and field
 * names computed at run time, and they silently swallow any lookup failure. getRecord makes sure
 * an entry keyed by the channel's string form exists, adding an empty JSONObject if needed, then
 * wraps that entry together with this instance. decodeText rebuilds a string with
 * position-dependent keys, and the four remaining static helpers return their input unchanged.
 */
package orion.acquila.libra.core;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class StringDecoderC {

    final JsonStore2 store;
/**
 * Assigned only through reflection and never by name; no code in the class refers to this field
 * directly.
 */
private JSONObject data;
    public StringDecoderC(JsonStore2 store, JSONObject data) {
        this.store = store;
        int key = MersenneTwister.nextInt();
        // The class and field names come from MersenneTwister and ConstantPool keys, so the field
        // that receives the data argument is chosen at run time, not named in source.
        String className = PairDecoder.decode("", (short) ((~key | 0xffffca57) & (key | 0x35a8)), (short) (MersenneTwister.nextInt() ^ 0x6a78));
        int mask = MersenneTwister.nextInt() ^ 0x39500a28;
        int key2 = ConstantPool.getKey();
        String fieldName = StringDecoder2.decode("", (short) (mask & ~key2 | ~mask & key2));
        try {
            // Any failure, such as a missing class or field or a type mismatch, is caught and
            // ignored, leaving the field unassigned.
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(this, data);
        } catch (Throwable t) {
        }
    }

    /**
     * Each character gets its cursor offset plus a key from the table entry at i modulo the table
     * length and a salt of twice mask plus i; the index wraps, so text longer than the table
     * reuses entries.
     */
    public static String decodeText(String text, short mask) {
        int len = text.length();
        int[] chars = new int[len];
        StringCursor stream = new StringCursor(text);
        int i = 0;
        while (stream.hasNext()) {
            int raw = stream.readChar();
            Strategy strategy = Strategy.forCode(raw);
            int code = strategy.offsetOf(raw);
            short base = ReceiverRegistrar.keyTable[i % ReceiverRegistrar.keyTable.length];
            int salt = mask + mask + i;
            // The masked expression equals base exclusive-or salt; for example, base 5 and salt 3
            // give 6, which is added to the character's offset.
            chars[i] = strategy.mapChar(((~base | ~salt) & (base | salt)) + code);
            i++;
        }
        return new String(chars, 0, i);
    }

    public JsonRecordStore getRecord(Channel2 channel) {
        int mask = RandomSource.nextInt2() ^ 0xc51aa0a2;
        int key = RandomSource3.nextInt();
        int key1 = RandomSource3.nextInt();
        String className = StringDecoder4.decodeString("", (short) (mask & ~key | ~mask & key), (short) ((~key1 | 0xffffb094) & (key1 | 0x4f6b)));
        int key2 = RandomSource3.nextInt();
        short shift = (short) (~key2 & 0x51a3 | ~0x51a3 & key2);
        int[] fieldChars = new int[2];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int raw = cursor.readChar();
            Strategy strategy = Strategy.forCode(raw);
            int code = strategy.offsetOf(raw);
            int salt = shift + shift + shift + count;
            fieldChars[count] = strategy.mapChar(salt + code);
            count++;
        }
        String fieldName = new String(fieldChars, 0, count);
        Object records = null;
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            // If this lookup fails, records stays null and the cast and has call on the next line
            // throw NullPointerException out of getRecord.
            records = field.get(this);
        } catch (Throwable t) {
        }

        // An empty JSONObject is stored under the channel key only when the key is absent, so
        // repeated calls for the same channel reuse the existing entry.
        if (!((JSONObject) records).has(channel.toString())) {
            JSONObject entry = new JSONObject();
            int key3 = KeyTable.getKeyInt();
            short base1 = (short) (~key3 & 0x6b9c | ~0x6b9c & key3);
            int key4 = KeyTable.getKeyInt();
            short step1 = (short) (~key4 & 0x6bdb | ~0x6bdb & key4);
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classCount = 0;
            while (classCursor.hasNext()) {
                int raw = classCursor.readChar();
                Strategy strategy = Strategy.forCode(raw);
                int code = strategy.offsetOf(raw);
                short base = ReceiverRegistrar.keyTable[classCount % ReceiverRegistrar.keyTable.length];
                int salt = classCount * step1 + (base1 + base1);
                classChars[classCount] = strategy.mapChar(((base | salt) & (~base | ~salt)) + code);
                classCount++;
            }
            String targetClass = new String(classChars, 0, classCount);
            int key5 = SecureRng.nextInt3();
            short base2 = (short) (~key5 & 0x11b5 | ~0x11b5 & key5);
            short step2 = (short) (SecureRng.nextInt3() ^ 0x5059);
            int[] nameChars = new int[2];
            StringCursor nameCursor = new StringCursor("");
            int nameCount = 0;
            while (nameCursor.hasNext()) {
                int raw = nameCursor.readChar();
                Strategy strategy = Strategy.forCode(raw);
                int code = strategy.offsetOf(raw);
                short base = ReceiverRegistrar.keyTable[nameCount % ReceiverRegistrar.keyTable.length];
                int salt = nameCount * step2 + base2;
                nameChars[nameCount] = strategy.mapChar(code - (~salt & base | ~base & salt));
                nameCount++;
            }
            String targetField = new String(nameChars, 0, nameCount);
            Object target = null;
            try {
                Field field = Class.forName(targetClass).getDeclaredField(targetField);
                field.setAccessible(true);
                target = field.get(this);
            } catch (Throwable t) {
            }
			// The put goes to the object read by the second reflective lookup, and any
			// JSONException is ignored.
			try {
                ((JSONObject) target).put(channel.toString(), entry);
            } catch (JSONException e) {}
        }

        int key6 = KeyTable.getKeyInt();
        short base3 = (short) ((~key6 | 0xffffa813) & (key6 | 0x57ec));
        short step3 = (short) (KeyTable.getKeyInt() ^ 0x5c0c);
        int[] classChars = new int[25];
        StringCursor classCursor = new StringCursor("");
        int classCount = 0;
        while (classCursor.hasNext()) {
            int raw = classCursor.readChar();
            Strategy strategy = Strategy.forCode(raw);
            classChars[classCount] = strategy.mapChar(strategy.offsetOf(raw) - (classCount * step3 ^ base3));
            classCount++;
        }
        String sourceClass = new String(classChars, 0, classCount);
        short base4 = (short) (RandomSource.nextInt2() ^ 0xffff9fe7);
        int[] nameChars = new int[2];
        StringCursor nameCursor = new StringCursor("");
        int nameCount = 0;
        while (nameCursor.hasNext()) {
            int raw = nameCursor.readChar();
            Strategy strategy = Strategy.forCode(raw);
            int code = strategy.offsetOf(raw);
            short base = ReceiverRegistrar.keyTable[nameCount % ReceiverRegistrar.keyTable.length];
            int salt = base4 + base4 + nameCount;
            nameChars[nameCount] = strategy.mapChar((base ^ salt) + code);
            nameCount++;
        }
        String sourceField = new String(nameChars, 0, nameCount);
        Object source = null;
        try {
            Field field = Class.forName(sourceClass).getDeclaredField(sourceField);
            field.setAccessible(true);
            source = field.get(this);
        } catch (Throwable t) {
        }
        JSONObject record = null;
        try {
            // JSONObject.get throws JSONException for an absent key; that exception is swallowed
            // here and the store is built with a null record.
            record = (JSONObject) ((JSONObject) source).get(channel.toString());
        } catch (JSONException e) {
        }
        // The returned store keeps a reference to this instance as well as to the record.
        return new JsonRecordStore(this, record);
    }

    /**
     * This helper and the three after it ignore the short argument and return the text unchanged.
     */
    public static String decode(String p0, short p1) {
        return p0;
    }

    public static String decodeName(String p0, short p1) {
        return p0;
    }

    public static String decodeValue(String p0, short p1) {
        return p0;
    }

    public static String decryptString(String p0, short p1) {
        return p0;
    }
}
