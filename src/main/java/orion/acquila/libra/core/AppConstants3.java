/*
 * Holds fixed flags and limits, and builds eleven string constants once, when the class is loaded.
 * Ten of the strings come from the same kind of loop. A StringCursor yields codes, the Strategy
 * for each code turns it into an offset, and a short key is mixed in with the position. The key is
 * built from values returned by helpers such as KeyTable, SecureRng, MersenneTwister,
 * RandomSource, PcgRandom and ConstantPool. The last string goes through StringDecoder.decode. The
 * blocks run in the order written, and each keeps its own key, cursor and index. Only the textZs
 * and textQsLower blocks share something: both read ReceiverRegistrar.keyTable.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;

/**
 * The boolean and int fields are compile-time constants, so Java copies their values into every
 * class that reads them when that class is compiled. Changing one here therefore needs those
 * readers rebuilt too.
 */
public final class AppConstants3 {
    public static final boolean enableJq = false;
    public static final String textZt;
    public final static boolean enableCq = true;
    public final static int versionJt = 1;
    public final static int retryLimitXt = 17;
    public final static boolean enableDq = false;
    public final static boolean enableFq = true;
    public final static boolean enableQq = true;
    public static final boolean enableKq = false;
    public static final boolean enableLq = false;
    public static final boolean enableOq = false;
    public static final boolean enablePq = false;
    public static final boolean enablePq2 = false;
    public final static int retryCountJt = 100;
    public final static int limitKt = 300000;
    public final static int limitYt = 4000;
    public final static int limitYtLower = 2000;
    public final static int countKt = 1;
    public final static boolean enableUq = false;
    public final static boolean enableWq2 = false;
    public final static boolean enableWq = true;
    public final static String textQs;
    public final static String textXs;
    public final static String textYs;
    public final static String textXsLower;
    public final static String textTq;
    public final static int idleTimeoutMillis = 60000;
    public final static String textZs;
    public final static String textQsLower;
    public final static String textGq;
    public final static int maxValueXt = 10998;
    public final static String textZsUpper;
    public final static String textYsLower;

