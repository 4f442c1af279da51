/*
 * Decodes one of six strings chosen by a mode number, each with its own key source and
 * per-character mixing. decodeDispatch runs the same ConstantPool modulus check, but expects a
 * remainder of 3. Modes 1 and 6 delegate to StringDecoder and StringDecoderC, while modes 2 to 5
 * build code points inline with StringCursor and Strategy. The remaining static and instance
 * members return their input or fixed values.
 */
package orion.acquila.libra.core;

public class StringDecoder3 {

    /**
     * These six values select the switch cases in decodeDispatch; any other value takes the
     * default branch.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public static final int MODE_FIVE = 5;
    public static final int MODE_SIX = 6;

    public static String decodeString(int caller) {
        // The caller value becomes args[0], the mode; a failed marker check returns null.
        return (String) decodeDispatch(55218, caller);
    }

    public static Object decodeDispatch(int marker, Object... args) {
        int hash = ConstantPool.getKey() ^ 0x1b01ea8;
        if (marker % hash != 3) return null;

        // Unboxing throws ClassCastException for a non-Integer and ArrayIndexOutOfBoundsException
        // when no argument is given.
        int mode = (int) args[0];
        String result;
        switch (mode) {
            case MODE_ONE: {
                int keyInt = KeyTable.getKeyInt();
                // 0xffffc7f4 is ~0x380b, so the first short equals keyInt ^ 0x380b.
                result = StringDecoder.decryptString("", (short) ((~keyInt | 0xffffc7f4) & (keyInt | 0x380b)),
                        (short) (KeyTable.getKeyInt() ^ 0x10d1));
                break;
            }
            case MODE_TWO: {
                int cached = ValueCache.getCachedValue();
                // Equivalent to ~(cached ^ 0x614a), the bitwise complement of the XOR.
                short key = (short) (~cached & ~0x614a | 0x614a & cached);

                int[] dst = new int[5];
                StringCursor cursor = new StringCursor("");
                int di = 0;
                while (cursor.hasNext()) {
                    int code = cursor.readChar();
                    Strategy s = Strategy.forCode(code);
                    int off = s.offsetOf(code);

                    // Cycles through keyTable; an empty table makes the modulus throw
                    // ArithmeticException.
                    int index = di % ReceiverRegistrar.keyTable.length;
                    short keyValue = ReceiverRegistrar.keyTable[index];
                    int index2 = di;
                    // Addition binds tighter than XOR, so this is keyValue ^ (key + di).
                    int carry = keyValue ^ key + index2;
                    int offset = di;
                    int offset2 = off - carry;
                    dst[offset] = s.mapChar(offset2);

                    // adds one to di through carry propagation
                    int i = 1;
                    while (i != 0) {
                        int sum = di ^ i;
                        i = (di & i) << 1;
                        di = sum;
                    }
                }
                result = new String(dst, 0, di);
                break;
            }
            case MODE_THREE: {
                int nextInt = PcgRandom.getInt();
                short key = (short) (~nextInt & 0x5b9 | ~0x5b9 & nextInt);

                int[] dst = new int[4];
                StringCursor cursor = new StringCursor("");
                int di = 0;
                while (cursor.hasNext()) {
                    int code = cursor.readChar();
                    Strategy s = Strategy.forCode(code);
                    int off = s.offsetOf(code);

                    // k = key + di, added through carry propagation
                    int k = key;
                    int i = di;
                    while (i != 0) {
                        int sum = k ^ i;
                        i = (i & k) << 1;
                        k = sum;
                    }
                    // Subtracts key + di, so the character at position 2 is shifted by key + 2.
                    int offset2 = off - k;
                    dst[di] = s.mapChar(offset2);
                    di = di + 1;
                }
                result = new String(dst, 0, di);
                break;
            }
            case MODE_FOUR: {
                int mixed = RandomSource3.nextInt();
                // Equivalent to mixed ^ 0x66cc; part2 below is picked ^ 0x3566.
                short part1 = (short) (~mixed & 0x66cc | ~0x66cc & mixed);

                int picked = RandomSource3.nextInt();
                short part2 = (short) (~picked & 0x3566 | ~0x3566 & picked);

                int[] dst = new int[4];
                StringCursor cursor = new StringCursor("");
                int di = 0;
                while (cursor.hasNext()) {
                    int code = cursor.readChar();
                    Strategy s = Strategy.forCode(code);
                    int off = s.offsetOf(code);
                    int mul = di * part2;
                    int keyPart = ~mul & part1 | ~part1 & mul;
                    // The argument equals off + keyPart, where keyPart is (di * part2) ^ part1:
                    // off 4 and keyPart 9 give 0 + 13.
                    dst[di] = s.mapChar((keyPart & off) + (off | keyPart));
                    di = (di | 1) + (di & 1);
                }
                result = new String(dst, 0, di);
                break;
            }
            case MODE_FIVE: {
                int mixed = SecureRng.nextInt3();
                short key = (short) (~mixed & 0x103d | ~0x103d & mixed);

                int[] dst = new int[5];
                StringCursor cursor = new StringCursor("");
                int di = 0;
                while (cursor.hasNext()) {
                    int code = cursor.readChar();
                    Strategy s = Strategy.forCode(code);
                    int off = s.offsetOf(code);

                    int i = key | di;
                    int offsetBase = off;
                    int keyPart = ~key | ~di;
                    // (key | di) & ~(key & di) is key ^ di: key 6 and di 3 give 7 & ~2 = 5.
                    int offset2 = i & keyPart;
                    dst[di] = s.mapChar(offsetBase - offset2);

                    // adds one to di through carry propagation
                    i = 1;
                    while (i != 0) {
                        int sum = di ^ i;
                        i = (di & i) << 1;
                        di = sum;
                    }
                }
                result = new String(dst, 0, di);
                break;
            }
            case MODE_SIX: {
                int nextInt = RandomSource.nextInt2();
                // 0xffffbbe7 is ~0x4418, so part1 equals nextInt ^ 0x4418.
                short part1 = (short) (~nextInt & 0xffffbbe7 | 0x4418 & nextInt);
                result = StringDecoderC.decryptString("", part1);
                break;
            }
            default:
                result = "";
                break;
        }
        return result;
    }

    public static boolean checkTag(byte[] buffer, int offset) {
        // Requires offset + 3 to be inside buffer; masking with 0x9F turns the signed byte into a
        // value from 0 to 159.
        int hi = buffer[offset + 3] & 0x9F;
        if (hi == 0x90) {
            int lo = buffer[offset] & 0x1F;
            int tagKey = RandomSource3.nextInt();
            // The constant 0x96f1c6c3 is ~0x690e393c, so lo is compared with tagKey ^ 0x690e393c;
            // lo only ranges from 0 to 31.
            if (lo == (~tagKey & 0x690e393c | 0x96f1c6c3 & tagKey)) {
                return true;
            }
        }
        return false;
    }

    public static String decode(String p0, short p1) {
        // Returns p0 unchanged and ignores p1.
        return p0;
    }

    public static StringDecoder3 forCodePoint(int p0) {
        // Returns a fresh instance on every call, whatever p0 is.
        return new StringDecoder3();
    }

    public int fromValue(int p0) {
        // Always 0, whatever the argument; toValue below behaves the same.
        return 0;
    }

    public int toValue(int p0) {
        return 0;
    }
}
