/*
 * Reacts to content changes by querying a value through reflection and, when that value is 1,
 * handing a TamperFlags object to a DeviceReporter. onChange forwards to handleChange, which first
 * calls the superclass handler. It then builds class and method names character by character from
 * StringCursor input, Strategy mappings and seeds drawn from several number sources, and resolves
 * them by reflection. A ContentResolver is taken from the application context and passed, with a
 * name and 0, to a static lookup. Only for a result of 1 does it obtain a reporter, pass it the
 * flags and run the a_2.t check; when that check is false, a second reporter is fetched and told
 * to report. Any throwable, including causes unwrapped from reflective calls, leaves through
 * rethrow unchanged.
 */
package com.pelriren.pelnelin;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import orion.acquila.libra.core.AppContextHolder;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.DeviceReporter;
import orion.acquila.libra.core.KeyTable;
import orion.acquila.libra.core.LocationTask;
import orion.acquila.libra.core.PcgRandom;
import orion.acquila.libra.core.RandomSource;
import orion.acquila.libra.core.ReceiverRegistrar;
import orion.acquila.libra.core.SecureRng;
import orion.acquila.libra.core.StringCursor;
import orion.acquila.libra.core.Strategy;
import orion.acquila.libra.core.TamperFlags;
import orion.acquila.libra.core.ValueCache;

class PelneLinService$2 extends ContentObserver {

    final PelneLinService this$0;

    public PelneLinService$2(final PelneLinService this$0, final Handler handler) {
        super(handler);
        this.this$0 = this$0;
    }

