/*
 * Holds an ApiClient and, when run, passes a fixed code to a private dispatcher that calls
 * clearRetrofit on it only if that code, taken modulo a divisor derived from KeySource.value(),
 * leaves 995. The static buildStackTrace method creates an ActivityNotFoundException whose message
 * and fifteen StackTraceElement frames are assembled at run time. Each frame's strings and
 * constructor parameter types come either from code-point loops or from decoder classes, keyed by
 * short values derived from the Source classes. Several decoded strings are reused by later
 * frames, so the blocks must run in their written order. The finished exception is returned, not
 * thrown.
 */
package orion.acquila.libra.core;

import android.content.ActivityNotFoundException;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Implementing Runnable lets an instance be handed to a thread or executor; run takes no
 * arguments, so that path always dispatches the same code.
 */
public class StackTraceBuilder implements Runnable {
    /**
     * Set once by the constructor and never reassigned; it is the only object dispatch acts on.
     * Nothing checks it for null, so a null source only fails, with a NullPointerException, if the
     * dispatch condition matches.
     */
    final ApiClient delegate;

    /**
     * Stores the given client as is, with no null check and no other setup.
     */
    public StackTraceBuilder(ApiClient source) {
        this.delegate = source;
    }

    /**
     * The extra arguments are ignored and the result is null on every path. The divisor is
     * recomputed on each call from KeySource.value(); if that XOR comes out zero, the remainder
     * throws ArithmeticException. Java's % takes the sign of the dividend, so a negative method
     * code never yields 995, and a match also needs a divisor whose magnitude is above 995.
     */
    private Object dispatch(int method, Object... args) {
        if (method % (KeySource.value() ^ 0x1b01ea8) != 995) {
            return null;
        }
        // This is the only side effect in the class, and it happens only on the matching branch;
        // the method still returns null afterwards.
        delegate.clearRetrofit();
        return null;
    }

    @Override
    public void run() {
        // No varargs are passed, so args is an empty array. Whether 19400 matches depends on the
        // divisor at call time: with a divisor of 18405, for example, 19400 % 18405 is 995 and the
        // client is cleared.
        dispatch(19400);
    }

