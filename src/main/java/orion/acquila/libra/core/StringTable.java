/*
 * A static initializer fills twenty-two public String fields once, text01 through text22 in order,
 * when the class is first initialized. Each block draws one or two 16-bit keys from a value source
 * such as KeyTable, RandomSource3, ConstantPool or MersenneTwister. It then either hands an input
 * string and its keys to a helper such as Bootstrap8.decodeText, or walks a StringCursor,
 * classifying each code with Strategy.forCode and combining index, key and offset into an output
 * code point. The fields are mutable and can be reassigned by any code after initialization.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;

/**
 * Encoded string constant table.
 */
public class StringTable {

    /**
     * Field initializers run before the static block, so these literals are overwritten in order.
     * An exception in any block aborts initialization with ExceptionInInitializerError and leaves
     * later fields unassigned, and later uses of the class fail with NoClassDefFoundError.
     */
    public static String text01 = "";
    public static String text02 = "";
    public static String text03 = "";
    public static String text04 = "";
    public static String text05 = "";
    public static String text06 = "";
    public static String text07 = "";
    public static String text08 = "";
    public static String text09 = "";
    public static String text10 = "";
    public static String text11 = "";
    public static String text12 = "";
    public static String text13 = "";
    public static String text14 = "";
    public static String text15 = "";
    public static String text16 = "";
    public static String text17 = "";
    public static String text18 = "";
    public static String text19 = "";
    public static String text20 = "";
    public static String text21 = "";
    public static String text22 = "";