    private Object handleChange(final int n, final Object... array) {
        try {
            // Only an opcode whose remainder against the key is 2 does any work; every other value
            // returns null before the superclass hears of the change.
            if (n % (0x1B01EA8 ^ ConstantPool.getKey()) != 2) {
                return null;
            }
            // The selfChange flag is unboxed from the first argument, so a missing or non-Boolean
            // first element fails here, before any reflection.
            super.onChange((boolean) array[0]);
            final Context context = AppContextHolder.appContext;
            final int source = RandomSource.nextInt2();
            // seed is the complement of source XOR 0x2E7, kept to 16 bits; step on the next line
            // uses the same complement-of-XOR form.
            final short seed = (short) (~source & ~0x2E7 | 0x2E7 & source);
            final int source2 = RandomSource.nextInt2();
            final short step = (short) (~source2 & ~0x202B | 0x202B & source2);
            final int[] array2 = new int[23];
            final StringCursor key = new StringCursor("");
            int index = 0;
            while (key.hasNext()) {
                final int char1 = key.readChar();
                final Strategy forCode = Strategy.forCode(char1);
                final int offsetOf = forCode.offsetOf(char1);
                // keyTable is read modulo its length, so the index wraps instead of running past
                // the table.
                final short mask = ReceiverRegistrar.keyTable[index % ReceiverRegistrar.keyTable.length];
                // shift is index * step plus twice the seed, and the next line's mask-and-shift
                // expression equals mask ^ shift.
                final int shift = index * step + (seed + seed);
                final int xor = ~mask & shift | ~shift & mask;
                // (xor & offsetOf) + (offsetOf | xor) always equals offsetOf + xor: with 6 and 3
                // it gives 2 + 7 = 9.
                array2[index] = forCode.mapChar((xor & offsetOf) + (offsetOf | xor));
                index++;
            }
            // The result is used as a Class, the declaring class searched for the method resolved
            // next.
            final Class<?> contextClass = androidx.compose.ui.focus.a_2.g(array2, 0, index);
            final int source3 = RandomSource.nextInt2();
            final short seed2 = (short) (~source3 & ~0x708D | 0x708D & source3);
            final int source4 = RandomSource.nextInt2();
            final short step2 = (short) (~source4 & ~0x1567 | 0x1567 & source4);
            final int[] array3 = new int[18];
            final StringCursor key2 = new StringCursor("");
            int index2 = 0;
            while (key2.hasNext()) {
                final int char1 = key2.readChar();
                final Strategy forCode = Strategy.forCode(char1);
                final int offsetOf = forCode.offsetOf(char1);
                // XOR binds after + and *, so each character is offsetOf minus (table entry ^
                // (index2 * step2 + seed2)).
                array3[index2] = forCode.mapChar(offsetOf - (ReceiverRegistrar.keyTable[index2 % ReceiverRegistrar.keyTable.length] ^ index2 * step2 + seed2));
                index2++;
            }
            // The resolved Method is invoked on the application context with no arguments, and its
            // result is cast to ContentResolver.
            final Method resolverGetter = androidx.compose.ui.focus.a_2.x(array3, 0, index2, contextClass, null);
            final Object resolverObject;
            try {
                // setAccessible lets the call go through even when the resolved member is not
                // public.
                resolverGetter.setAccessible(true);
                resolverObject = resolverGetter.invoke(context, (Object[]) null);
            } catch (final InvocationTargetException e) {
                // Unwrapping the cause sends the method's own exception, not the reflection
                // wrapper, to the outer catch.
                throw e.getCause();
            }
            final ContentResolver resolver = (ContentResolver) resolverObject;
            final int source5 = ConstantPool.getKey();
            // 0xFFFFF1A2 is the complement of 0xE5D, so (~s | ~K) & (s | K) reduces to source5 ^
            // 0xE5D before the short cast.
            final short seed3 = (short) ((~source5 | 0xFFFFF1A2) & (source5 | 0xE5D));
            final int source6 = ConstantPool.getKey();
            final short step3 = (short) (~source6 & 0x9E5 | ~0x9E5 & source6);
            final int[] array4 = new int[11];
            final StringCursor key3 = new StringCursor("");
            int index3 = 0;
            while (key3.hasNext()) {
                final int char1 = key3.readChar();
                final Strategy forCode = Strategy.forCode(char1);
                final int offsetOf = forCode.offsetOf(char1);
                final int product = index3 * step3;
                array4[index3] = forCode.mapChar(offsetOf - ((~product | ~seed3) & (product | seed3)));
                index3++;
            }
            // This string becomes the name argument of the lookup invoked below.
            final String name = new String(array4, 0, index3);
            final int source7 = PcgRandom.getInt();
            // The same complement pairing applies here: 0xFFFFB64A is ~0x49B5, so seed4 is source7
            // ^ 0x49B5.
            final short seed4 = (short) ((~source7 | 0xFFFFB64A) & (source7 | 0x49B5));
            final int[] array5 = new int[32];
            final StringCursor key4 = new StringCursor("");
            int index4 = 0;
            while (key4.hasNext()) {
                final int char1 = key4.readChar();
                final Strategy forCode = Strategy.forCode(char1);
                final int offsetOf = forCode.offsetOf(char1);
                final short mask = ReceiverRegistrar.keyTable[index4 % ReceiverRegistrar.keyTable.length];
                final int shift = seed4 + seed4 + index4;
                // (~mask | ~shift) & (mask | shift) is mask ^ shift, which is added to the
                // character offset.
                array5[index4] = forCode.mapChar(((~mask | ~shift) & (mask | shift)) + offsetOf);
                index4++;
            }
            final Class<?> lookupClass = androidx.compose.ui.focus.a_2.g(array5, 0, index4);
            final int source8 = PcgRandom.getInt();
            final short seed5 = (short) ((~source8 | 0xFFFFCDF6) & (source8 | 0x3209));
            final int[] array6 = new int[31];
            final StringCursor key5 = new StringCursor("");
            int index5 = 0;
            while (key5.hasNext()) {
                final int char1 = key5.readChar();
                final Strategy forCode = Strategy.forCode(char1);
                // ~index5 & seed5 | ~seed5 & index5 is seed5 ^ index5, which is subtracted from
                // the offset.
                array6[index5] = forCode.mapChar(forCode.offsetOf(char1) - (~index5 & seed5 | ~seed5 & index5));
                // Adds one to index5 by XOR and carry: from 1 the loop gives sum 0 with carry 2,
                // then sum 2 with carry 0, leaving 2.
                int carry = 1;
                while (carry != 0) {
                    final int sum = index5 ^ carry;
                    carry = (index5 & carry) << 1;
                    index5 = sum;
                }
            }
            final Class<?> resolverClass = androidx.compose.ui.focus.a_2.g(array6, 0, index5);
            final int source9 = ValueCache.getCachedValue();
            // The two constants are complements, so seed6 reduces to source9 ^ 0xFFFF8546,
            // truncated to short.
            final short seed6 = (short) ((~source9 | 0x7AB9) & (source9 | 0xFFFF8546));
            final short step6 = (short) (ValueCache.getCachedValue() ^ 0xFFFFC8A3);
            final int[] array7 = new int[16];
            final StringCursor key6 = new StringCursor("");
            int index6 = 0;
            while (key6.hasNext()) {
                final int char1 = key6.readChar();
                final Strategy forCode = Strategy.forCode(char1);
                final int offsetOf = forCode.offsetOf(char1);
                final int product = index6 * step6;
                array7[index6] = forCode.mapChar((~seed6 & product | ~product & seed6) + offsetOf);
                // (index6 & 1) + (index6 | 1) is index6 + 1, because a & b plus a | b equals a +
                // b.
                index6 = (index6 & 1) + (index6 | 1);
            }
            // The parameter types must line up with the arguments below, in order: resolver, name
            // and the int 0. If no declared method has this signature, getDeclaredMethod throws
            // NoSuchMethodException, which the outer catch rethrows.
            final Class<?>[] parameterTypes = {resolverClass, androidx.compose.ui.focus.a_2.g(array7, 0, index6), int.class};
            final Object[] arguments = {resolver, name, 0};
            // getDeclaredMethod searches only the methods declared on lookupClass itself, public
            // or not; the name comes from LocationTask.decodeStringAlt with a key from ValueCache.
            final Method lookup = lookupClass.getDeclaredMethod(LocationTask.decodeStringAlt("", (short) (ValueCache.getCachedValue() ^ 0xFFFFEB32)), parameterTypes);
            final Object result;
            try {
                lookup.setAccessible(true);
                // Method.invoke ignores a null receiver only for static methods, so the lookup
                // must be static or this call throws.
                result = lookup.invoke(null, arguments);
            } catch (final InvocationTargetException e) {
                throw e.getCause();
            }
            // The result is unboxed from Integer. Only 1 enters the reporting branch; any other
            // value falls through to return null, and a null result throws NullPointerException,
            // which the outer catch rethrows.
            if (((Integer) result).intValue() == 1) {
                final int source10 = PcgRandom.getInt();
                final short seed7 = (short) (~source10 & 0x3FBC | ~0x3FBC & source10);
                final int[] array8 = new int[25];
                final StringCursor key7 = new StringCursor("");
                int index7 = 0;
                while (key7.hasNext()) {
                    final int char1 = key7.readChar();
                    final Strategy forCode = Strategy.forCode(char1);
                    final int offsetOf = forCode.offsetOf(char1);
                    // Inside the parentheses, (seed7 & index7) + (seed7 | index7) is seed7 +
                    // index7, XORed with the table entry before it is subtracted.
                    array8[index7] = forCode.mapChar(offsetOf - (ReceiverRegistrar.keyTable[index7 % ReceiverRegistrar.keyTable.length] ^ (seed7 & index7) + (seed7 | index7)));
                    int carry = 1;
                    while (carry != 0) {
                        final int sum = index7 ^ carry;
                        carry = (index7 & carry) << 1;
                        index7 = sum;
                    }
                }
                final Class<?> reporterClass = androidx.compose.ui.focus.a_2.g(array8, 0, index7);
                final short seed8 = (short) (ValueCache.getCachedValue() ^ 0xFFFFD3F0);
                final int source11 = ValueCache.getCachedValue();
                final short step8 = (short) ((~source11 | 0x6093) & (source11 | 0xFFFF9F6C));
                final int[] array9 = new int[2];
                final StringCursor key8 = new StringCursor("");
                int index8 = 0;
                while (key8.hasNext()) {
                    final int char1 = key8.readChar();
                    final Strategy forCode = Strategy.forCode(char1);
                    array9[index8] = androidx.compose.ui.focus.a_2.y(seed8, index8, forCode.offsetOf(char1), step8, forCode);
                    index8++;
                }
                // The returned Method is called statically with no arguments, and its result is
                // cast to DeviceReporter, so it must return that type.
                final Method reporterGetter = androidx.compose.ui.focus.a_2.p(array9, 0, index8, reporterClass, null);
                final Object reporterObject;
                try {
                    reporterGetter.setAccessible(true);
                    reporterObject = reporterGetter.invoke(null, (Object[]) null);
                } catch (final InvocationTargetException e) {
                    throw e.getCause();
                }
                final DeviceReporter reporter = (DeviceReporter) reporterObject;
                // A fresh TamperFlags is the only argument of the reporter method resolved below.
                final TamperFlags tamperFlags = new TamperFlags();
                final short seed9 = (short) (KeyTable.getKeyInt() ^ 0x6CEC);
                final short step9 = (short) (KeyTable.getKeyInt() ^ 0x5065);
                final int[] array10 = new int[25];
                final StringCursor key9 = new StringCursor("");
                int index9 = 0;
                while (key9.hasNext()) {
                    final int char1 = key9.readChar();
                    final Strategy forCode = Strategy.forCode(char1);
                    int offsetOf = forCode.offsetOf(char1);
                    // sum starts at seed9 + index9, and the carry loop adds offsetOf without using
                    // +. For 5 plus 3, sum passes through 6, 4, 0 and 8 while the carry goes 2, 4,
                    // 8, 0, ending at 8.
                    int sum = seed9 + index9;
                    while (offsetOf != 0) {
                        final int partial = sum ^ offsetOf;
                        offsetOf = (offsetOf & sum) << 1;
                        sum = partial;
                    }
                    array10[index9] = forCode.mapChar(sum - step9);
                    index9++;
                }
                final Class<?> reporterType = androidx.compose.ui.focus.a_2.g(array10, 0, index9);
                final short seed10 = (short) (RandomSource.nextInt2() ^ 0xFFFF852F);
                final int[] array11 = new int[25];
                final StringCursor key10 = new StringCursor("");
                int index10 = 0;
                while (key10.hasNext()) {
                    final int char1 = key10.readChar();
                    final Strategy forCode = Strategy.forCode(char1);
                    int offsetOf = forCode.offsetOf(char1);
                    // Starting sum and addend at the same value makes the loop double it: a ^ a is
                    // 0 and the carry is 2a, so sum ends at 2 * seed10.
                    int addend = seed10;
                    int sum = addend;
                    while (addend != 0) {
                        final int partial = sum ^ addend;
                        addend = (addend & sum) << 1;
                        sum = partial;
                    }
                    // total starts at 2 * seed10 + index10, and the following loop adds the
                    // character offset to it.
                    int total = sum + index10;
                    while (offsetOf != 0) {
                        final int partial = total ^ offsetOf;
                        offsetOf = (offsetOf & total) << 1;
                        total = partial;
                    }
                    array11[index10] = forCode.mapChar(total);
                    int carry = 1;
                    while (carry != 0) {
                        final int next = index10 ^ carry;
                        carry = (index10 & carry) << 1;
                        index10 = next;
                    }
                }
                final Class<?>[] flagTypes = {androidx.compose.ui.focus.a_2.g(array11, 0, index10)};
                final Object[] flagArguments = {tamperFlags};
                final short seed11 = (short) (RandomSource.nextInt2() ^ 0xFFFFE13F);
                final int[] array12 = new int[2];
                final StringCursor key11 = new StringCursor("");
                int index11 = 0;
                while (key11.hasNext()) {
                    final int char1 = key11.readChar();
                    final Strategy forCode = Strategy.forCode(char1);
                    final int offsetOf = forCode.offsetOf(char1);
                    // sum begins at three times seed11 and the loop adds index11, so the character
                    // is offsetOf - (3 * seed11 + index11).
                    int sum = seed11 + seed11 + seed11;
                    int addend = index11;
                    while (addend != 0) {
                        final int partial = sum ^ addend;
                        addend = (sum & addend) << 1;
                        sum = partial;
                    }
                    array12[index11] = forCode.mapChar(offsetOf - sum);
                    int carry = 1;
                    while (carry != 0) {
                        final int next = index11 ^ carry;
                        carry = (index11 & carry) << 1;
                        index11 = next;
                    }
                }
                // getMethod finds only public methods, inherited ones included, so the flag-taking
                // method must be public on reporterType or a supertype.
                final Method flagSetter = reporterType.getMethod(new String(array12, 0, index11), flagTypes);
                try {
                    flagSetter.setAccessible(true);
                    // The flags go to the reporter obtained above, before the check that may lead
                    // to report.
                    flagSetter.invoke(reporter, flagArguments);
                } catch (final InvocationTargetException e) {
                    throw e.getCause();
                }
                final short seed12 = (short) (ConstantPool.getKey() ^ 0x764A);
                final int[] array13 = new int[4];
                final StringCursor key12 = new StringCursor("");
                int index12 = 0;
                while (key12.hasNext()) {
                    final int char1 = key12.readChar();
                    final Strategy forCode = Strategy.forCode(char1);
                    final int offsetOf = forCode.offsetOf(char1);
                    // The two values passed to a_2.w, doubled & index12 and doubled | index12,
                    // always add up to doubled + index12.
                    final int doubled = seed12 + seed12;
                    array13[index12] = androidx.compose.ui.focus.a_2.w(doubled & index12, doubled | index12, offsetOf, forCode);
                    index12 = (index12 | 1) + (index12 & 1);
                }
                final String expected = new String(array13, 0, index12);
                final int source12 = KeyTable.getKeyInt();
                final short seed13 = (short) ((~source12 | 0xFFFFE768) & (source12 | 0x1897));
                final int[] array14 = new int[4];
                final StringCursor key13 = new StringCursor("");
                int index13 = 0;
                while (key13.hasNext()) {
                    final int char1 = key13.readChar();
                    final Strategy forCode = Strategy.forCode(char1);
                    int offsetOf = forCode.offsetOf(char1);
                    // sum starts at seed13; the first loop adds index13 and the second adds
                    // offsetOf, giving seed13 + index13 + offsetOf.
                    int sum = seed13;
                    int addend = index13;
                    while (addend != 0) {
                        final int partial = sum ^ addend;
                        addend = (addend & sum) << 1;
                        sum = partial;
                    }
                    while (offsetOf != 0) {
                        final int partial = sum ^ offsetOf;
                        offsetOf = (offsetOf & sum) << 1;
                        sum = partial;
                    }
                    array14[index13] = forCode.mapChar(sum);
                    index13 = (index13 | 1) + (index13 & 1);
                }
                // The fallback report runs only when a_2.t returns false for the range 0 to
                // index13, the string built earlier and the array from the last loop.
                if (!androidx.compose.ui.focus.a_2.t(0, index13, expected, array14)) {
                    final short seed14 = (short) (PcgRandom.getInt() ^ 0x2884);
                    final int source13 = PcgRandom.getInt();
                    final short step14 = (short) ((~source13 | 0xFFFFFC84) & (source13 | 0x37B));
                    final int[] array15 = new int[25];
                    final StringCursor key14 = new StringCursor("");
                    int index14 = 0;
                    while (key14.hasNext()) {
                        final int char1 = key14.readChar();
                        final Strategy forCode = Strategy.forCode(char1);
                        final int offsetOf = forCode.offsetOf(char1);
                        // The loop leaves sum equal to seed14 + index14, which goes with the
                        // offset and step14 to a_2.z.
                        int sum = seed14;
                        int addend = index14;
                        while (addend != 0) {
                            final int partial = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = partial;
                        }
                        array15[index14] = androidx.compose.ui.focus.a_2.z(offsetOf, sum, step14, forCode);
                        index14 = (index14 | 1) + (index14 & 1);
                    }
                    final Class<?> fallbackClass = androidx.compose.ui.focus.a_2.g(array15, 0, index14);
                    final short seed15 = (short) (SecureRng.nextInt3() ^ 0x12B0);
                    final int[] array16 = new int[2];
                    final StringCursor key15 = new StringCursor("");
                    int index15 = 0;
                    while (key15.hasNext()) {
                        final int char1 = key15.readChar();
                        final Strategy forCode = Strategy.forCode(char1);
                        final int offsetOf = forCode.offsetOf(char1);
                        // This is seed15 ^ index15, and the next line adds it to the offset
                        // through the and-plus-or identity.
                        final int xor = (seed15 | index15) & (~seed15 | ~index15);
                        array16[index15] = forCode.mapChar((xor & offsetOf) + (offsetOf | xor));
                        int carry = 1;
                        while (carry != 0) {
                            final int next = index15 ^ carry;
                            carry = (index15 & carry) << 1;
                            index15 = next;
                        }
                    }
                    // Like the first reporter, the fallback is fetched by a static call with no
                    // arguments, then cast to DeviceReporter and told to report.
                    final Method fallbackGetter = androidx.compose.ui.focus.a_2.p(array16, 0, index15, fallbackClass, null);
                    final Object fallbackObject;
                    try {
                        fallbackGetter.setAccessible(true);
                        fallbackObject = fallbackGetter.invoke(null, (Object[]) null);
                    } catch (final InvocationTargetException e) {
                        throw e.getCause();
                    }
                    ((DeviceReporter) fallbackObject).report();
                }
            }
            return null;
        } catch (final Throwable thrown) {
            // rethrow always throws, so this throw never executes; it only lets the compiler see
            // that the branch ends.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onChange(final boolean z) {
        // The opcode decides whether handleChange does anything; its remainder against the runtime
        // key must be 2.
        this.handleChange(83438, z);
    }

    /**
     * A caller-chosen opcode goes through the same remainder check, and the result is always null.
     */
    public Object dispatch(final int n, final Object... array) {
        return this.handleChange(n, array);
    }

    // Rethrows any throwable unchecked, keeping its original type.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to a type parameter is erased, so nothing is checked at run time, and a checked
        // exception escapes without a throws clause.
        throw (T) thrown;
    }
}