    // Decodes the string constants when the class is loaded.
    static {
        int keyA = KeyTable.getKeyInt() ^ 0x6b0800c4;
        int keyB = SecureRng.nextInt3();
        // (~a | ~b) & (b | a) is bitwise XOR, so the key is keyA ^ keyB cut to its low 16 bits by
        // the short cast.
        short obfuscatedKey = (short) ((~keyA | ~keyB) & (keyB | keyA));
        // The array holds at most 15 characters. Writing past that throws
        // ArrayIndexOutOfBoundsException, which during class loading surfaces as
        // ExceptionInInitializerError and leaves the class unusable. The same capacity rule
        // applies to every fixed-size array below.
        int[] chars = new int[15];
        StringCursor cursor = new StringCursor("");
        int arrayIndex = 0;
        while (cursor.hasNext()) {
            int encodedChar = cursor.readChar();
            Strategy strategy = Strategy.forCode(encodedChar);
            // a_2.v receives the key twice, the position, the Strategy offset of the code and the
            // Strategy itself, and its int result is stored as the character.
            chars[arrayIndex] = a_2.v(obfuscatedKey, obfuscatedKey, arrayIndex, strategy.offsetOf(encodedChar), strategy);
            // (i | 1) + (i & 1) equals i + 1: for i = 2 it gives 3 + 0 = 3, and for i = 3 it gives
            // 3 + 1 = 4. After the loop the index is the count of characters written.
            arrayIndex = (arrayIndex | 1) + (arrayIndex & 1);
        }
        // Only the first arrayIndex slots become the string, so any unused capacity at the end of
        // the array is ignored.
        textZt = new String(chars, 0, arrayIndex);

        // Because the key is a short, assigning it to an int below sign-extends it, so a key with
        // its top bit set enters the sums as a negative number.
        short partTwo = (short) (RandomSource.nextInt2() ^ 0x3ae545cf ^ ValueCache.getCachedValue());
        int[] chars1 = new int[7];
        StringCursor cursor4 = new StringCursor("");
        int index1 = 0;
        while (cursor4.hasNext()) {
            int charCode4 = cursor4.readChar();
            Strategy strategy4 = Strategy.forCode(charCode4);
            int base4 = strategy4.offsetOf(charCode4);
            int sum = partTwo;
            int carry = index1;
            // The loop adds carry into sum without +. XOR gives the bits without carries, and AND
            // shifted left gives the carries; it repeats until no carry is left. For 5 + 3: sum 6,
            // carry 2; then sum 4, carry 4; then sum 0, carry 8; then sum 8, carry 0.
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            // The same add loop then adds the Strategy offset, so mapChar receives key + index +
            // offset, wrapping on int overflow just like ordinary addition.
            while (base4 != 0) {
                int partial = sum ^ base4;
                base4 = (base4 & sum) << 1;
                sum = partial;
            }
            chars1[index1] = strategy4.mapChar(sum);
            index1 = (index1 | 1) + (index1 & 1);
        }
        textQs = new String(chars1, 0, index1);

        int cipherA = RandomSource.nextInt2() ^ 0xc51ab6d2;
        int cipherB = MersenneTwister.nextInt();
        // 0x39500e43 and 0xc6aff1bc are bitwise complements, so this expression equals cipherB XOR
        // 0x39500e43.
        int cipherC = ~cipherB & 0x39500e43 | 0xc6aff1bc & cipherB;
        int cipherD = MersenneTwister.nextInt();
        // (a & ~d | ~a & d) is XOR, so maskN is cipherA ^ cipherD. maskO on the line after is
        // cipherC ^ cipherE by the same rule.
        short maskN = (short) (cipherA & ~cipherD | ~cipherA & cipherD);
        int cipherE = MersenneTwister.nextInt();
        short maskO = (short) (cipherC & ~cipherE | ~cipherC & cipherE);
        int[] chars3 = new int[14];
        StringCursor cursor3 = new StringCursor("");
        int index3 = 0;
        while (cursor3.hasNext()) {
            int charCode3 = cursor3.readChar();
            Strategy strategy3 = Strategy.forCode(charCode3);
            int base3 = strategy3.offsetOf(charCode3);
            int sum = maskN;
            int carry = index3;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            // diff is offset minus (maskN + index).
            int diff = base3 - sum;
            // (x & m) + (x | m) equals x + m, because the AND and OR keep between them every bit
            // the two addends had. For diff 6 and mask 3 it is 2 + 7 = 9. So mapChar gets diff +
            // maskO.
            chars3[index3] = strategy3.mapChar((diff & maskO) + (diff | maskO));
            index3 = (index3 | 1) + (index3 & 1);
        }
        textXs = new String(chars3, 0, index3);

        int rng1 = SecureRng.nextInt3();
        // The two constants are complements, so m1 is rng1 XOR 0xd2537d8b. The key then XORs m1
        // with a MersenneTwister value.
        int m1 = ~rng1 & 0xd2537d8b | 0x2dac8274 & rng1;
        int rng2 = MersenneTwister.nextInt();
        short ysKey = (short) (m1 & ~rng2 | ~m1 & rng2);
        int[] charsYs = new int[19];
        StringCursor cursorYs = new StringCursor("");
        int indexYs = 0;
        while (cursorYs.hasNext()) {
            int code = cursorYs.readChar();
            Strategy strat = Strategy.forCode(code);
            int offset = strat.offsetOf(code);
            // This is ysKey ^ indexYs: here the position is XORed into the key instead of added,
            // and the loop below then adds the offset.
            int sum = (ysKey | indexYs) & (~ysKey | ~indexYs);
            while (offset != 0) {
                int partial = sum ^ offset;
                offset = (offset & sum) << 1;
                sum = partial;
            }
            charsYs[indexYs] = strat.mapChar(sum);
            indexYs = (indexYs | 1) + (indexYs & 1);
        }
        textYs = new String(charsYs, 0, indexYs);

        int keyS = SecureRng.nextInt3();
        short maskS = (short) (SecureRng.nextInt3() ^ 0x331c);
        // The constants are complements again, so maskSS is keyS XOR 0xd2533721, then XORed with
        // another separate SecureRng.nextInt3 value.
        short maskSS = (short) ((~keyS & 0xd2533721 | 0x2dacc8de & keyS) ^ SecureRng.nextInt3());
        int[] charsA = new int[4];
        StringCursor cursorA = new StringCursor("");
        int indexA = 0;
        while (cursorA.hasNext()) {
            int code = cursorA.readChar();
            Strategy strat = Strategy.forCode(code);
            int offset = strat.offsetOf(code);
            // Both lines use the (a & b) + (a | b) = a + b rule, so combined is maskS + indexA +
            // offset before the loop adds maskSS.
            int shifted = (maskS & indexA) + (maskS | indexA);
            int combined = (shifted & offset) + (offset | shifted);
            int carry = maskSS;
            while (carry != 0) {
                int partial = combined ^ carry;
                carry = (carry & combined) << 1;
                combined = partial;
            }
            charsA[indexA] = strat.mapChar(combined);
            // This is a plain increment, unlike the bit-form increments in the other blocks; both
            // give index + 1.
            indexA++;
        }
        textXsLower = new String(charsA, 0, indexA);

        short keyT = (short) (SecureRng.nextInt3() ^ 0x406b);
        int[] charsT = new int[18];
        StringCursor cursorT = new StringCursor("");
        int indexT = 0;
        while (cursorT.hasNext()) {
            int code = cursorT.readChar();
            Strategy strat = Strategy.forCode(code);
            int offset = strat.offsetOf(code);
            int carry = keyT;
            // carry and doubled both start at keyT, so the loop computes keyT + keyT, twice the
            // key.
            int doubled = carry;
            while (carry != 0) {
                int partial = doubled ^ carry;
                carry = (carry & doubled) << 1;
                doubled = partial;
            }
            // PathIndexUtil.decodeAt receives doubled & keyT and doubled | keyT, which sum to 3 *
            // keyT. It also receives the index, the offset and the Strategy.
            charsT[indexT] = PathIndexUtil.decodeAt(doubled & keyT, doubled | keyT, indexT, offset, strat);
            indexT++;
        }
        textTq = new String(charsT, 0, indexT);

        int zsBase = SeedSource.nextValue() ^ 0x690e645a;
        int zsKeyA = ConstantPool.getKey();
        // 0xffff8dbe is the complement of 0x7241, so zsShift is zsKeyA XOR 0x7241 kept to 16 bits.
        short zsShift = (short) ((~zsKeyA | 0xffff8dbe) & (zsKeyA | 0x7241));
        int zsKeyB = ConstantPool.getKey();
        short zsFactor = (short) (zsBase & ~zsKeyB | ~zsBase & zsKeyB);
        int[] charsZs = new int[22];
        StringCursor cursorZs = new StringCursor("");
        int indexZs = 0;
        while (cursorZs.hasNext()) {
            int code = cursorZs.readChar();
            Strategy strat = Strategy.forCode(code);
            int offset = strat.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            // The table entry is chosen by position with wrap-around: with a table of length 8,
            // index 10 reads entry 2. An empty table makes % throw ArithmeticException.
            short tableEntry = table[indexZs % table.length];
            int carry = zsShift;
            int doubled = carry;
            while (carry != 0) {
                int partial = doubled ^ carry;
                carry = (carry & doubled) << 1;
                doubled = partial;
            }
            int product = indexZs * zsFactor;
            // Java binds + tighter than ^, so this is (tableEntry ^ (doubled + product)) + offset,
            // where doubled = 2 * zsShift and product = index * zsFactor. At index 0 it reduces to
            // (tableEntry ^ doubled) + offset.
            charsZs[indexZs] = strat.mapChar((tableEntry ^ (doubled & product) + (product | doubled)) + offset);
            int step = 1;
            // Adds 1 to the index with the carry loop. From 3: partial 2, step 2; then partial 0,
            // step 4; then partial 4, step 0, leaving 4.
            while (step != 0) {
                int partial = indexZs ^ step;
                step = (indexZs & step) << 1;
                indexZs = partial;
            }
        }
        textZs = new String(charsZs, 0, indexZs);

        int keyP = PcgRandom.getInt();
        int keyQ = ValueCache.getCachedValue();
        // The constant pairs on this line and the next are complements, so each mask is its key
        // XORed with a constant and then with a fresh RandomSource value.
        short maskPG = (short) ((~keyP & 0xb82090ff | 0x47df6f00 & keyP) ^ RandomSource.nextInt2());
        short maskQQ = (short) ((~keyQ | 0xebd2f5b5) & (0x142d0a4a | keyQ) ^ RandomSource.nextInt2());
        int[] chars7 = new int[42];
        StringCursor cursor7 = new StringCursor("");
        int index7 = 0;
        while (cursor7.hasNext()) {
            int code = cursor7.readChar();
            Strategy strat = Strategy.forCode(code);
            int offset = strat.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            short tableEntry = table[index7 % table.length];
            int product = index7 * maskQQ;
            int part2 = (product & maskPG) + (product | maskPG);
            // (~t & p | ~p & t) is t ^ p. The amount subtracted from the offset is tableEntry XOR
            // (index * maskQQ + maskPG).
            chars7[index7] = strat.mapChar(offset - (~tableEntry & part2 | ~part2 & tableEntry));
            int step = 1;
            while (step != 0) {
                int partial = index7 ^ step;
                step = (index7 & step) << 1;
                index7 = partial;
            }
        }
        textQsLower = new String(chars7, 0, index7);

        int keyR = PcgRandom.getInt();
        // 0xfffff343 is the complement of 0xcbc, so maskR is keyR XOR 0xcbc.
        short maskR = (short) ((~keyR | 0xfffff343) & (keyR | 0xcbc));
        short factorR = (short) (PcgRandom.getInt() ^ 0x670a);
        int[] chars6 = new int[18];
        StringCursor cursor6 = new StringCursor("");
        int index6 = 0;
        while (cursor6.hasNext()) {
            int code = cursor6.readChar();
            Strategy strat = Strategy.forCode(code);
            // * binds tighter than ^, so the amount subtracted is (index * factorR) ^ maskR. At
            // index 0 that is just maskR.
            chars6[index6] = strat.mapChar(strat.offsetOf(code) - (index6 * factorR ^ maskR));
            int step = 1;
            while (step != 0) {
                int partial = index6 ^ step;
                step = (index6 & step) << 1;
                index6 = partial;
            }
        }
        textGq = new String(chars6, 0, index6);

        int rota1 = MersenneTwister.nextInt();
        // The key is rota1 XOR 0x2020 cut to 16 bits. This is the one constant built by
        // StringDecoder.decode instead of a cursor loop.
        textZsUpper = StringDecoder.decode("", (short) ((~rota1 | 0xffffdfdf) & (rota1 | 0x2020)));

        short keyY = (short) (KeyTable.getKeyInt() ^ 0x61aa);
        int[] chars9 = new int[4];
        StringCursor cursor9 = new StringCursor("");
        int index9 = 0;
        while (cursor9.hasNext()) {
            int code = cursor9.readChar();
            Strategy strat = Strategy.forCode(code);
            // Each character is offset minus (keyY ^ index), and the array takes at most four of
            // them.
            chars9[index9] = strat.mapChar(strat.offsetOf(code) - (keyY ^ index9));
            index9 = (index9 | 1) + (index9 & 1);
        }
        textYsLower = new String(chars9, 0, index9);
    }
}