    static {
        {
            int seed = ValueCache.getCachedValue();
            // This and/or pattern is XNOR, equal to ~(seed ^ 0x4f01); seed 0x4f00 gives ~1, which
            // as a short is -2.
            short key = (short) (~seed & ~0x4f01 | 0x4f01 & seed);
            // Capacity is fixed per block (here 2). The String keeps only the first idx entries,
            // and a longer input would throw ArrayIndexOutOfBoundsException.
            int[] chars = new int[2];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int off = strategy.offsetOf(code);
                int doubled = key + key;
                // Both the AND and the OR of doubled with idx are passed along with the offset;
                // key 5 gives doubled 10, and with idx 3 these are 2 and 11.
                chars[idx] = a_2.w(doubled & idx, doubled | idx, off, strategy);
                idx++;
            }
            text01 = new String(chars, 0, idx);
        }
        {
            int seed = KeyTable.getKey();
            // The masks are complements (0xffffc343 is ~0x3cbc), making the key seed ^ 0x3cbc in
            // 16 bits; later blocks repeat this shape with other mask pairs.
            short key = (short) ((~seed | 0xffffc343) & (seed | 0x3cbc));
            int[] chars = new int[4];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int off = strategy.offsetOf(code);
                int tripled = key + key + key;
                chars[idx] = a_2.w(tripled & idx, tripled | idx, off, strategy);
                idx++;
            }
            text02 = new String(chars, 0, idx);
        }
        {
            int seed = RandomSource3.nextInt();
            short key = (short) ((~seed | 0xffff96a9) & (seed | 0x6956));
            int[] chars = new int[4];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int off = strategy.offsetOf(code);
                // The sum is formed in int. Key 0x7000, idx 1 and offset 2 give 0xe000 + 3 =
                // 0xe003, with no 16-bit wrap.
                chars[idx] = strategy.mapChar(key + key + idx + off);
                idx++;
            }
            text03 = new String(chars, 0, idx);
        }
        {
            int seed = ConstantPool.getKey();
            short key1 = (short) (~seed & 0x42f4 | ~0x42f4 & seed);
            int seed2 = ConstantPool.getKey();
            // ConstantPool.getKey is called once per key, in this order; each character uses key1
            // + idx + off - key2.
            short key2 = (short) ((~seed2 | 0xfffff006) & (seed2 | 0xff9));
            int[] chars = new int[2];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int off = strategy.offsetOf(code);
                chars[idx] = strategy.mapChar(key1 + idx + off - key2);
                idx++;
            }
            text04 = new String(chars, 0, idx);
        }
        {
            int seed = RandomSource.nextInt2();
            // The masks are arranged the other way round here (0xffffb3f8 is ~0x4c07 on the seed's
            // side), giving XNOR, ~(seed ^ 0x4c07). Seed 0x4c06 yields -2.
            short key1 = (short) ((~seed | 0x4c07) & (seed | 0xffffb3f8));
            // The upper 16 bits of 0xffffd58b are discarded by the short cast, so only 0xd58b
            // affects key2.
            short key2 = (short) (RandomSource.nextInt2() ^ 0xffffd58b);
            int[] chars = new int[4];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                chars[idx] = a_2.y(key1, idx, strategy.offsetOf(code), key2, strategy);
                idx++;
            }
            text05 = new String(chars, 0, idx);
        }
        {
            int seed = RandomSource3.nextInt();
            short key = (short) ((~seed | 0xffff8cf1) & (seed | 0x730e));
            int[] chars = new int[2];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int off = strategy.offsetOf(code);
                short[] schedule = KeySchedule.values;
                // The schedule repeats modulo its length; with a length-3 schedule, idx 4 would
                // use entry 1.
                short mask = schedule[idx % schedule.length];
                // The key sum is XORed with the schedule entry and then subtracted from the
                // offset. With key 3, idx 1 and mask 6, the result is off - (6 ^ 4), which is off
                // - 2.
                chars[idx] = strategy.mapChar(off - (mask ^ (key + idx)));
                idx++;
            }
            text06 = new String(chars, 0, idx);
        }
        {
            int seed = KeyTable.getKey();
            short key = (short) ((~seed | 0xffff8b91) & (seed | 0x746e));
            int[] chars = new int[4];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int off = strategy.offsetOf(code);
                chars[idx] = strategy.mapChar(off - (key + idx));
                idx++;
            }
            text07 = new String(chars, 0, idx);
        }
        {
            short key1 = (short) (RandomSource3.nextInt() ^ 0x7b9b);
            int seed = RandomSource3.nextInt();
            // RandomSource3 is read twice, first for key1 and then for the second key, which is
            // seed ^ 0x1044 in 16 bits.
            text08 = StringDecoder4.decodeString(
                    "",
                    key1,
                    (short) ((~seed | 0xffffefbb) & (seed | 0x1044)));
        }
        {
            int seed = ConstantPool.getKey();
            short key = (short) ((~seed | 0xffffa000) & (seed | 0x5fff));
            int[] chars = new int[6];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                // Here the XOR of idx and key is subtracted; key 0x10 and idx 3 reduce the offset
                // by 0x13.
                chars[idx] = strategy.mapChar(strategy.offsetOf(code) - (idx ^ key));
                idx++;
            }
            text09 = new String(chars, 0, idx);
        }
        {
            int seed = KeyTable.getKey();
            short key = (short) ((~seed | 0xffffc43b) & (seed | 0x3bc4));
            int[] chars = new int[4];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int off = strategy.offsetOf(code);
                short[] schedule = KeySchedule.values;
                short mask = schedule[idx % schedule.length];
                // Twice the key plus idx is XORed with the schedule entry and added to the offset,
                // the opposite sign to the text06 block.
                chars[idx] = strategy.mapChar((mask ^ (key + key + idx)) + off);
                idx++;
            }
            text10 = new String(chars, 0, idx);
        }
        {
            int seed = PcgRandom.getInt();
            short key1 = (short) (~seed & 0x1bdc | ~0x1bdc & seed);
            short key2 = (short) (PcgRandom.getInt() ^ 0x46c4);
            int[] chars = new int[4];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int off = strategy.offsetOf(code);
                int scaled = idx * key2;
                // idx 0 subtracts only key1, and later steps XOR in multiples of key2. With key1
                // 5, key2 4 and idx 2, 8 ^ 5 = 13 is subtracted.
                chars[idx] = strategy.mapChar(off - (scaled ^ key1));
                idx++;
            }
            text11 = new String(chars, 0, idx);
        }
        {
            int seed1 = RandomSource3.nextInt();
            int seed2 = RandomSource3.nextInt();
            text12 = UnmatchedFilter.decodeChunk(
                    "",
                    (short) ((~seed1 | 0xffffe274) & (seed1 | 0x1d8b)),
                    (short) (~seed2 & 0x7d37 | ~0x7d37 & seed2));
        }
        // Arguments are evaluated left to right, so the first getKey result feeds the key XORed
        // with 0x75a2.
        text13 = Bootstrap4.decodeText(
                "",
                (short) (ConstantPool.getKey() ^ 0x75a2),
                (short) (ConstantPool.getKey() ^ 0x541a));
        {
            int seed = SecureRng.nextInt3();
            short key = (short) (~seed & 0xc85 | ~0xc85 & seed);
            int[] chars = new int[4];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int off = strategy.offsetOf(code);
                int tripled = key + key + key;
                // For key 2, tripled is 6; at idx 5 the AND and OR passed on are 4 and 7.
                chars[idx] = PathIndexUtil.mapCharAtSum(tripled & idx, tripled | idx, off, strategy);
                idx++;
            }
            text14 = new String(chars, 0, idx);
        }
        text15 = Bootstrap8.decodeText(
                "",
                (short) (KeyTable.getKey() ^ 0x3b11),
                (short) (KeyTable.getKey() ^ 0x129a));
        {
            int seed = MersenneTwister.nextInt();
            short key = (short) (~seed & 0x57ba | ~0x57ba & seed);
            int[] chars = new int[6];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                // The key XOR idx is added to the offset; key 8 at idx 3 adds 11.
                chars[idx] = strategy.mapChar((key ^ idx) + strategy.offsetOf(code));
                idx++;
            }
            text16 = new String(chars, 0, idx);
        }
        {
            int seed1 = ValueCache.getCachedValue();
            short key1 = (short) (~seed1 & ~0x1290 | 0x1290 & seed1);
            int seed2 = ValueCache.getCachedValue();
            short key2 = (short) (~seed2 & ~0x56ad | 0x56ad & seed2);
            int[] chars = new int[4];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                // key2 - key1 acts as a constant shift, and idx lowers each code by one more per
                // step.
                chars[idx] = strategy.mapChar(strategy.offsetOf(code) - (key1 + idx) + key2);
                idx++;
            }
            text17 = new String(chars, 0, idx);
        }
        {
            // A single KeyTable read, XORed with 0x1d6 and cut to 16 bits, is the only key for
            // this field.
            short key = (short) (KeyTable.getKey() ^ 0x1d6);
            int[] chars = new int[2];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int off = strategy.offsetOf(code);
                chars[idx] = strategy.mapChar(key + idx + off);
                idx++;
            }
            text18 = new String(chars, 0, idx);
        }
        text19 = DeepHolder3.decodeXorRun(
                "",
                (short) (SecureRng.nextInt3() ^ 0x589));
        {
            int seed = RandomSource3.nextInt();
            short key = (short) ((~seed | 0xffffcfa6) & (seed | 0x3059));
            int[] chars = new int[2];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int off = strategy.offsetOf(code);
                // Three times the key plus idx is subtracted in int; key -1 at idx 0 subtracts -3,
                // which adds 3.
                chars[idx] = strategy.mapChar(off - (key + key + key + idx));
                idx++;
            }
            text20 = new String(chars, 0, idx);
        }
        {
            int seed = MersenneTwister.nextInt();
            short key = (short) (~seed & 0x7e7 | ~0x7e7 & seed);
            int[] chars = new int[4];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                // The same key is passed twice, together with idx and the offset.
                chars[idx] = PathIndexUtil.mapCharAtKeyedSum(key, key, idx, strategy.offsetOf(code), strategy);
                idx++;
            }
            text21 = new String(chars, 0, idx);
        }
        // As in the other helper calls, the first KeyTable read becomes the key XORed with 0x769c.
        text22 = Holder2.decodeText(
                "",
                (short) (KeyTable.getKey() ^ 0x769c),
                (short) (KeyTable.getKey() ^ 0x6842));
    }
}
