/*
 * Holds application-wide values: compile-time timeouts, sizes and limits, plus thirty-three
 * strings, a UUID and four range numbers that the static initializer fills in once when the class
 * loads. Each string is built in the same way. One or two ints are drawn from a seed source class
 * and folded with a fixed mask into short keys. Then either a helper decoder receives the encoded
 * text and keys, or an inline loop reads code points, shifts each one through a CodePointMapper by
 * a position-dependent key, and collects the results into an int array. Since everything happens
 * in one static block, a failure in any source or helper there fails initialization of the whole
 * class.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import java.util.UUID;

/**
 * Every member is static. The four RANGE fields are the only ones not declared final.
 */
public class AppConstants2 {
   /**
    * Static final primitives with constant initializers are inlined into the classes that read
    * them, so changing one of these means recompiling those readers as well.
    */
   public static final long LONG_TIMEOUT_MS = 60000L;
   public static final int REQUEST_TIMEOUT_MS = 3000;
   public static final int SHORT_TIMEOUT_MS = 60000;

   /**
    * These are not final, so they are not compile-time constants: readers see the values the
    * static block assigns, or any value written to them later.
    */
   public static int RANGE_START_A;
   public static int RANGE_MARK;
   public static int RANGE_START_B;
   public static int RANGE_END_B;
   public static final int BUFFER_SIZE = 16;
   public static final int RETRY_LIMIT = 10;
   public static final int DEFAULT_CODE_LENGTH = 21;
   /**
    * Assigned in the static block from two fixed 64-bit halves.
    */
   public static final UUID APP_UUID;
   /**
    * Each decodedString field is set only by the static block, once, in numeric order, and holds
    * the text its decoding step produces.
    */
   public static final String decodedString1;
   public static final String decodedString2;
   public static final String decodedString3;
   public static final String decodedString4;
   public static final String decodedString5;
   public static final String decodedString6;
   public static final String decodedString7;
   public static final String decodedString8;
   public static final String decodedString9;
   public static final String decodedString10;
   public static final String decodedString11;
   public static final String decodedString12;
   public static final String decodedString13;
   public static final String decodedString14;
   public static final String decodedString15;
   public static final String decodedString16;
   public static final String decodedString17;
   public static final String decodedString18;
   public static final String decodedString19;
   public static final String decodedString20;
   public static final String decodedString21;
   public static final String decodedString22;
   public static final String decodedString23;
   public static final String decodedString24;
   public static final String decodedString25;
   public static final String decodedString26;
   public static final String decodedString27;
   public static final String decodedString28;
   public static final String decodedString29;
   public static final String decodedString30;
   public static final String decodedString31;
   public static final String decodedString32;
   public static final String decodedString33;

