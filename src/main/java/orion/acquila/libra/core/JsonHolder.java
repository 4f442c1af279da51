/*
 * Holds a JSONObject that is written and read only through reflection, on fields whose owning
 * class and field names are built at runtime from keyed character streams. The constructor stores
 * the initial object into a field of this, and ensureSection reads one field to test for a key
 * and, when it is absent, adds an empty JSONObject under that key to the object held by a second
 * field. A separate static helper updates state in two other classes from the cosine of
 * Globals.ratio.
 */
package orion.acquila.libra.core;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHolder {
    private JSONObject data;
    /**
     * Assigned before any name building, so it is set even when the reflective store below fails.
     */
    final ChecksumCache parent;

    public JsonHolder(ChecksumCache parent, JSONObject initial) {
        this.parent = parent;
        int key = ConstantPool.getKey();
        int first = ~key & 0x1b0542d | 0xfe4fabd2 & key;
        int v1 = RandomSource3.nextInt();
        short introShift = (short) ((~v1 | 0xffffffc6) & (v1 | 0x39));
        int v2 = RandomSource3.nextInt();
        short secondary = (short) ((~first | ~v2) & (v2 | first));
        int[] parts = new int[25];
        StringCursor cursor = new StringCursor("");
        int pos = 0;
        while (cursor.hasNext()) {
            int raw = cursor.readChar();
            Strategy strategy = Strategy.forCode(raw);
            int offset = strategy.offsetOf(raw);
            short tableVal = ReceiverRegistrar.keyTable[pos % ReceiverRegistrar.keyTable.length];
            int carry = introShift;
            int doubled = carry;
            // Adds introShift to itself through the carry loop, so doubled ends as 2 * introShift;
            // for 5 the passes give (0, carry 10) then (10, carry 0).
            while (carry != 0) {
                int sum = doubled ^ carry;
                carry = (carry & doubled) << 1;
                doubled = sum;
            }
            int base = pos * secondary + doubled;
            // Exclusive-or of base and the key-table entry, written with AND, OR and NOT.
            int combined = base & ~tableVal | ~base & tableVal;
            // (x & y) + (x | y) equals x + y, so each character is mapChar(combined + offset); for
            // 6 and 3 that is 2 + 7 = 9.
            parts[pos] = strategy.mapChar((combined & offset) + (offset | combined));
            pos = (pos | 1) + (pos & 1);
        }
        String s1_short = new String(parts, 0, pos);

        int key2 = ConstantPool.getKey();
        int h1 = ~key2 & 0x1b01cef | 0xfe4fe310 & key2;
        int key3 = MersenneTwister.nextInt();
        int h2 = (~key3 | 0xc6afa4da) & (0x39505b25 | key3);
        int key4 = SecureRng.nextInt3();
        // (~a | ~b) & (b | a) is a XOR b, so s2 = h1 ^ key4 and s3 = h2 ^ key5.
        short s2 = (short) ((~h1 | ~key4) & (key4 | h1));
        int key5 = SecureRng.nextInt3();
        short s3 = (short) ((~h2 | ~key5) & (key5 | h2));
        int[] out = new int[2];
        StringCursor in = new StringCursor("");
        int idx = 0;
        while (in.hasNext()) {
            int raw = in.readChar();
            Strategy strategy = Strategy.forCode(raw);
            int offset = strategy.offsetOf(raw);
            short tableVal = ReceiverRegistrar.keyTable[idx % ReceiverRegistrar.keyTable.length];
            int value = idx * s3;
            int add = s2;
            while (add != 0) {
                int sum = value ^ add;
                add = (value & add) << 1;
                value = sum;
            }
            out[idx] = strategy.mapChar(offset - ((~tableVal | ~value) & (tableVal | value)));
            idx = (idx | 1) + (idx & 1);
        }
        String fieldName = new String(out, 0, idx);
        try {
            Field field = Class.forName(s1_short).getDeclaredField(fieldName);
            field.setAccessible(true);
            // Any lookup or access failure is caught and ignored, so a failure here does not abort
            // construction and the target field is left unchanged.
            field.set(this, initial);
        } catch (Throwable t) {
        }
    }

    public static void applyCosineScale(float scale) {
        float ratio = Globals.ratio;
        double cosInput = ratio;
        // Acts only when the cosine of the ratio is below the threshold and a second read of
        // Globals.ratio is zero; Math.min of a value with itself is that value.
        if (Math.cos(cosInput) < Double.longBitsToDouble(-4616189618054758400L)) {
            float current = Globals.ratio;
            if (Math.min(current, current) == 0.0F) {
                double cosRatio = Math.cos(cosInput);
                double scaled = Double.longBitsToDouble(4621819117588971520L) * cosRatio;
                // The product is narrowed to float and then truncated toward zero, so 7.9 becomes
                // 7 and -7.9 becomes -7.
                CertificateHasher.cachedValue = new Float(scaled).intValue();
                // Passes the first read of the ratio, not the second.
                ConfigEntity.wrapOffset(ratio);
            }
        }
    }

    public void ensureSection(String key) {
        int major = RandomSource3.nextInt() ^ 0x96f18432;
        int minor = KeyTable.getKeyInt();
        int secondary = ~minor & 0x94f7d749 | 0x6b0828b6 & minor;
        int key1 = ValueCache.getCachedValue();
        short s1 = (short) (major & ~key1 | ~major & key1);
        int key2 = ValueCache.getCachedValue();
        short s2 = (short) (secondary & ~key2 | ~secondary & key2);
        int[] tmp = new int[25];
        StringCursor cursor1 = new StringCursor("");
        int pos = 0;
        while (true) {
            boolean more = cursor1.hasNext();
            int step = 1;
            if (!more) {
                break;
            }
            int raw = cursor1.readChar();
            Strategy strategy = Strategy.forCode(raw);
            int offset = strategy.offsetOf(raw);
            int shift = pos * s2;
            // Each character is mapChar(offset - ((pos * s2) XOR s1)).
            tmp[pos] = strategy.mapChar(offset - ((~shift | ~s1) & (shift | s1)));
            while (step != 0) {
                int next = pos ^ step;
                step = (pos & step) << 1;
                pos = next;
            }
        }
        String className = new String(tmp, 0, pos);

        int k1 = ValueCache.getCachedValue() ^ 0xebd2e520;
        int k2 = ConstantPool.getKey();
        String section = LabelDecoder.decode("", (short) ((~k1 | ~k2) & (k2 | k1)));
        Object holder = null;
        Object current = null;
        try {
            Field field = Class.forName(className).getDeclaredField(section);
            field.setAccessible(true);
            // If the lookup throws, the exception is dropped and current stays null.
            current = field.get(this);
        } catch (Throwable ignored) {}
        // Returns early when key exists, so an existing section is never replaced.
        if (((JSONObject) current).has(key)) return;

        String ownerClassName = NameDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0x49fe));
        int p1 = MersenneTwister.nextInt();
        short hi2 = (short) (~p1 & 0x4d9c | ~0x4d9c & p1);
        int p2 = MersenneTwister.nextInt();
        short lo2 = (short) ((~p2 | 0xffffe0e1) & (p2 | 0x1f1e));
        int[] tmp2 = new int[2];
        StringCursor cursor3 = new StringCursor("");
        int idx2 = 0;
        while (cursor3.hasNext()) {
            int raw = cursor3.readChar();
            Strategy strategy = Strategy.forCode(raw);
            int offset = strategy.offsetOf(raw);
            int term1 = idx2 * lo2;
            // Each character is mapChar(((idx2 * lo2) XOR hi2) + offset).
            tmp2[idx2] = strategy.mapChar((~term1 & hi2 | ~hi2 & term1) + offset);
            idx2 = (idx2 | 1) + (idx2 & 1);
        }
        String fieldName = new String(tmp2, 0, idx2);
        try {
            Field field = Class.forName(ownerClassName).getDeclaredField(fieldName);
            field.setAccessible(true);
            holder = field.get(this);
        } catch (Throwable ignored) {}
        // Adds an empty JSONObject under key to the object read from the second field; a
        // JSONException from put is ignored.
        try {
            ((JSONObject) holder).put(key, new JSONObject());
        } catch (JSONException e) {
        }
    }
}