    /**
     * Public entry that forwards any code and arguments to dispatch unchanged, so it follows the
     * same modulo rule and likewise always returns null.
     */
    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }

    // Builds an exception whose stack trace is assembled from decoded frames.
    public static RuntimeException buildStackTrace() throws Throwable {
        // The XOR result is cut to 16 bits by the short cast. When key is later used in int
        // arithmetic it is sign-extended, so a cast value above 0x7fff takes part as a negative
        // number.
        short key = (short) (MaskSource.value() ^ 0xffffebba);
        // The fixed capacity of 153 caps the message length; a reader that yields more code points
        // than that makes the store throw ArrayIndexOutOfBoundsException. Each later codes array
        // has its own fixed cap in the same way.
        int[] codes = new int[153];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        // Every code-point loop in this method follows this shape: read a code point, obtain a
        // GlyphCodec for it, turn it into a numeric value, shift that value by a key that depends
        // on the position, map it back through the same codec and store it at the current index.
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            short[] table = KeyTable.keys;
            // Because + binds tighter than ^, the subtracted amount is table[i] ^ (key + count),
            // not (table[i] ^ key) + count. The table index wraps with count % table.length, so an
            // empty KeyTable.keys throws ArithmeticException here.
            codes[count] = mapper.toCode(glyph - (table[count % table.length] ^ key + count));
            // Since (a | b) + (a & b) equals a + b, this step is count + 1. For example 2 gives 3
            // + 0 = 3 and 3 gives 3 + 1 = 4. The other loops use the same identity, plain ++ or a
            // carry loop for the same increment.
            count = (count | 1) + (count & 1);
        }
        // The String(int[], int, int) constructor reads the ints as Unicode code points, so any
        // stored value outside the valid range makes it throw IllegalArgumentException. Only the
        // first count entries are used, which keeps unused slots of the array out of the message.
        String message = new String(codes, 0, count);
        // The exception is only constructed here; its stack trace is replaced just before the
        // method returns.
        ActivityNotFoundException exception = new ActivityNotFoundException(message);
        int seed = SaltSource.value();
        int seed1 = SaltSource.value();
        // ~a & m | ~m & a is a ^ m, so the first key is seed ^ 0x2355. The second form (~s | ~m) &
        // (s | m) is also s ^ m, here with m equal to 0xd9. className0 is used by frames 0 and 1.
        // The two seeds come from separate calls to SaltSource.value().
        String className0 = ShiftDecoder.decode("", (short) (~seed & 0x2355 | ~0x2355 & seed),
                (short) ((~seed1 | 0xffffff26) & (seed1 | 0xd9)));
        int seed2 = NonceSource.value();
        // methodName0 is used only for frame 0. Its first key uses the complementary-mask form,
        // which reduces to seed2 ^ 0x3774.
        String methodName0 = SwapDecoder.decode("", (short) ((~seed2 | 0xffffc88b) & (seed2 | 0x3774)),
                (short) (NonceSource.value() ^ 0x7b2f));
        int seed3 = TweakSource.value();
        // fileName0 is shared by frames 0 and 1, so it must be decoded before either constructor
        // runs.
        String fileName0 = XorDecoder.decode("",
                (short) ((~seed3 | 0xffffd669) & (seed3 | 0x2996)));
        int seed4 = PadSource.value();
        // ~s & ~m | m & s keeps the bits where s and m agree, which is ~(s ^ m) before the short
        // cast.
        short key5 = (short) (~seed4 & ~0x70db | 0x70db & seed4);
        int[] codes1 = new int[27];
        CodePointReader reader1 = new CodePointReader("");
        int count1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            // Each carry loop adds its second operand to sum: XOR gives the sum without carries,
            // and AND shifted left gives the carries, until none remain. Starting from sum = key5
            // and adding key5, then adding key5 again, gives 3 * key5, so a key of 5 yields 10 and
            // then 15.
            int carry = key5;
            int sum = carry;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
            }
            int addend = key5;
            while (addend != 0) {
                int next = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = next;
            }
            // By (a & b) + (a | b) = a + b, the first two arguments together carry sum + count1;
            // the value and the mapper follow them.
            codes1[count1] = a_2.w(sum & count1, sum | count1, glyph, mapper);
            count1 = (count1 | 1) + (count1 & 1);
        }
        // elementType0 is the class whose public constructor builds frame 0; the cast further down
        // needs the new instance to be a StackTraceElement.
        Class elementType0 = a_2.g(codes1, 0, count1);
        short key6 = (short) (SaltSource.value() ^ 0x6712);
        int[] codes2 = new int[16];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            // The loop adds key6 to itself, so sum reaches 2 * key6 before it is passed on with
            // the position.
            int sum = key6;
            int carry = sum;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            codes2[count2] = a_2.w(sum, count2, glyph, mapper);
            // A plain increment, with the same effect as the bitwise increments used by the
            // neighbouring loops.
            count2++;
        }
        Class classType0 = a_2.g(codes2, 0, count2);
        int seed5 = NonceSource.value();
        short key7 = (short) ((~seed5 | 0xffffc3bd) & (seed5 | 0x3c42));
        int[] codes3 = new int[16];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            int sum = key7;
            int carry = count3;
            // This carry loop adds the position to the key, so sum is key7 + count3. For sum = 5
            // and carry = 3 the steps go (6, 2), (4, 4), (0, 8) and end at (8, 0), giving 8.
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            // (sum & glyph) + (sum | glyph) equals sum + glyph, so the stored code is the value
            // plus key7 plus the position.
            codes3[count3] = mapper.toCode((sum & glyph) + (sum | glyph));
            count3++;
        }
        Class methodType0 = a_2.g(codes3, 0, count3);
        short key8 = (short) (PadSource.value() ^ 0xfffff1dc);
        short key9 = (short) (PadSource.value() ^ 0xffffd5a6);
        int[] codes4 = new int[16];
        CodePointReader reader4 = new CodePointReader("");
        int count4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            // (key8 & count4) + (key8 | count4) is key8 + count4, so the value is first lowered by
            // that amount.
            int shifted = mapper.toValue(codePoint) - ((key8 & count4) + (key8 | count4));
            // The same identity then adds key9 back in; the two keys come from separate
            // PadSource.value() calls.
            codes4[count4] = mapper.toCode((shifted & key9) + (shifted | key9));
            int carry = 1;
            // A carry loop seeded with 1 adds one to count4, advancing the index only after the
            // code has been stored at the old one.
            while (carry != 0) {
                int next = count4 ^ carry;
                carry = (carry & count4) << 1;
                count4 = next;
            }
        }
        // The order of this array must match the constructor's parameter list exactly.
        // getConstructor only finds public constructors and throws NoSuchMethodException when none
        // has these types.
        Class[] parameterTypes0 = {classType0, methodType0, a_2.g(codes4, 0, count4), int.class};
        // The arguments follow the parameter order above. 1622 is boxed to Integer in the Object
        // array, and newInstance unboxes it for the int parameter.
        Object[] arguments0 = {className0, methodName0, fileName0, 1622};
        Constructor constructor0 = elementType0.getConstructor(parameterTypes0);
        Object instance0;
        try {
            // Access checks on this constructor are lifted before it is invoked.
            constructor0.setAccessible(true);
            instance0 = constructor0.newInstance(arguments0);
        } catch (InvocationTargetException invocationException) {
            // Any exception thrown by the constructor itself comes out of newInstance wrapped in
            // InvocationTargetException; rethrowing the cause lets the original exception reach
            // the caller, which is why the method declares throws Throwable.
            throw invocationException.getCause();
        }
        // The cast throws ClassCastException if the reflected class produced anything other than a
        // StackTraceElement.
        StackTraceElement element0 = (StackTraceElement) instance0;
        int seed6 = ShiftSource.value();
        // The XOR identity makes key10 equal to seed6 ^ 0x2e73, cut to 16 bits.
        short key10 = (short) (~seed6 & 0x2e73 | ~0x2e73 & seed6);
        int[] codes5 = new int[17];
        CodePointReader reader5 = new CodePointReader("");
        int count5 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            // sum starts as the key XOR the position, and the carry loop then adds glyph to it.
            // The loop uses glyph itself as the carry and leaves it at zero, so glyph cannot be
            // read again after this point.
            int sum = key10 ^ count5;
            while (glyph != 0) {
                int next = sum ^ glyph;
                glyph = (glyph & sum) << 1;
                sum = next;
            }
            codes5[count5] = mapper.toCode(sum);
            count5 = (count5 | 1) + (count5 & 1);
        }
        // methodName1 is used only by frame 1, which otherwise shares its class and file names
        // with frame 0.
        String methodName1 = new String(codes5, 0, count5);
        int seed7 = BiasSource.value();
        // 0xffffdade is the complement of 0x2521, so this reduces to seed7 ^ 0x2521.
        short key12 = (short) ((~seed7 | 0xffffdade) & (seed7 | 0x2521));
        short key13 = (short) (BiasSource.value() ^ 0x41cd);
        int[] codes6 = new int[27];
        CodePointReader reader6 = new CodePointReader("");
        int count6 = 0;
        while (reader6.hasNext()) {
            int codePoint = reader6.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            // The first two arguments add up to key12 + count6, and key13 and the mapper are
            // passed alongside the value; the resulting int is stored as the code.
            codes6[count6] = PathIndexUtil.decodeSum(key12 & count6, key12 | count6, mapper.toValue(codePoint), key13, mapper);
            count6++;
        }
        Class elementType1 = a_2.g(codes6, 0, count6);
        int seed8 = KeySource.value();
        // Class.forName throws ClassNotFoundException if the decoded name does not resolve, and
        // that exception leaves the method unhandled.
        Class classType1 = Class.forName(RotateDecoder.decode("", (short) (~seed8 & 0x739a | ~0x739a & seed8)));
        int seed9 = KeySource.value();
        Class methodType1 = Class.forName(MaskDecoder.decode("",
                (short) ((~seed9 | 0xffffe3c5) & (seed9 | 0x1c3a)), (short) (KeySource.value() ^ 0x2ba7)));
        short key14 = (short) (BiasSource.value() ^ 0x5d2);
        int seed10 = BiasSource.value();
        short key15 = (short) (~seed10 & 0x4154 | ~0x4154 & seed10);
        int[] codes7 = new int[16];
        CodePointReader reader7 = new CodePointReader("");
        int count7 = 0;
        while (reader7.hasNext()) {
            int codePoint = reader7.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            short[] table = KeyTable.keys;
            short tableKey = table[count7 % table.length];
            // int multiplication and addition wrap silently on overflow, so step is the low 32
            // bits of count7 * key15 + key14.
            int step = count7 * key15 + key14;
            // The ~ & | expression is tableKey ^ step, and that result is subtracted from the
            // value before it is mapped back.
            codes7[count7] = mapper.toCode(glyph - (~tableKey & step | ~step & tableKey));
            // The same +1 identity as elsewhere, with the two operands written in the other order.
            count7 = (count7 & 1) + (count7 | 1);
        }
        Class[] parameterTypes1 = {classType1, methodType1, a_2.g(codes7, 0, count7), int.class};
        // Frame 1 reuses className0 and fileName0 from frame 0 but has its own method name and
        // line number 1417, so those two strings have to be decoded before this point.
        Object[] arguments1 = {className0, methodName1, fileName0, 1417};
        Constructor constructor1 = elementType1.getConstructor(parameterTypes1);
        Object instance1;
        try {
            constructor1.setAccessible(true);
            instance1 = constructor1.newInstance(arguments1);
        } catch (InvocationTargetException invocationException) {
            throw invocationException.getCause();
        }
        StackTraceElement element1 = (StackTraceElement) instance1;
        int seed11 = MaskSource.value();
        // Both keys use the form that reduces to ~(seed ^ mask), with masks 0x3ced and 0xe92.
        short key16 = (short) (~seed11 & ~0x3ced | 0x3ced & seed11);
        int seed12 = MaskSource.value();
        short key17 = (short) (~seed12 & ~0xe92 | 0xe92 & seed12);
        int[] codes8 = new int[20];
        CodePointReader reader8 = new CodePointReader("");
        int count8 = 0;
        while (reader8.hasNext()) {
            int codePoint = reader8.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            // Multiplication binds tighter than ^, so the value is lowered by (count8 * key17) ^
            // key16.
            codes8[count8] = mapper.toCode(mapper.toValue(codePoint) - (count8 * key17 ^ key16));
            int carry = 1;
            while (carry != 0) {
                int next = count8 ^ carry;
                carry = (count8 & carry) << 1;
                count8 = next;
            }
        }
        // className2 is shared by frames 2 through 5.
        String className2 = new String(codes8, 0, count8);
        // methodName2 is shared by frames 2 and 3.
        String methodName2 = StepDecoder.decode("", (short) (SaltSource.value() ^ 0x3894));
        int seed13 = NonceSource.value();
        short key20 = (short) (~seed13 & 0x2bfd | ~0x2bfd & seed13);
        int[] codes9 = new int[13];
        CodePointReader reader9 = new CodePointReader("");
        int count9 = 0;
        while (reader9.hasNext()) {
            int codePoint = reader9.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            // Each value is lowered by key20 ^ count9, so the shift changes with every position.
            codes9[count9] = mapper.toCode(mapper.toValue(codePoint) - (key20 ^ count9));
            count9 = (count9 | 1) + (count9 & 1);
        }
        // fileName2 is shared by frames 2 through 5, the longest run of reuse in the method.
        String fileName2 = new String(codes9, 0, count9);
        int seed14 = ShiftSource.value();
        short key22 = (short) (~seed14 & 0x6e4b | ~0x6e4b & seed14);
        int seed15 = ShiftSource.value();
        short key23 = (short) ((~seed15 | 0xffffb21c) & (seed15 | 0x4de3));
        int[] codes10 = new int[27];
        CodePointReader reader10 = new CodePointReader("");
        int count10 = 0;
        while (reader10.hasNext()) {
            int codePoint = reader10.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            int product = count10 * key23;
            // The expression is product ^ key22, and the carry loop below then adds glyph to it,
            // again using glyph up as it runs.
            int sum = ~product & key22 | ~key22 & product;
            while (glyph != 0) {
                int next = sum ^ glyph;
                glyph = (glyph & sum) << 1;
                sum = next;
            }
            codes10[count10] = mapper.toCode(sum);
            count10 = (count10 | 1) + (count10 & 1);
        }
        Class elementType2 = a_2.g(codes10, 0, count10);
        // The class name comes from TableDecoder with a key that is a direct XOR of
        // KeySource.value() and 0x4796.
        Class classType2 = Class.forName(TableDecoder.decode("", (short) (KeySource.value() ^ 0x4796)));
        int seed16 = SaltSource.value();
        short key24 = (short) ((~seed16 | 0xffffc4ec) & (seed16 | 0x3b13));
        int[] codes11 = new int[16];
        CodePointReader reader11 = new CodePointReader("");
        int count11 = 0;
        while (reader11.hasNext()) {
            int codePoint = reader11.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            short[] table = KeyTable.keys;
            // The same precedence as in the message loop: the table entry is XORed with key24 +
            // count11 as one term.
            codes11[count11] = mapper.toCode(glyph - (table[count11 % table.length] ^ key24 + count11));
            int carry = 1;
            while (carry != 0) {
                int next = count11 ^ carry;
                carry = (count11 & carry) << 1;
                count11 = next;
            }
        }
        Class methodType2 = a_2.g(codes11, 0, count11);
        short key25 = (short) (PadSource.value() ^ 0xffff8874);
        int seed17 = PadSource.value();
        short key26 = (short) (~seed17 & ~0x2483 | 0x2483 & seed17);
        int[] codes12 = new int[16];
        CodePointReader reader12 = new CodePointReader("");
        int count12 = 0;
        while (reader12.hasNext()) {
            int codePoint = reader12.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            // a_2.y receives key25, the position, the value, key26 and the mapper in that order;
            // its int result is stored as the code.
            codes12[count12] = a_2.y(key25, count12, mapper.toValue(codePoint), key26, mapper);
            int carry = 1;
            while (carry != 0) {
                int next = count12 ^ carry;
                carry = (count12 & carry) << 1;
                count12 = next;
            }
        }
        Class[] parameterTypes2 = {classType2, methodType2, a_2.g(codes12, 0, count12), int.class};
        // Frame 2 takes line number 3370 together with the strings shared with frame 3.
        Object[] arguments2 = {className2, methodName2, fileName2, 3370};
        Constructor constructor2 = elementType2.getConstructor(parameterTypes2);
        Object instance2;
        try {
            constructor2.setAccessible(true);
            instance2 = constructor2.newInstance(arguments2);
        } catch (InvocationTargetException invocationException) {
            throw invocationException.getCause();
        }
        StackTraceElement element2 = (StackTraceElement) instance2;
        int seed18 = BiasSource.value();
        // The two BiasSource reads give seed18 ^ 0x342e and seed19 ^ 0x3c76.
        short key27 = (short) ((~seed18 | 0xffffcbd1) & (seed18 | 0x342e));
        int seed19 = BiasSource.value();
        short key28 = (short) (~seed19 & 0x3c76 | ~0x3c76 & seed19);
        int[] codes13 = new int[27];
        CodePointReader reader13 = new CodePointReader("");
        int count13 = 0;
        while (reader13.hasNext()) {
            int codePoint = reader13.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            codes13[count13] = a_2.c(key27, count13, mapper.toValue(codePoint), key28, mapper);
            count13 = (count13 | 1) + (count13 & 1);
        }
        Class elementType3 = a_2.g(codes13, 0, count13);
        short key29 = (short) (TweakSource.value() ^ 0x711a);
        int[] codes14 = new int[16];
        CodePointReader reader14 = new CodePointReader("");
        int count14 = 0;
        while (reader14.hasNext()) {
            int codePoint = reader14.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            // Three additions follow: key29 doubled, then the position, then the value. For
            // example a key of 4, position 1 and value 100 give 8, 9 and 109.
            int carry = key29;
            int sum = carry;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
            }
            int addend = count14;
            while (addend != 0) {
                int next = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = next;
            }
            while (glyph != 0) {
                int next = sum ^ glyph;
                glyph = (glyph & sum) << 1;
                sum = next;
            }
            codes14[count14] = mapper.toCode(sum);
            count14++;
        }
        Class classType3 = a_2.g(codes14, 0, count14);
        int seed20 = KeySource.value();
        short key30 = (short) (~seed20 & 0x54d8 | ~0x54d8 & seed20);
        int[] codes15 = new int[16];
        CodePointReader reader15 = new CodePointReader("");
        int count15 = 0;
        while (reader15.hasNext()) {
            int codePoint = reader15.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            // Doubling key30 and then adding it once more through the identity gives total = 3 *
            // key30.
            int carry = key30;
            int sum = carry;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
            }
            int total = (sum & key30) + (sum | key30);
            // The first two arguments sum to total + count15.
            codes15[count15] = a_2.w(total & count15, total | count15, glyph, mapper);
            count15++;
        }
        // Unlike the other frames, this parameter array is filled slot by slot, mixing a_2.g
        // results with a class resolved through Class.forName.
        Class[] parameterTypes3 = new Class[4];
        parameterTypes3[0] = classType3;
        parameterTypes3[1] = a_2.g(codes15, 0, count15);
        int seed21 = TweakSource.value();
        parameterTypes3[2] = Class.forName(TableDecoder.decodeAlternate("",
                (short) (~seed21 & 0x5897 | ~0x5897 & seed21)));
        parameterTypes3[3] = int.class;
        // Frame 3 has the same class, method and file strings as frame 2; only the line number,
        // 3331, and the classes used to find the constructor differ.
        Object[] arguments3 = {className2, methodName2, fileName2, 3331};
        Constructor constructor3 = elementType3.getConstructor(parameterTypes3);
        Object instance3;
        try {
            constructor3.setAccessible(true);
            instance3 = constructor3.newInstance(arguments3);
        } catch (InvocationTargetException invocationException) {
            throw invocationException.getCause();
        }
        StackTraceElement element3 = (StackTraceElement) instance3;
        int seed22 = BiasSource.value();
        // methodName4 is shared by frames 4 and 5.
        String methodName4 = SwapDecoder.decodeSingle("", (short) (~seed22 & 0x66da | ~0x66da & seed22));
        int seed23 = MaskSource.value();
        short key32 = (short) (~seed23 & ~0x8e8 | 0x8e8 & seed23);
        short key33 = (short) (MaskSource.value() ^ 0xffff9231);
        int[] codes16 = new int[27];
        CodePointReader reader16 = new CodePointReader("");
        int count16 = 0;
        while (reader16.hasNext()) {
            int codePoint = reader16.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            // The first two arguments together carry key32 + count16, followed by the value, key33
            // and the mapper.
            codes16[count16] = PathIndexUtil.decodeMixed(key32 & count16, key32 | count16, mapper.toValue(codePoint), key33, mapper);
            count16 = (count16 | 1) + (count16 & 1);
        }
        Class elementType4 = a_2.g(codes16, 0, count16);
        int seed24 = PadSource.value();
        short key34 = (short) (~seed24 & ~0x6064 | 0x6064 & seed24);
        int[] codes17 = new int[16];
        CodePointReader reader17 = new CodePointReader("");
        int count17 = 0;
        while (reader17.hasNext()) {
            int codePoint = reader17.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            // The bracketed expression is key34 ^ count17, which is added to the value.
            codes17[count17] = mapper.toCode(((key34 | count17) & (~key34 | ~count17)) + mapper.toValue(codePoint));
            count17++;
        }
        Class classType4 = a_2.g(codes17, 0, count17);
        int seed25 = KeySource.value();
        int seed26 = KeySource.value();
        Class methodType4 = Class.forName(CrossDecoder.decode("",
                (short) ((~seed25 | 0xffffa6e8) & (seed25 | 0x5917)), (short) ((~seed26 | 0xffffc4b7) & (seed26 | 0x3b48))));
        int seed27 = SaltSource.value();
        short key35 = (short) (~seed27 & 0x405c | ~0x405c & seed27);
        int[] codes18 = new int[16];
        CodePointReader reader18 = new CodePointReader("");
        int count18 = 0;
        while (reader18.hasNext()) {
            int codePoint = reader18.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            // tripled is three times key35, and adding the position through the identity gives
            // tripled + count18.
            int tripled = key35 + key35 + key35;
            int pending = (tripled & count18) + (tripled | count18);
            int sum;
            // sum is copied from pending before the glyph check, so when glyph reaches zero, sum
            // holds the complete total of the carry addition.
            while (true) {
                sum = pending;
                if (glyph == 0) {
                    break;
                }
                pending = sum ^ glyph;
                glyph = (glyph & sum) << 1;
            }
            int carry = 1;
            // The code is stored before the carry loop below moves count18 on, so it lands at the
            // current index.
            codes18[count18] = mapper.toCode(sum);
            while (carry != 0) {
                int next = count18 ^ carry;
                carry = (count18 & carry) << 1;
                count18 = next;
            }
        }
        Class[] parameterTypes4 = {classType4, methodType4, a_2.g(codes18, 0, count18), int.class};
        Object[] arguments4 = {className2, methodName4, fileName2, 3566};
        Constructor constructor4 = elementType4.getConstructor(parameterTypes4);
        Object instance4;
        try {
            constructor4.setAccessible(true);
            instance4 = constructor4.newInstance(arguments4);
        } catch (InvocationTargetException invocationException) {
            throw invocationException.getCause();
        }
        StackTraceElement element4 = (StackTraceElement) instance4;
        int seed28 = KeySource.value();
        short key36 = (short) (~seed28 & 0x6b1 | ~0x6b1 & seed28);
        short key37 = (short) (KeySource.value() ^ 0x5906);
        int[] codes19 = new int[27];
        CodePointReader reader19 = new CodePointReader("");
        int count19 = 0;
        while (reader19.hasNext()) {
            int codePoint = reader19.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            short[] table = KeyTable.keys;
            short tableKey = table[count19 % table.length];
            int doubled = key36 + key36;
            int product = count19 * key37;
            // sum is 2 * key36 + count19 * key37, and mixed is that value XOR the table entry.
            int sum = (doubled & product) + (doubled | product);
            int mixed = ~tableKey & sum | ~sum & tableKey;
            // The identity adds mixed to the value.
            codes19[count19] = mapper.toCode((mixed & glyph) + (glyph | mixed));
            count19++;
        }
        Class elementType5 = a_2.g(codes19, 0, count19);
        short key38 = (short) (SaltSource.value() ^ 0x89b);
        int seed29 = SaltSource.value();
        short key39 = (short) (~seed29 & 0x66c | ~0x66c & seed29);
        int[] codes20 = new int[16];
        CodePointReader reader20 = new CodePointReader("");
        int count20 = 0;
        while (reader20.hasNext()) {
            int codePoint = reader20.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            short[] table = KeyTable.keys;
            short tableKey = table[count20 % table.length];
            // sum starts as count20 * key39, and the carry loop adds key38 to it.
            int sum = count20 * key39;
            int carry = key38;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            // The subtracted amount is sum ^ tableKey.
            codes20[count20] = mapper.toCode(glyph - (~sum & tableKey | ~tableKey & sum));
            count20++;
        }
        Class classType5 = a_2.g(codes20, 0, count20);
        int seed30 = ShiftSource.value();
        int seed31 = ShiftSource.value();
        Class methodType5 = Class.forName(PairDecoder.decode("", (short) (~seed30 & 0x5200 | ~0x5200 & seed30),
                (short) ((~seed31 | 0xffffaa85) & (seed31 | 0x557a))));
        int seed32 = SaltSource.value();
        short key40 = (short) ((~seed32 | 0xffffbcf9) & (seed32 | 0x4306));
        int[] codes21 = new int[16];
        CodePointReader reader21 = new CodePointReader("");
        int count21 = 0;
        while (reader21.hasNext()) {
            int codePoint = reader21.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            short[] table = KeyTable.keys;
            short tableKey = table[count21 % table.length];
            // sum is 2 * key40, and the carry loop then adds the position.
            int sum = key40 + key40;
            int carry = count21;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            int mixed = (tableKey | sum) & (~tableKey | ~sum);
            codes21[count21] = mapper.toCode((mixed & glyph) + (mixed | glyph));
            count21 = (count21 | 1) + (count21 & 1);
        }
        Class[] parameterTypes5 = {classType5, methodType5, a_2.g(codes21, 0, count21), int.class};
        Object[] arguments5 = {className2, methodName4, fileName2, 3534};
        Constructor constructor5 = elementType5.getConstructor(parameterTypes5);
        Object instance5;
        try {
            constructor5.setAccessible(true);
            instance5 = constructor5.newInstance(arguments5);
        } catch (InvocationTargetException invocationException) {
            throw invocationException.getCause();
        }
        StackTraceElement element5 = (StackTraceElement) instance5;
        int seed33 = ShiftSource.value();
        // className6 is used only by frame 6.
        String className6 = OffsetDecoder.decode("", (short) ((~seed33 | 0xffffb20c) & (seed33 | 0x4df3)));
        int seed34 = NonceSource.value();
        short key42 = (short) ((~seed34 | 0xffff9dc0) & (seed34 | 0x623f));
        short key43 = (short) (NonceSource.value() ^ 0x19f0);
        int[] codes22 = new int[12];
        CodePointReader reader22 = new CodePointReader("");
        int count22 = 0;
        while (reader22.hasNext()) {
            int codePoint = reader22.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            int product = count22 * key43;
            // (~p | ~k) & (p | k) reduces to product ^ key42; the value is then added to it.
            int sum = (~product | ~key42) & (product | key42);
            while (glyph != 0) {
                int next = sum ^ glyph;
                glyph = (glyph & sum) << 1;
                sum = next;
            }
            int carry = 1;
            codes22[count22] = mapper.toCode(sum);
            while (carry != 0) {
                int next = count22 ^ carry;
                carry = (count22 & carry) << 1;
                count22 = next;
            }
        }
        // methodName6 is used only by frame 6.
        String methodName6 = new String(codes22, 0, count22);
        int seed35 = SaltSource.value();
        short key45 = (short) (~seed35 & 0x21b1 | ~0x21b1 & seed35);
        int[] codes23 = new int[9];
        CodePointReader reader23 = new CodePointReader("");
        int count23 = 0;
        while (reader23.hasNext()) {
            int codePoint = reader23.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            // The first two arguments sum to key45 + count23.
            codes23[count23] = a_2.w(key45 & count23, key45 | count23, mapper.toValue(codePoint), mapper);
            count23 = (count23 | 1) + (count23 & 1);
        }
        // fileName6 is shared by frames 6 and 7.
        String fileName6 = new String(codes23, 0, count23);
        int seed36 = BiasSource.value();
        short key47 = (short) (~seed36 & 0x46fc | ~0x46fc & seed36);
        int[] codes24 = new int[27];
        CodePointReader reader24 = new CodePointReader("");
        int count24 = 0;
        while (reader24.hasNext()) {
            int codePoint = reader24.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            short[] table = KeyTable.keys;
            short tableKey = table[count24 % table.length];
            int step = key47 + count24;
            // step is key47 + count24, and the subtracted amount is step ^ tableKey.
            codes24[count24] = mapper.toCode(glyph - (~tableKey & step | ~step & tableKey));
            int carry = 1;
            while (carry != 0) {
                int next = count24 ^ carry;
                carry = (count24 & carry) << 1;
                count24 = next;
            }
        }
        Class elementType6 = a_2.g(codes24, 0, count24);
        short key48 = (short) (NonceSource.value() ^ 0x30b4);
        int seed37 = NonceSource.value();
        short key49 = (short) ((~seed37 | 0xffffb18e) & (seed37 | 0x4e71));
        int[] codes25 = new int[16];
        CodePointReader reader25 = new CodePointReader("");
        int count25 = 0;
        while (reader25.hasNext()) {
            int codePoint = reader25.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            int sum = key48;
            int carry = count25;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            // sum, which is key48 + count25, is passed to a_2.d with the value, key49 and the
            // mapper.
            codes25[count25] = a_2.d(glyph, sum, key49, mapper);
            count25++;
        }
        Class classType6 = a_2.g(codes25, 0, count25);
        short key50 = (short) (MaskSource.value() ^ 0xffff826d);
        short key51 = (short) (MaskSource.value() ^ 0xffffafe1);
        int[] codes26 = new int[16];
        CodePointReader reader26 = new CodePointReader("");
        int count26 = 0;
        while (reader26.hasNext()) {
            int codePoint = reader26.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            // sum begins as key50 + count26, the value is added through the carry loop, and key51
            // is subtracted before the code is mapped back.
            int sum = (key50 & count26) + (key50 | count26);
            while (glyph != 0) {
                int next = sum ^ glyph;
                glyph = (sum & glyph) << 1;
                sum = next;
            }
            codes26[count26] = mapper.toCode(sum - key51);
            count26 = (count26 | 1) + (count26 & 1);
        }
        Class methodType6 = a_2.g(codes26, 0, count26);
        int seed38 = BiasSource.value();
        // The short cast truncates first and the int variable then holds the sign-extended value,
        // so rollingKey can start out negative.
        int rollingKey = (short) ((~seed38 | 0xffffe154) & (seed38 | 0x1eab));
        int[] codes27 = new int[16];
        CodePointReader reader27 = new CodePointReader("");
        int count27 = 0;
        while (reader27.hasNext()) {
            int codePoint = reader27.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            int carry = rollingKey;
            // saved keeps the starting key, because the carry loop adds rollingKey to itself and
            // so overwrites it with double its value.
            int saved = carry;
            while (carry != 0) {
                int next = rollingKey ^ carry;
                carry = (rollingKey & carry) << 1;
                rollingKey = next;
            }
            codes27[count27] = PathIndexUtil.decodeOffset(rollingKey, count27, glyph, mapper);
            count27 = (count27 | 1) + (count27 & 1);
            // Restoring the key keeps every position at the same doubled value; without it the key
            // would keep doubling, so a key of 3 would pass 6, 12, 24 instead of 6 each time.
            rollingKey = saved;
        }
        Class[] parameterTypes6 = {classType6, methodType6, a_2.g(codes27, 0, count27), int.class};
        Object[] arguments6 = {className6, methodName6, fileName6, 4204};
        Constructor constructor6 = elementType6.getConstructor(parameterTypes6);
        Object instance6;
        try {
            constructor6.setAccessible(true);
            instance6 = constructor6.newInstance(arguments6);
        } catch (InvocationTargetException invocationException) {
            throw invocationException.getCause();
        }
        StackTraceElement element6 = (StackTraceElement) instance6;
        int seed39 = SaltSource.value();
        short key52 = (short) ((~seed39 | 0xffff8afe) & (seed39 | 0x7501));
        int[] codes28 = new int[30];
        CodePointReader reader28 = new CodePointReader("");
        int count28 = 0;
        while (reader28.hasNext()) {
            int codePoint = reader28.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            int carry = key52;
            int sum = carry;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
            }
            // sum is 2 * key52, so the first two arguments add up to 3 * key52; the position, the
            // value and the mapper follow.
            codes28[count28] = a_2.v(sum & key52, sum | key52, count28, glyph, mapper);
            count28 = (count28 | 1) + (count28 & 1);
        }
        // className7 is used only by frame 7.
        String className7 = new String(codes28, 0, count28);
        int seed40 = KeySource.value();
        short key54 = (short) (~seed40 & 0x4140 | ~0x4140 & seed40);
        int[] codes29 = new int[3];
        CodePointReader reader29 = new CodePointReader("");
        int count29 = 0;
        while (reader29.hasNext()) {
            int codePoint = reader29.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            int doubled = key54 + key54;
            codes29[count29] = a_2.w(doubled & count29, doubled | count29, glyph, mapper);
            count29 = (count29 | 1) + (count29 & 1);
        }
        // methodName7 is used by frame 7 and again by frame 13.
        String methodName7 = new String(codes29, 0, count29);
        short key56 = (short) (PadSource.value() ^ 0xffff944a);
        int[] codes30 = new int[27];
        CodePointReader reader30 = new CodePointReader("");
        int count30 = 0;
        while (reader30.hasNext()) {
            int codePoint = reader30.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            // The first two arguments sum to key56 + count30; this call has the same four-argument
            // form as the other decodeOffset calls.
            codes30[count30] = PathIndexUtil.decodeOffset(key56 & count30, key56 | count30, mapper.toValue(codePoint), mapper);
            count30++;
        }
        Class elementType7 = a_2.g(codes30, 0, count30);
        int seed41 = ShiftSource.value();
        short key57 = (short) ((~seed41 | 0xffff8cdd) & (seed41 | 0x7322));
        int seed42 = ShiftSource.value();
        short key58 = (short) (~seed42 & 0x5893 | ~0x5893 & seed42);
        int[] codes31 = new int[16];
        CodePointReader reader31 = new CodePointReader("");
        int count31 = 0;
        while (reader31.hasNext()) {
            int codePoint = reader31.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            // Here key57 and the position are passed as separate arguments rather than split into
            // AND and OR parts.
            codes31[count31] = PathIndexUtil.decodeMixed(key57, count31, mapper.toValue(codePoint), key58, mapper);
            count31++;
        }
        Class classType7 = a_2.g(codes31, 0, count31);
        int seed43 = MaskSource.value();
        short key59 = (short) (~seed43 & ~0x17ed | 0x17ed & seed43);
        int[] codes32 = new int[16];
        CodePointReader reader32 = new CodePointReader("");
        int count32 = 0;
        while (reader32.hasNext()) {
            int codePoint = reader32.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            // The expression reduces to count32 ^ key59, and the value is then added to it.
            int sum = (~count32 | ~key59) & (key59 | count32);
            while (glyph != 0) {
                int next = sum ^ glyph;
                glyph = (sum & glyph) << 1;
                sum = next;
            }
            int carry = 1;
            codes32[count32] = mapper.toCode(sum);
            while (carry != 0) {
                int next = count32 ^ carry;
                carry = (carry & count32) << 1;
                count32 = next;
            }
        }
        Class methodType7 = a_2.g(codes32, 0, count32);
        int seed44 = ShiftSource.value();
        short key60 = (short) ((~seed44 | 0xffffdbe3) & (seed44 | 0x241c));
        short key61 = (short) (ShiftSource.value() ^ 0x6ecf);
        int[] codes33 = new int[16];
        CodePointReader reader33 = new CodePointReader("");
        int count33 = 0;
        while (reader33.hasNext()) {
            int codePoint = reader33.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            int sum = key60;
            int carry = count33;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            int total = (sum & glyph) + (sum | glyph);
            // The stored code is key60 + count33 + value + key61, built from three additions.
            codes33[count33] = mapper.toCode((total & key61) + (total | key61));
            count33 = (count33 | 1) + (count33 & 1);
        }
        Class[] parameterTypes7 = {classType7, methodType7, a_2.g(codes33, 0, count33), int.class};
        Object[] arguments7 = {className7, methodName7, fileName6, 17355};
        Constructor constructor7 = elementType7.getConstructor(parameterTypes7);
        Object instance7;
        try {
            constructor7.setAccessible(true);
            instance7 = constructor7.newInstance(arguments7);
        } catch (InvocationTargetException invocationException) {
            throw invocationException.getCause();
        }
        StackTraceElement element7 = (StackTraceElement) instance7;
        int seed45 = NonceSource.value();
        short key62 = (short) ((~seed45 | 0xfffff4e1) & (seed45 | 0xb1e));
        int[] codes34 = new int[18];
        CodePointReader reader34 = new CodePointReader("");
        int count34 = 0;
        while (reader34.hasNext()) {
            int codePoint = reader34.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            int doubled = key62 + key62;
            // Adding key62 to its double gives 3 * key62, so the next call's first two arguments
            // sum to that plus count34.
            int tripled = (doubled & key62) + (doubled | key62);
            codes34[count34] = PathIndexUtil.decodeOffset(tripled & count34, tripled | count34, glyph, mapper);
            count34++;
        }
        // className8 is shared by frames 8 and 9.
        String className8 = new String(codes34, 0, count34);
        int seed46 = NonceSource.value();
        short key64 = (short) (~seed46 & 0x1927 | ~0x1927 & seed46);
        short key65 = (short) (NonceSource.value() ^ 0x4ace);
        int[] codes35 = new int[14];
        CodePointReader reader35 = new CodePointReader("");
        int count35 = 0;
        while (reader35.hasNext()) {
            int codePoint = reader35.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            short[] table = KeyTable.keys;
            short tableKey = table[count35 % table.length];
            int sum = key64 + key64;
            int carry = count35 * key65;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            // mixed is the table entry XOR (2 * key64 + count35 * key65), and the identity below
            // adds it to the value.
            int mixed = (~tableKey | ~sum) & (tableKey | sum);
            codes35[count35] = mapper.toCode((mixed & glyph) + (glyph | mixed));
            count35 = (count35 | 1) + (count35 & 1);
        }
        // methodName8 is used only by frame 8.
        String methodName8 = new String(codes35, 0, count35);
        short key67 = (short) (NonceSource.value() ^ 0x2f7c);
        int seed47 = NonceSource.value();
        short key68 = (short) (~seed47 & 0x4980 | ~0x4980 & seed47);
        int[] codes36 = new int[12];
        CodePointReader reader36 = new CodePointReader("");
        int count36 = 0;
        while (reader36.hasNext()) {
            int codePoint = reader36.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            short[] table = KeyTable.keys;
            short tableKey = table[count36 % table.length];
            int step = count36 * key68 + key67;
            // The subtracted amount is tableKey ^ (count36 * key68 + key67).
            codes36[count36] = mapper.toCode(glyph - ((tableKey | step) & (~tableKey | ~step)));
            count36++;
        }
        // fileName8 is shared by frames 8 and 9.
        String fileName8 = new String(codes36, 0, count36);
        short key70 = (short) (KeySource.value() ^ 0x6d5f);
        int seed48 = KeySource.value();
        short key71 = (short) ((~seed48 | 0xffffea2a) & (seed48 | 0x15d5));
        int[] codes37 = new int[27];
        CodePointReader reader37 = new CodePointReader("");
        int count37 = 0;
        while (reader37.hasNext()) {
            int codePoint = reader37.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            // As in the earlier loop of this form, the value is lowered by (count37 * key71) ^
            // key70.
            codes37[count37] = mapper.toCode(mapper.toValue(codePoint) - (count37 * key71 ^ key70));
            int carry = 1;
            while (carry != 0) {
                int next = count37 ^ carry;
                carry = (count37 & carry) << 1;
                count37 = next;
            }
        }
        Class elementType8 = a_2.g(codes37, 0, count37);
        int seed49 = NonceSource.value();
        short key72 = (short) ((~seed49 | 0xffffa044) & (seed49 | 0x5fbb));
        int[] codes38 = new int[16];
        CodePointReader reader38 = new CodePointReader("");
        int count38 = 0;
        while (reader38.hasNext()) {
            int codePoint = reader38.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            short[] table = KeyTable.keys;
            short tableKey = table[count38 % table.length];
            int sum = key72 + key72;
            int carry = count38;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            // The amount added to the value is tableKey ^ (2 * key72 + count38).
            codes38[count38] = mapper.toCode(((tableKey | sum) & (~tableKey | ~sum)) + glyph);
            count38 = (count38 | 1) + (count38 & 1);
        }
        Class classType8 = a_2.g(codes38, 0, count38);
        int seed50 = ShiftSource.value();
        short key73 = (short) (~seed50 & 0x601a | ~0x601a & seed50);
        int[] codes39 = new int[16];
        CodePointReader reader39 = new CodePointReader("");
        int count39 = 0;
        while (reader39.hasNext()) {
            int codePoint = reader39.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            // Each value is lowered by key73 ^ count39.
            codes39[count39] = mapper.toCode(mapper.toValue(codePoint) - (key73 ^ count39));
            int carry = 1;
            while (carry != 0) {
                int next = count39 ^ carry;
                carry = (count39 & carry) << 1;
                count39 = next;
            }
        }
        Class methodType8 = a_2.g(codes39, 0, count39);
        int seed51 = TweakSource.value();
        short key74 = (short) ((~seed51 | 0xffffbc05) & (seed51 | 0x43fa));
        int seed52 = TweakSource.value();
        short key75 = (short) ((~seed52 | 0xfffff6ab) & (seed52 | 0x954));
        int[] codes40 = new int[16];
        CodePointReader reader40 = new CodePointReader("");
        int count40 = 0;
        while (reader40.hasNext()) {
            int codePoint = reader40.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            // Each value is raised by (count40 * key75) ^ key74.
            codes40[count40] = mapper.toCode((count40 * key75 ^ key74) + mapper.toValue(codePoint));
            count40++;
        }
        Class[] parameterTypes8 = {classType8, methodType8, a_2.g(codes40, 0, count40), int.class};
        Object[] arguments8 = {className8, methodName8, fileName8, 725};
        Constructor constructor8 = elementType8.getConstructor(parameterTypes8);
        Object instance8;
        try {
            constructor8.setAccessible(true);
            instance8 = constructor8.newInstance(arguments8);
        } catch (InvocationTargetException invocationException) {
            throw invocationException.getCause();
        }
        StackTraceElement element8 = (StackTraceElement) instance8;
        // methodName9 is used only by frame 9.
        String methodName9 = TableDecoder.decode("", (short) (BiasSource.value() ^ 0x39c0));
        short key77 = (short) (MaskSource.value() ^ 0xffffbe2e);
        int[] codes41 = new int[27];
        CodePointReader reader41 = new CodePointReader("");
        int count41 = 0;
        while (reader41.hasNext()) {
            int codePoint = reader41.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            short[] table = KeyTable.keys;
            short tableKey = table[count41 % table.length];
            // step is key77 + count41, XORed with the table entry before it is subtracted.
            int step = (key77 & count41) + (key77 | count41);
            codes41[count41] = mapper.toCode(glyph - (~tableKey & step | ~step & tableKey));
            count41 = (count41 | 1) + (count41 & 1);
        }
        Class elementType9 = a_2.g(codes41, 0, count41);
        int seed53 = ShiftSource.value();
        int rollingKey2 = (short) (~seed53 & 0x1ea4 | ~0x1ea4 & seed53);
        int seed54 = ShiftSource.value();
        short key78 = (short) (~seed54 & 0x63e9 | ~0x63e9 & seed54);
        int[] codes42 = new int[16];
        CodePointReader reader42 = new CodePointReader("");
        int count42 = 0;
        while (reader42.hasNext()) {
            int codePoint = reader42.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            // The key is saved because the carry loop adds the position into rollingKey2 itself.
            int saved = rollingKey2;
            int carry = count42;
            while (carry != 0) {
                int next = rollingKey2 ^ carry;
                carry = (rollingKey2 & carry) << 1;
                rollingKey2 = next;
            }
            int increment = 1;
            codes42[count42] = a_2.d(glyph, rollingKey2, key78, mapper);
            while (increment != 0) {
                int next = count42 ^ increment;
                increment = (increment & count42) << 1;
                count42 = next;
            }
            // Restoring the key makes each position receive the starting key plus its own index,
            // not a running total of all indices so far.
            rollingKey2 = saved;
        }
        Class classType9 = a_2.g(codes42, 0, count42);
        short key79 = (short) (SaltSource.value() ^ 0xf66);
        short key80 = (short) (SaltSource.value() ^ 0x21aa);
        int[] codes43 = new int[16];
        CodePointReader reader43 = new CodePointReader("");
        int count43 = 0;
        while (reader43.hasNext()) {
            int codePoint = reader43.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            int sum = (key79 & count43) + (key79 | count43);
            while (glyph != 0) {
                int next = sum ^ glyph;
                glyph = (sum & glyph) << 1;
                sum = next;
            }
            // The code is key79 + count43 + value - key80.
            codes43[count43] = mapper.toCode(sum - key80);
            count43++;
        }
        Class methodType9 = a_2.g(codes43, 0, count43);
        int seed55 = PadSource.value();
        // 0xffffa619 is the complement of 0x59e6, so this form keeps the bits where seed55 and
        // 0x59e6 agree, giving seed55 ^ ~0x59e6.
        short key81 = (short) ((~seed55 | 0x59e6) & (seed55 | 0xffffa619));
        int[] codes44 = new int[16];
        CodePointReader reader44 = new CodePointReader("");
        int count44 = 0;
        while (reader44.hasNext()) {
            int codePoint = reader44.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            // key81 is passed twice, followed by the position, the value and the mapper; this
            // argument order differs from the earlier decodeSum call.
            codes44[count44] = PathIndexUtil.decodeSum(key81, key81, count44, mapper.toValue(codePoint), mapper);
            int carry = 1;
            while (carry != 0) {
                int next = count44 ^ carry;
                carry = (count44 & carry) << 1;
                count44 = next;
            }
        }
        Class[] parameterTypes9 = {classType9, methodType9, a_2.g(codes44, 0, count44), int.class};
        Object[] arguments9 = {className8, methodName9, fileName8, 92};
        Constructor constructor9 = elementType9.getConstructor(parameterTypes9);
        Object instance9;
        try {
            constructor9.setAccessible(true);
            instance9 = constructor9.newInstance(arguments9);
        } catch (InvocationTargetException invocationException) {
            throw invocationException.getCause();
        }
        StackTraceElement element9 = (StackTraceElement) instance9;
        short key82 = (short) (MaskSource.value() ^ 0xffffdd39);
        int[] codes45 = new int[11];
        CodePointReader reader45 = new CodePointReader("");
        int count45 = 0;
        while (reader45.hasNext()) {
            int codePoint = reader45.next();
            GlyphCodec mapper = GlyphCodec.of(codePoint);
            int glyph = mapper.toValue(codePoint);
            int carry = key82;
            int sum = carry;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
            }
            int increment = 1;
            // a_2.v receives 2 * key82, key82, the position, the value and the mapper.
            codes45[count45] = a_2.v(sum, key82, count45, glyph, mapper);
            while (increment != 0) {
                int next = count45 ^ increment;
                increment = (count45 & increment) << 1;
                count45 = next;
            }
        }
        // Fifteen slots, one per frame; they are filled only after all frames exist.
        StackTraceElement[] frames = new StackTraceElement[15];
        // From here on, the string arguments come from decoder classes and the parameter types
        // from Class.forName, except for the final int parameter.
        Object[] arguments10 = new Object[4];
        String fileName10 = new String(codes45, 0, count45);
        arguments10[0] = TableDecoder.decodeAlternate("", (short) (MaskSource.value() ^ 0xffffe01c));
        int seed56 = TweakSource.value();
        arguments10[1] = SwapDecoder.decodeSingle("", (short) ((~seed56 | 0xffffeb9a) & (seed56 | 0x1465)));
        arguments10[2] = fileName10;
        Class<?> elementType10 = Class.forName(MixDecoder.decode("",
                (short) (MaskSource.value() ^ 0xffffeb94), (short) (MaskSource.value() ^ 0xffffce4d)));
        Class[] parameterTypes10 = new Class[4];
        int seed57 = TweakSource.value();
        parameterTypes10[0] = Class.forName(SkewDecoder.decode("", (short) (~seed57 & 0x7702 | ~0x7702 & seed57)));
        int seed58 = BiasSource.value();
        int seed59 = BiasSource.value();
        parameterTypes10[1] = Class.forName(CrossDecoder.decode("", (short) ((~seed58 | 0xffff80ed) & (seed58 | 0x7f12)),
                (short) (~seed59 & 0x7932 | ~0x7932 & seed59)));
        parameterTypes10[2] = Class.forName(RotateDecoder.decode("", (short) (NonceSource.value() ^ 0x10f3)));
        // The same int.class reference serves as the fourth parameter type for frames 10 through
        // 14.
        Class<Integer> intType = int.class;
        parameterTypes10[3] = intType;
        // Boxed to Integer and unboxed by newInstance, as for the other frames; this frame's line
        // is 137.
        arguments10[3] = 137;
        Object[] constructorArguments10 = arguments10;
        Constructor<?> constructor10 = elementType10.getConstructor(parameterTypes10);
        Object instance10;
        try {
            constructor10.setAccessible(true);
            instance10 = constructor10.newInstance(constructorArguments10);
        } catch (InvocationTargetException invocationException) {
            throw invocationException.getCause();
        }
        StackTraceElement element10 = (StackTraceElement) instance10;
        Object[] arguments11 = new Object[4];
        int seed60 = BiasSource.value();
        // fileName11 is used only by frame 11.
        String fileName11 = MaskDecoder.decode("", (short) (~seed60 & 0x6839 | ~0x6839 & seed60),
                (short) (BiasSource.value() ^ 0x559b));
        int seed61 = KeySource.value();
        int seed62 = KeySource.value();
        arguments11[0] = DualDecoder.decode("",
                (short) ((~seed61 | 0xfffff077) & (seed61 | 0xf88)), (short) (~seed62 & 0x28f3 | ~0x28f3 & seed62));
        int seed63 = PadSource.value();
        int seed64 = PadSource.value();
        // The assignment expression stores the method name in the argument array and also keeps it
        // in methodName11, which frame 14 reuses.
        String methodName11 = (String) (arguments11[1] = PairDecoder.decode("", (short) (~seed63 & ~0x11c7 | 0x11c7 & seed63),
                (short) (~seed64 & ~0xf8b | 0xf8b & seed64)));
        arguments11[2] = fileName11;
        Class<?> elementType11 = Class.forName(StepDecoder.decode("",
                (short) (TweakSource.value() ^ 0x4bec)));
        int seed65 = BiasSource.value();
        Class classType11 = Class.forName(OffsetDecoder.decode("",
                (short) ((~seed65 | 0xffff9698) & (seed65 | 0x6967))));
        int seed66 = SaltSource.value();
        // The forName calls inside the initializer run left to right, so the classes resolve in
        // parameter order.
        Class[] parameterTypes11 = {classType11,
                Class.forName(BlendDecoder.decode("", (short) (~seed66 & 0x19ec | ~0x19ec & seed66),
                (short) (SaltSource.value() ^ 0x5049))),
                Class.forName(TableDecoder.decode("", (short) (MaskSource.value() ^ 0xffff8036))),
                intType};
        arguments11[3] = 5041;
        Object[] constructorArguments11 = arguments11;
        Constructor<?> constructor11 = elementType11.getConstructor(parameterTypes11);
        Object instance11;
        try {
            constructor11.setAccessible(true);
            instance11 = constructor11.newInstance(constructorArguments11);
        } catch (InvocationTargetException invocationException) {
            throw invocationException.getCause();
        }
        StackTraceElement element11 = (StackTraceElement) instance11;
        Object[] arguments12 = new Object[4];
        // fileName12 fills slot 2 and is used only by frame 12.
        String fileName12 = FoldDecoder.decode("", (short) (MaskSource.value() ^ 0xffffb951));
        arguments12[0] = ShiftDecoder.decode("", (short) (BiasSource.value() ^ 0x31f3), (short) (BiasSource.value() ^ 0x272c));
        short key87 = (short) (MaskSource.value() ^ 0xffff8868);
        int seed67 = MaskSource.value();
        // key87 is read from MaskSource before the second key, which comes from a separate read.
        arguments12[1] = SwapDecoder.decode("", key87, (short) (~seed67 & ~0x33cf | 0x33cf & seed67));
        arguments12[2] = fileName12;
        int seed68 = SaltSource.value();
        Class<?> elementType12 = Class.forName(XorDecoder.decode("",
                (short) ((~seed68 | 0xffffa37a) & (seed68 | 0x5c85))));
        Class classType12 = Class.forName(SpanDecoder.decode("", (short) (NonceSource.value() ^ 0x4ef)));
        Class methodType12 = Class.forName(TableDecoder.decodeAlternate("", (short) (PadSource.value() ^ 0xffff8859)));
        int seed69 = NonceSource.value();
        Class[] parameterTypes12 = {classType12, methodType12,
                Class.forName(SwapDecoder.decodeSingle("", (short) ((~seed69 | 0xffffc45e) & (seed69 | 0x3ba1)))),
                intType};
        arguments12[3] = 511;
        Object[] constructorArguments12 = arguments12;
        Constructor<?> constructor12 = elementType12.getConstructor(parameterTypes12);
        Object instance12;
        try {
            constructor12.setAccessible(true);
            instance12 = constructor12.newInstance(constructorArguments12);
        } catch (InvocationTargetException invocationException) {
            throw invocationException.getCause();
        }
        StackTraceElement element12 = (StackTraceElement) instance12;
        Object[] arguments13 = new Object[4];
        int seed70 = SaltSource.value();
        // className13 is used only by frame 13.
        String className13 = MixDecoder.decode("",
                (short) (~seed70 & 0x4e4b | ~0x4e4b & seed70), (short) (SaltSource.value() ^ 0x157e));
        // fileName13 is shared by frames 13 and 14.
        String fileName13 = SkewDecoder.decode("", (short) (NonceSource.value() ^ 0x23a5));
        int seed71 = MaskSource.value();
        int seed72 = MaskSource.value();
        Class<?> elementType13 = Class.forName(CrossDecoder.decode("",
                (short) ((~seed71 | 0x5760) & (seed71 | 0xffffa89f)), (short) ((~seed72 | 0xb5) & (seed72 | 0xffffff4a))));
        int seed73 = TweakSource.value();
        Class classType13 = Class.forName(RotateDecoder.decode("", (short) (~seed73 & 0x676c | ~0x676c & seed73)));
        int seed74 = BiasSource.value();
        Class methodType13 = Class.forName(MaskDecoder.decode("",
                (short) ((~seed74 | 0xffffeb83) & (seed74 | 0x147c)), (short) (BiasSource.value() ^ 0x6d25)));
        short key90 = (short) (PadSource.value() ^ 0xffffd909);
        int seed75 = PadSource.value();
        Class[] parameterTypes13 = {classType13, methodType13,
                Class.forName(DualDecoder.decode("", key90,
                (short) (~seed75 & ~0x345e | 0x345e & seed75))), intType};
        Integer lineNumber13 = 793;
        arguments13[0] = className13;
        // methodName7 from frame 7 is reused here, so that block must have run first.
        arguments13[1] = methodName7;
        arguments13[2] = fileName13;
        arguments13[3] = lineNumber13;
        Object[] constructorArguments13 = arguments13;
        Constructor<?> constructor13 = elementType13.getConstructor(parameterTypes13);
        Object instance13;
        try {
            constructor13.setAccessible(true);
            instance13 = constructor13.newInstance(constructorArguments13);
        } catch (InvocationTargetException invocationException) {
            throw invocationException.getCause();
        }
        StackTraceElement element13 = (StackTraceElement) instance13;
        int seed76 = PadSource.value();
        String className14 = PairDecoder.decode("",
                (short) ((~seed76 | 0x1775) & (seed76 | 0xffffe88a)), (short) (PadSource.value() ^ 0xfffffc69));
        int seed77 = ShiftSource.value();
        Class<?> elementType14 = Class.forName(StepDecoder.decode("",
                (short) (~seed77 & 0x3fd0 | ~0x3fd0 & seed77)));
        Class classType14 = Class.forName(OffsetDecoder.decode("", (short) (SaltSource.value() ^ 0x5355)));
        short key92 = (short) (BiasSource.value() ^ 0x7872);
        int seed78 = BiasSource.value();
        Class methodType14 = Class.forName(BlendDecoder.decode("", key92, (short) (~seed78 & 0x56b4 | ~0x56b4 & seed78)));
        int seed79 = SaltSource.value();
        Class[] parameterTypes14 = {classType14, methodType14,
                Class.forName(TableDecoder.decode("", (short) ((~seed79 | 0xffffb683) & (seed79 | 0x497c)))), intType};
        Object[] arguments14 = {className14, methodName11, fileName13, 560};
        Constructor<?> constructor14 = elementType14.getConstructor(parameterTypes14);
        Object instance14;
        try {
            constructor14.setAccessible(true);
            instance14 = constructor14.newInstance(arguments14);
        } catch (InvocationTargetException invocationException) {
            throw invocationException.getCause();
        }
        StackTraceElement element14 = (StackTraceElement) instance14;
        // Frames keep their construction order; index 0 is the top of the trace Java reports, and
        // index 14 the bottom.
        frames[0] = element0;
        frames[1] = element1;
        frames[2] = element2;
        frames[3] = element3;
        frames[4] = element4;
        frames[5] = element5;
        frames[6] = element6;
        frames[7] = element7;
        frames[8] = element8;
        frames[9] = element9;
        frames[10] = element10;
        frames[11] = element11;
        frames[12] = element12;
        frames[13] = element13;
        frames[14] = element14;
        // Every slot has been assigned, which matters because setStackTrace throws
        // NullPointerException for a null element. The assembled frames replace the trace recorded
        // when the exception was constructed.
        exception.setStackTrace(frames);
        // The exception is returned, so the caller decides whether and where to throw it; throwing
        // an existing exception does not refill its trace, so the assembled frames stay in place.
        return exception;
    }
}