   // Each string is decoded at class load from its encoded form using runtime-derived keys.
   static {
      // 0xffffa9a0 is the bitwise complement of 0x565f, so (~s | ~m) & (s | m) reduces to s ^ m.
      // The key is therefore the low 16 bits of seed1 XOR 0x565f; for seed1 = 0 the key is 0x565f.
      int seed1 = ConstantSourceA.nextInt();
      decodedString1 = SingleKeyDecoder.decode("", (short) ((~seed1 | 0xffffa9a0) & (seed1 | 0x565f)));
      // Each key comes from its own call to ConstantSourceG XORed with its own mask. The cast to
      // short keeps only bits 0 to 15.
      decodedString2 = DualKeyDecoder.decode("", (short) (ConstantSourceG.nextInt() ^ 0x4237), (short) (ConstantSourceG.nextInt() ^ 0xc3b));
      int seed3 = ConstantSourceG.nextInt();
      // ~s & m | ~m & s is another way of writing s ^ m, here with m = 0x5ab3.
      short keyA3 = (short) (~seed3 & 0x5ab3 | ~0x5ab3 & seed3);
      short keyB3 = (short) (ConstantSourceG.nextInt() ^ 0xc67);
      // The array length caps how many code points this loop can store, and pos3 must stay below
      // it.
      int[] codes3 = new int[15];
      CodePointReader reader3 = new CodePointReader("");
      int pos3 = 0;
      while (reader3.hasNext()) {
         int codePoint = reader3.next();
         // The mapper is chosen per code point, and the same mapper converts the code point to a
         // value and the shifted value back.
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         short[] keys = KeyTable.keys;
         // The table key cycles through KeyTable.keys by position: position keys.length wraps back
         // to keys[0]. An empty table would make the modulo throw ArithmeticException.
         short tableKey = keys[pos3 % keys.length];
         int sum = pos3 * keyB3;
         int carry = keyA3;
         // This carry loop is plain int addition. XOR adds without carries, AND shifted left
         // produces the carries, and it repeats until no carry is left, so sum ends as pos3 *
         // keyB3 + keyA3 with normal wraparound. Example 5 + 3: partial 6 carry 2, partial 4 carry
         // 4, partial 0 carry 8, partial 8 carry 0, giving 8.
         while (carry != 0) {
            int partial = sum ^ carry;
            carry = (sum & carry) << 1;
            sum = partial;
         }
         // The per-position key is the table key XOR the sum just computed. It is subtracted from
         // the mapped value before the value is turned back into a code point.
         codes3[pos3] = mapper.fromValue(value - (tableKey ^ sum));
         // (p | 1) + (p & 1) always equals p + 1. For even p it is (p + 1) + 0, and for odd p it
         // is p + 1; for example 4 gives 5 + 0 and 5 gives 5 + 1.
         pos3 = (pos3 | 1) + (pos3 & 1);
      }
      // pos3 now counts the code points written, so only that prefix of the array becomes the
      // string; this String constructor takes code points, not chars.
      decodedString3 = new String(codes3, 0, pos3);
      int seedA4 = ConstantSourceC.nextInt2();
      // ~s & ~m | m & s is the complement of s ^ m, so keyA4 is ~(seedA4 ^ 0x76a5) cut to 16 bits.
      short keyA4 = (short) (~seedA4 & ~0x76a5 | 0x76a5 & seedA4);
      int seedB4 = ConstantSourceC.nextInt2();
      // 0xffffb255 is ~0x4daa, so (~s | m) & (s | ~m) also equals ~(s ^ m).
      short keyB4 = (short) ((~seedB4 | 0x4daa) & (seedB4 | 0xffffb255));
      int[] codes4 = new int[17];
      CodePointReader reader4 = new CodePointReader("");
      int pos4 = 0;
      while (reader4.hasNext()) {
         int codePoint = reader4.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         int offset = pos4 * keyB4;
         // The subtracted key is (pos4 * keyB4) XOR keyA4. At position 0 it is just keyA4, and the
         // int product can wrap for large positions.
         codes4[pos4] = mapper.fromValue(value - (~offset & keyA4 | ~keyA4 & offset));
         pos4 = (pos4 | 1) + (pos4 & 1);
      }
      decodedString4 = new String(codes4, 0, pos4);
      int seed5 = ConstantSourceA.nextInt();
      // A single key, seed5 XOR 0x36f7, is handed to SimpleKeyDecoder together with the encoded
      // text.
      decodedString5 = SimpleKeyDecoder.decode("", (short) (~seed5 & 0x36f7 | ~0x36f7 & seed5));
      int seed6 = ConstantSourceD.nextInt();
      short key6 = (short) (~seed6 & 0x25c8 | ~0x25c8 & seed6);
      int[] codes6 = new int[10];
      CodePointReader reader6 = new CodePointReader("");
      int pos6 = 0;
      while (reader6.hasNext()) {
         int codePoint = reader6.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         // The subtracted key is pos6 XOR key6: position 0 subtracts key6, and position 1
         // subtracts key6 with its low bit flipped.
         codes6[pos6] = mapper.fromValue(mapper.toValue(codePoint) - (~pos6 & key6 | ~key6 & pos6));
         pos6++;
      }
      decodedString6 = new String(codes6, 0, pos6);
      int seed7 = ConstantSourceG.nextInt();
      short keyA7 = (short) (~seed7 & 0x4035 | ~0x4035 & seed7);
      short keyB7 = (short) (ConstantSourceG.nextInt() ^ 0xfd4);
      int[] codes7 = new int[4];
      CodePointReader reader7 = new CodePointReader("");
      int pos7 = 0;
      while (reader7.hasNext()) {
         int codePoint = reader7.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         int offset = pos7 * keyB7;
         int mixed = ~offset & keyA7 | ~keyA7 & offset;
         // (m & v) + (v | m) equals m + v, so this string adds its key, (pos7 * keyB7) XOR keyA7,
         // rather than subtracting it.
         codes7[pos7] = mapper.fromValue((mixed & value) + (value | mixed));
         pos7++;
      }
      decodedString7 = new String(codes7, 0, pos7);
      int seed8 = KeySource.nextInt();
      short key8 = (short) (~seed8 & 0x58e2 | ~0x58e2 & seed8);
      int[] codes8 = new int[2];
      CodePointReader reader8 = new CodePointReader("");
      int pos8 = 0;
      while (reader8.hasNext()) {
         int codePoint = reader8.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         // The first two arguments, key8 & pos8 and key8 | pos8, always add up to key8 + pos8.
         codes8[pos8] = a_2.w(key8 & pos8, key8 | pos8, mapper.toValue(codePoint), mapper);
         pos8++;
      }
      decodedString8 = new String(codes8, 0, pos8);
      int seed9 = ConstantSourceD.nextInt();
      short key9 = (short) (~seed9 & 0x2bf0 | ~0x2bf0 & seed9);
      int[] codes9 = new int[10];
      CodePointReader reader9 = new CodePointReader("");
      int pos9 = 0;
      while (reader9.hasNext()) {
         int codePoint = reader9.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         short[] keys = KeyTable.keys;
         short tableKey = keys[pos9 % keys.length];
         // The carry loop leaves sum = key9 + pos9.
         int sum = key9;
         int carry = pos9;
         while (carry != 0) {
            int partial = sum ^ carry;
            carry = (carry & sum) << 1;
            sum = partial;
         }
         // (~t | ~s) & (t | s) is t ^ s, so the subtracted key is tableKey XOR (key9 + pos9).
         codes9[pos9] = mapper.fromValue(value - ((~tableKey | ~sum) & (tableKey | sum)));
         pos9++;
      }
      decodedString9 = new String(codes9, 0, pos9);
      int seed10 = ConstantSourceG.nextInt();
      // Both keys are XOR-masked draws from ConstantSourceG, and the first call feeds the first
      // key.
      decodedString10 = PairKeyDecoder.decode("", (short) (~seed10 & 0x33e7 | ~0x33e7 & seed10), (short) (ConstantSourceG.nextInt() ^ 0xa7c));
      int seed11 = MaskSource.nextInt();
      short keyA11 = (short) (~seed11 & 0x5be5 | ~0x5be5 & seed11);
      short keyB11 = (short) (MaskSource.nextInt() ^ 0x6049);
      int[] codes11 = new int[2];
      CodePointReader reader11 = new CodePointReader("");
      int pos11 = 0;
      while (reader11.hasNext()) {
         int codePoint = reader11.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         // (a & b) + (a | b) is a + b, so sum starts at keyA11 + pos11. The loop then adds value,
         // and keyB11 is taken off, giving value + keyA11 + pos11 - keyB11. For example, 100 + 5 +
         // 1 - 10 = 96.
         int sum = (keyA11 & pos11) + (keyA11 | pos11);
         while (value != 0) {
            int partial = sum ^ value;
            value = (value & sum) << 1;
            sum = partial;
         }
         codes11[pos11] = mapper.fromValue(sum - keyB11);
         pos11++;
      }
      decodedString11 = new String(codes11, 0, pos11);
      int seed12 = ConstantSourceG.nextInt();
      // 0xffffd0b7 is ~0x2f48, so key12 is seed12 XOR 0x2f48.
      short key12 = (short) ((~seed12 | 0xffffd0b7) & (seed12 | 0x2f48));
      int[] codes12 = new int[3];
      CodePointReader reader12 = new CodePointReader("");
      int pos12 = 0;
      while (reader12.hasNext()) {
         int codePoint = reader12.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         int doubled = key12 + key12;
         // With doubled = 2 * key12, the first two arguments add up to 2 * key12 + pos12.
         codes12[pos12] = PathIndexUtil.decodeShifted(doubled & pos12, doubled | pos12, value, mapper);
         // This carry loop adds 1 to pos12, the same as pos12++.
         int step = 1;
         while (step != 0) {
            int partial = pos12 ^ step;
            step = (pos12 & step) << 1;
            pos12 = partial;
         }
      }
      decodedString12 = new String(codes12, 0, pos12);
      int seed13 = ConstantSourceC.nextInt2();
      short key13 = (short) ((~seed13 | 0x42ab) & (seed13 | 0xffffbd54));
      int[] codes13 = new int[10];
      CodePointReader reader13 = new CodePointReader("");
      int pos13 = 0;
      while (reader13.hasNext()) {
         int codePoint = reader13.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         // sum starts equal to key13, and the first loop adds key13 to itself. The second loop
         // adds key13 again, so sum ends as 3 * key13; key13 = 7 gives 21.
         int carry = key13;
         int sum = carry;
         while (carry != 0) {
            int partial = sum ^ carry;
            carry = (carry & sum) << 1;
            sum = partial;
         }
         int carry2 = key13;
         while (carry2 != 0) {
            int partial = sum ^ carry2;
            carry2 = (carry2 & sum) << 1;
            sum = partial;
         }
         codes13[pos13] = a_2.w(sum, pos13, value, mapper);
         int step = 1;
         while (step != 0) {
            int partial = pos13 ^ step;
            step = (pos13 & step) << 1;
            pos13 = partial;
         }
      }
      decodedString13 = new String(codes13, 0, pos13);
      int seed14 = KeySource.nextInt();
      short key14 = (short) (~seed14 & 0x62e2 | ~0x62e2 & seed14);
      int[] codes14 = new int[9];
      CodePointReader reader14 = new CodePointReader("");
      int pos14 = 0;
      while (reader14.hasNext()) {
         int codePoint = reader14.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         // sum starts at 2 * key14, and the loop adds pos14, so the subtracted key is 2 * key14 +
         // pos14.
         int sum = key14 + key14;
         int carry = pos14;
         while (carry != 0) {
            int partial = sum ^ carry;
            carry = (sum & carry) << 1;
            sum = partial;
         }
         codes14[pos14] = mapper.fromValue(value - sum);
         pos14++;
      }
      decodedString14 = new String(codes14, 0, pos14);
      int seed15 = ShiftSource.nextInt();
      // ~s & ~m | m & s is ~(s ^ m), so the key is the complement of seed15 XOR 0x4690.
      decodedString15 = BasicKeyDecoder.decode("", (short) (~seed15 & ~0x4690 | 0x4690 & seed15));
      int seed16 = ConstantSourceC.nextInt2();
      // 0xffffff5b is ~0xa4, making keyA16 equal to ~(seed16 ^ 0xa4) cut to 16 bits.
      short keyA16 = (short) ((~seed16 | 0xa4) & (seed16 | 0xffffff5b));
      // Only the low 16 bits survive the cast, so this matches XOR with 0xf38a.
      short keyB16 = (short) (ConstantSourceC.nextInt2() ^ 0xfffff38a);
      int[] codes16 = new int[2];
      CodePointReader reader16 = new CodePointReader("");
      int pos16 = 0;
      while (reader16.hasNext()) {
         int codePoint = reader16.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         int sum = keyA16;
         int carry = pos16;
         while (carry != 0) {
            int partial = sum ^ carry;
            carry = (carry & sum) << 1;
            sum = partial;
         }
         // shifted is value - (keyA16 + pos16). The next loop adds keyB16, so the final value is
         // value - keyA16 - pos16 + keyB16.
         int shifted = value - sum;
         int carry2 = keyB16;
         while (carry2 != 0) {
            int partial = shifted ^ carry2;
            carry2 = (shifted & carry2) << 1;
            shifted = partial;
         }
         codes16[pos16] = mapper.fromValue(shifted);
         int step = 1;
         while (step != 0) {
            int partial = pos16 ^ step;
            step = (pos16 & step) << 1;
            pos16 = partial;
         }
      }
      decodedString16 = new String(codes16, 0, pos16);
      int seed17 = ConstantSourceA.nextInt();
      short key17 = (short) (~seed17 & 0x696e | ~0x696e & seed17);
      int[] codes17 = new int[2];
      CodePointReader reader17 = new CodePointReader("");
      int pos17 = 0;
      while (reader17.hasNext()) {
         int codePoint = reader17.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         // The key pos17 XOR key17 is added to the mapped value.
         codes17[pos17] = mapper.fromValue((~pos17 & key17 | ~key17 & pos17) + mapper.toValue(codePoint));
         pos17 = (pos17 | 1) + (pos17 & 1);
      }
      decodedString17 = new String(codes17, 0, pos17);
      // Here the first BiasSource call feeds keyA18 and the second feeds keyB18 after masking, so
      // swapping the two calls would swap their roles.
      short keyA18 = (short) (BiasSource.nextInt() ^ 0x22c1);
      int seed18 = BiasSource.nextInt();
      short keyB18 = (short) (~seed18 & 0x6501 | ~0x6501 & seed18);
      int[] codes18 = new int[8];
      CodePointReader reader18 = new CodePointReader("");
      int pos18 = 0;
      while (reader18.hasNext()) {
         int codePoint = reader18.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         int offset = keyA18 + pos18;
         // offset & value and value | offset add up to value + keyA18 + pos18, and keyB18 is
         // passed separately.
         codes18[pos18] = PathIndexUtil.decodeShifted(offset & value, value | offset, keyB18, mapper);
         pos18 = (pos18 | 1) + (pos18 & 1);
      }
      decodedString18 = new String(codes18, 0, pos18);
      int seed19 = ShiftSource.nextInt();
      // The key is ~(seed19 ^ 0x6f74) cut to 16 bits.
      short key19 = (short) (~seed19 & ~0x6f74 | 0x6f74 & seed19);
      int[] codes19 = new int[16];
      CodePointReader reader19 = new CodePointReader("");
      int pos19 = 0;
      while (reader19.hasNext()) {
         int codePoint = reader19.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         int doubled = key19 + key19;
         // doubled + key19 is 3 * key19, and the loop below adds pos19. The result is then added
         // to value: key19 = 2 at position 1 gives value + 7.
         int sum = (doubled & key19) + (doubled | key19);
         int carry = pos19;
         while (carry != 0) {
            int partial = sum ^ carry;
            carry = (carry & sum) << 1;
            sum = partial;
         }
         codes19[pos19] = mapper.fromValue((sum & value) + (value | sum));
         pos19 = (pos19 | 1) + (pos19 & 1);
      }
      decodedString19 = new String(codes19, 0, pos19);
      short keyA20 = (short) (MaskSource.nextInt() ^ 0x2ac5);
      int seed20 = MaskSource.nextInt();
      short keyB20 = (short) (~seed20 & 0x8a7 | ~0x8a7 & seed20);
      int[] codes20 = new int[1];
      CodePointReader reader20 = new CodePointReader("");
      int pos20 = 0;
      while (reader20.hasNext()) {
         int codePoint = reader20.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         short[] keys = KeyTable.keys;
         short tableKey = keys[pos20 % keys.length];
         int doubled = keyA20 + keyA20;
         int product = pos20 * keyB20;
         // sum is 2 * keyA20 + pos20 * keyB20. mixed is the table key XOR that sum, and it is
         // added to the value.
         int sum = (doubled & product) + (doubled | product);
         int mixed = (~tableKey | ~sum) & (tableKey | sum);
         codes20[pos20] = mapper.fromValue((mixed & value) + (value | mixed));
         pos20++;
      }
      decodedString20 = new String(codes20, 0, pos20);
      short keyA21 = (short) (MaskSource.nextInt() ^ 0xc73);
      int seed21 = MaskSource.nextInt();
      // 0xfffff48d is ~0xb72, so (~s | ~m) & (s | m) gives seed21 XOR 0xb72.
      short keyB21 = (short) ((~seed21 | 0xfffff48d) & (seed21 | 0xb72));
      int[] codes21 = new int[7];
      CodePointReader reader21 = new CodePointReader("");
      int pos21 = 0;
      while (reader21.hasNext()) {
         int codePoint = reader21.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         short[] keys = KeyTable.keys;
         short tableKey = keys[pos21 % keys.length];
         int offset = pos21 * keyB21 + keyA21;
         // The subtracted key is tableKey XOR (pos21 * keyB21 + keyA21).
         codes21[pos21] = mapper.fromValue(value - (~tableKey & offset | ~offset & tableKey));
         pos21++;
      }
      decodedString21 = new String(codes21, 0, pos21);
      short keyA22 = (short) (ConstantSourceD.nextInt() ^ 0x3f62);
      int seed22 = ConstantSourceD.nextInt();
      // keyA22 is the first ConstantSourceD draw XOR 0x3f62. The second draw, XOR 0x5487, becomes
      // the other key.
      decodedString22 = TwoKeyDecoder.decodeString("", keyA22, (short) (~seed22 & 0x5487 | ~0x5487 & seed22));
      short key23 = (short) (BiasSource.nextInt() ^ 0x70b4);
      int[] codes23 = new int[13];
      CodePointReader reader23 = new CodePointReader("");
      int pos23 = 0;
      while (reader23.hasNext()) {
         int codePoint = reader23.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         short[] keys = KeyTable.keys;
         // In Java + binds tighter than ^, so this is (table key XOR (2 * key23 + pos23)) + value,
         // not an XOR of the sum with value.
         codes23[pos23] = mapper.fromValue((keys[pos23 % keys.length] ^ key23 + key23 + pos23) + value);
         pos23++;
      }
      decodedString23 = new String(codes23, 0, pos23);
      int seed24 = MaskSource.nextInt();
      // 0xffffbe8e is ~0x4171, so key24 is seed24 XOR 0x4171.
      short key24 = (short) ((~seed24 | 0xffffbe8e) & (seed24 | 0x4171));
      int[] codes24 = new int[4];
      CodePointReader reader24 = new CodePointReader("");
      int pos24 = 0;
      while (reader24.hasNext()) {
         int codePoint = reader24.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         // Subtracts pos24 XOR key24, and the carry loop below then adds 1 to pos24.
         codes24[pos24] = mapper.fromValue(mapper.toValue(codePoint) - (~pos24 & key24 | ~key24 & pos24));
         int step = 1;
         while (step != 0) {
            int partial = pos24 ^ step;
            step = (pos24 & step) << 1;
            pos24 = partial;
         }
      }
      decodedString24 = new String(codes24, 0, pos24);
      int seed25 = ConstantSourceC.nextInt2();
      // 0xffffaabb is ~0x5544, so keyA25 is ~(seed25 ^ 0x5544). Like keyB16, keyB25's mask loses
      // its upper bits in the cast.
      short keyA25 = (short) ((~seed25 | 0x5544) & (seed25 | 0xffffaabb));
      short keyB25 = (short) (ConstantSourceC.nextInt2() ^ 0xffff90b6);
      int[] codes25 = new int[4];
      CodePointReader reader25 = new CodePointReader("");
      int pos25 = 0;
      while (reader25.hasNext()) {
         int codePoint = reader25.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         // * binds tighter than ^, so offset is (pos25 * keyB25) XOR keyA25, and the next line
         // adds it to value.
         int offset = pos25 * keyB25 ^ keyA25;
         codes25[pos25] = mapper.fromValue((offset & value) + (value | offset));
         pos25++;
      }
      decodedString25 = new String(codes25, 0, pos25);
      int seed26 = ShiftSource.nextInt();
      // The key is ~(seed26 ^ 0x107b) cut to 16 bits.
      short key26 = (short) (~seed26 & ~0x107b | 0x107b & seed26);
      int[] codes26 = new int[7];
      CodePointReader reader26 = new CodePointReader("");
      int pos26 = 0;
      while (reader26.hasNext()) {
         int codePoint = reader26.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         codes26[pos26] = a_2.w(key26, pos26, mapper.toValue(codePoint), mapper);
         int step = 1;
         while (step != 0) {
            int partial = pos26 ^ step;
            step = (pos26 & step) << 1;
            pos26 = partial;
         }
      }
      decodedString26 = new String(codes26, 0, pos26);
      int seed27 = ConstantSourceD.nextInt();
      short key27 = (short) (~seed27 & 0x257c | ~0x257c & seed27);
      int[] codes27 = new int[2];
      CodePointReader reader27 = new CodePointReader("");
      int pos27 = 0;
      while (reader27.hasNext()) {
         int codePoint = reader27.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         short[] keys = KeyTable.keys;
         short tableKey = keys[pos27 % keys.length];
         int offset = key27 + pos27;
         // The subtracted key is tableKey XOR (key27 + pos27).
         codes27[pos27] = mapper.fromValue(value - (~tableKey & offset | ~offset & tableKey));
         pos27++;
      }
      decodedString27 = new String(codes27, 0, pos27);
      int seed28 = BiasSource.nextInt();
      // 0xffffe588 is ~0x1a77, so keyA28 is seed28 XOR 0x1a77.
      short keyA28 = (short) ((~seed28 | 0xffffe588) & (seed28 | 0x1a77));
      short keyB28 = (short) (BiasSource.nextInt() ^ 0x5500);
      int[] codes28 = new int[3];
      CodePointReader reader28 = new CodePointReader("");
      int pos28 = 0;
      while (reader28.hasNext()) {
         int codePoint = reader28.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         // The first two arguments add up to keyA28 + pos28, and keyB28 is passed on its own.
         codes28[pos28] = a_2.y(keyA28 & pos28, keyA28 | pos28, mapper.toValue(codePoint), keyB28, mapper);
         int step = 1;
         while (step != 0) {
            int partial = pos28 ^ step;
            step = (pos28 & step) << 1;
            pos28 = partial;
         }
      }
      decodedString28 = new String(codes28, 0, pos28);
      int seed29 = ConstantSourceD.nextInt();
      short keyA29 = (short) (~seed29 & 0x5d22 | ~0x5d22 & seed29);
      short keyB29 = (short) (ConstantSourceD.nextInt() ^ 0x128);
      int[] codes29 = new int[4];
      CodePointReader reader29 = new CodePointReader("");
      int pos29 = 0;
      while (reader29.hasNext()) {
         int codePoint = reader29.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         int offset = keyA29 + pos29;
         // offset & value and value | offset add up to value + keyA29 + pos29.
         codes29[pos29] = a_2.A(offset & value, value | offset, keyB29, mapper);
         pos29++;
      }
      decodedString29 = new String(codes29, 0, pos29);
      int seed30 = ConstantSourceA.nextInt();
      short key30 = (short) (~seed30 & 0x5034 | ~0x5034 & seed30);
      int[] codes30 = new int[4];
      CodePointReader reader30 = new CodePointReader("");
      int pos30 = 0;
      while (reader30.hasNext()) {
         int codePoint = reader30.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         // sum starts at 2 * key30, the first loop adds pos30, and the second adds value. The new
         // code point's value is value + 2 * key30 + pos30.
         int sum = key30 + key30;
         int carry = pos30;
         while (carry != 0) {
            int partial = sum ^ carry;
            carry = (sum & carry) << 1;
            sum = partial;
         }
         while (value != 0) {
            int partial = sum ^ value;
            value = (value & sum) << 1;
            sum = partial;
         }
         codes30[pos30] = mapper.fromValue(sum);
         pos30++;
      }
      decodedString30 = new String(codes30, 0, pos30);
      short key31 = (short) (BiasSource.nextInt() ^ 0x5238);
      int[] codes31 = new int[2];
      CodePointReader reader31 = new CodePointReader("");
      int pos31 = 0;
      while (reader31.hasNext()) {
         int codePoint = reader31.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         // As for key13, sum ends as 2 * key31.
         int carry = key31;
         int sum = carry;
         while (carry != 0) {
            int partial = sum ^ carry;
            carry = (carry & sum) << 1;
            sum = partial;
         }
         // total is 3 * key31, and the two arguments after it add up to 3 * key31 + pos31.
         int total = (sum & key31) + (sum | key31);
         codes31[pos31] = a_2.w(total & pos31, total | pos31, value, mapper);
         pos31++;
      }
      decodedString31 = new String(codes31, 0, pos31);
      short key32 = (short) (ConstantSourceG.nextInt() ^ 0x55a);
      int[] codes32 = new int[3];
      CodePointReader reader32 = new CodePointReader("");
      int pos32 = 0;
      while (reader32.hasNext()) {
         int codePoint = reader32.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         // The two loops leave sum = 2 * key32 + pos32, which is subtracted from value.
         int carry = key32;
         int sum = carry;
         while (carry != 0) {
            int partial = sum ^ carry;
            carry = (carry & sum) << 1;
            sum = partial;
         }
         int carry2 = pos32;
         while (carry2 != 0) {
            int partial = sum ^ carry2;
            carry2 = (carry2 & sum) << 1;
            sum = partial;
         }
         codes32[pos32] = mapper.fromValue(value - sum);
         int step = 1;
         while (step != 0) {
            int partial = pos32 ^ step;
            step = (pos32 & step) << 1;
            pos32 = partial;
         }
      }
      decodedString32 = new String(codes32, 0, pos32);
      short key33 = (short) (KeySource.nextInt() ^ 0x72a9);
      int[] codes33 = new int[6];
      CodePointReader reader33 = new CodePointReader("");
      int pos33 = 0;
      while (reader33.hasNext()) {
         int codePoint = reader33.next();
         CodePointMapper mapper = CodePointMapper.of(codePoint);
         int value = mapper.toValue(codePoint);
         // sum becomes key33 + pos33 and is added to value; the loop at the end adds 1 to pos33.
         int sum = key33;
         int carry = pos33;
         while (carry != 0) {
            int partial = sum ^ carry;
            carry = (carry & sum) << 1;
            sum = partial;
         }
         codes33[pos33] = mapper.fromValue(sum + value);
         int step = 1;
         while (step != 0) {
            int partial = pos33 ^ step;
            step = (pos33 & step) << 1;
            pos33 = partial;
         }
      }
      decodedString33 = new String(codes33, 0, pos33);
      APP_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);
      // Because these four fields are not final, these assignments are what every reader observes
      // until other code reassigns the fields.
      RANGE_START_A = 14000000;
      RANGE_MARK = 14070925;
      RANGE_START_B = 15000000;
      RANGE_END_B = 15000031;
   }
}
