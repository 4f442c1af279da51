/*
 * Runs a set of checks that each take an int flag mask and a JsonCache, OR their own bits into the
 * mask and, on a hit, record a ThreatType under a ThreatCategory entry fetched from the cache.
 * Class, method and field names are rebuilt at run time from code point strings combined with
 * per-position keys, and most lookups then go through reflection. The static initializer fills
 * static tables by invoking static no-argument methods and writing each result into a static field
 * found by name. runScan starts a pass from a fresh cache and a zero mask and publishes one of two
 * string pairs depending on bit 0x4 of the final mask. startWatchdog stores a digest token under
 * the TokenStore.tokens lock before it starts a WatchdogThread.
 */
package vela.fornax.lupus.trace;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;

import codec.CharCodec;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

// Each check takes the accumulated flag mask and returns it with its own bits added.
public class ThreatScanner extends ReflectiveInjector {
    private static List<Class<?>> watchedClasses;
    public static Set<ByteArrayKey> knownKeys;
    private static final Object scanLock = null;
    public static Set<ByteArrayKey> trustedKeys;
    public static Set<ByteArrayKey> allowedKeys;
    public static int primaryCode;
    public static byte[] salt;
    public static ByteArrayKey[] signatures;
    public static int secondaryCode;
    public static final String[] namePatterns = null;
    public static int[] offsetTable;

    // Fills the static tables through reflective calls and field writes.
    static {
        // The whole initializer sits in one try so any Throwable, checked or not, can leave
        // through $sneakyThrow; a static initializer cannot declare checked exceptions, and the
        // JVM wraps any non-Error thrown here in ExceptionInInitializerError, so a failed class or
        // method lookup below makes the class unusable.
        try {
            // Only the low 16 bits survive the short cast, so key is the low half of the source
            // value XOR 0xe493.
            short key = (short) (SaltSource.value() ^ 0xffffe493);
            int seed1 = SaltSource.value();
            // The form ~s & ~C | C & s equals ~(s ^ C), so key1 is the low 16 bits of seed1 XOR
            // 0xe9f4 (the low half of ~0x160b).
            short key1 = (short) (~seed1 & ~0x160b | 0x160b & seed1);
            // The capacity of 23 caps the rebuilt name at 23 code points; a longer source string
            // would throw ArrayIndexOutOfBoundsException.
            int[] codes = new int[23];
            CodePointReader reader1 = new CodePointReader("");
            // count is both the write index and, after the loop, the number of code points to use.
            int count = 0;
            while (reader1.hasNext()) {
                int point = reader1.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                // The loop adds count to key without '+': XOR gives the carry-free sum and the AND
                // shifted left gives the carries, repeated until none remain. Worked: key 5, count
                // 3 gives 6 with carry 2, then 4 with carry 4, then 0 with carry 8, then 8 with
                // carry 0, so the result is 8.
                int term1 = key;
                int term2 = count;
                while (term2 != 0) {
                    int term3 = term1 ^ term2;
                    term2 = (term2 & term1) << 1;
                    term1 = term3;
                }
                // The same carry loop adds value, so term1 ends as key + count + value.
                while (value != 0) {
                    int term3 = term1 ^ value;
                    value = (value & term1) << 1;
                    term1 = term3;
                }
                // Subtracting key1 completes the per-position shift, and encode turns the number
                // back into a code point of the same glyph kind that decoded it.
                codes[count] = glyph.encode(term1 - key1);
                count++;
            }
            Method declaredMethod = a_2.g(codes, 0, count)
                    .getDeclaredMethod(XorDecoder.unmask("", (short) (MaskSource.value() ^ 0x986dea2d ^ PadSource.value())), null);
            Object result;
            try {
                // setAccessible is needed because the target may be private or in another package.
                declaredMethod.setAccessible(true);
                // The null receiver works only because the target is static.
                result = declaredMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                // Unwrapping means callers see the invoked method's own exception rather than the
                // reflection wrapper.
                throw e.getCause();
            }
            // The invoked method must return a HashSet, otherwise the ClassCastException ends the
            // initializer.
            HashSet set = (HashSet) result;
            int seed2 = TweakSource.value();
            short key2 = (short) (~seed2 & 0x6a7 | ~0x6a7 & seed2);
            int[] codes1 = new int[23];
            CodePointReader reader2 = new CodePointReader("");
            int count1 = 0;
            while (reader2.hasNext()) {
                int point = reader2.next();
                Glyph glyph = Glyph.of(point);
                // Each position subtracts key2 XOR its index, so the shift differs from one code
                // point to the next.
                codes1[count1] = glyph.encode(glyph.decode(point) - (key2 ^ count1));
                count1++;
            }
            String text3 = new String(codes1, 0, count1);
            int seed3 = PadSource.value();
            String text4 = PairDecoder.unmask("", (short) (~seed3 & ~0x128a | 0x128a & seed3), (short) (PadSource.value() ^ 0xffff886d));
            // Unlike the class and method lookups above, a failed field lookup or write is
            // swallowed here and the field keeps its previous value.
            try {
                Field declaredField = Class.forName(text3).getDeclaredField(text4);
                declaredField.setAccessible(true);
                declaredField.set(null, set);
            } catch (Throwable e) {}
            int seed4 = SaltSource.value();
            Class clazz = Class.forName(ShiftDecoder.unmask("",
                    (short) ((~seed4 | 0x73a9) & (seed4 | 0xffff8c56))));
            short key5 = (short) (MaskSource.value() ^ 0x3fa8);
            int[] codes2 = new int[2];
            CodePointReader reader3 = new CodePointReader("");
            int count2 = 0;
            while (reader3.hasNext()) {
                int point = reader3.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                int term3 = key5;
                int term4 = count2;
                while (term4 != 0) {
                    int term5 = term3 ^ term4;
                    term4 = (term4 & term3) << 1;
                    term3 = term5;
                }
                codes2[count2] = glyph.encode(value - term3);
                // (c | 1) + (c & 1) is c + 1: for c = 2 it gives 3 + 0 = 3, for c = 3 it gives 3 +
                // 1 = 4.
                count2 = (count2 | 1) + (count2 & 1);
            }
            // The two-slot array limits this method name to two code points.
            Method method = a_2.p(codes2, 0, count2, clazz, null);
            Object result1;
            try {
                method.setAccessible(true);
                result1 = method.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The second invoked method must return a byte array, which is written to a static
            // field just below.
            byte[] bytes = (byte[]) result1;
            int seed5 = NonceSource.value();
            String text6 = TableDecoder.unmask("", (short) (~seed5 & ~0x3eab | 0x3eab & seed5));
            short key7 = (short) (TweakSource.value() ^ 0x2c87);
            int[] codes3 = new int[2];
            CodePointReader reader4 = new CodePointReader("");
            int count3 = 0;
            while (reader4.hasNext()) {
                int point = reader4.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                // term4 starts at 2 * key7 and the carry loop adds key7 once more, giving 3 *
                // key7.
                int term4 = key7 + key7;
                int term5 = key7;
                while (term5 != 0) {
                    int term6 = term4 ^ term5;
                    term5 = (term4 & term5) << 1;
                    term4 = term6;
                }
                // The first two arguments add up to term4 + count3, since (a & b) + (a | b) always
                // equals a + b.
                codes3[count3] = PathIndexUtil.decodeSum(term4 & count3, term4 | count3, value, glyph);
                // This carry loop adds 1 to count3, advancing the write index.
                int term6 = 1;
                while (term6 != 0) {
                    int term7 = count3 ^ term6;
                    term6 = (count3 & term6) << 1;
                    count3 = term7;
                }
            }
            String text8 = new String(codes3, 0, count3);
            try {
                Field declaredField = Class.forName(text6).getDeclaredField(text8);
                declaredField.setAccessible(true);
                declaredField.set(null, bytes);
            } catch (Throwable e) {}
            int seed6 = NonceSource.value();
            int seed7 = NonceSource.value();
            Class clazz1 = Class.forName(PairDecoder.unscramble("",
                    (short) ((~seed6 | 0x4bd2) & (seed6 | 0xffffb42d)), (short) (~seed7 & ~0x4e06 | 0x4e06 & seed7)));
            int seed8 = SaltSource.value();
            short key9 = (short) (~seed8 & ~0x125 | 0x125 & seed8);
            int[] codes4 = new int[2];
            CodePointReader reader5 = new CodePointReader("");
            int count4 = 0;
            while (reader5.hasNext()) {
                int point = reader5.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                // term5 is key9 + count4, and the loop below adds the decoded value to it.
                int term5 = key9 + count4;
                while (value != 0) {
                    int term6 = term5 ^ value;
                    value = (value & term5) << 1;
                    term5 = term6;
                }
                codes4[count4] = glyph.encode(term5);
                count4 = (count4 | 1) + (count4 & 1);
            }
            Method method1 = a_2.p(codes4, 0, count4, clazz1, null);
            Object result2;
            try {
                method1.setAccessible(true);
                result2 = method1.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The third invoked method must return a ByteArrayKey array.
            ByteArrayKey[] keys = (ByteArrayKey[]) result2;
            int seed9 = MixSource.value();
            String text10 = MixDecoder.unmask("", (short) ((~seed9 | 0x2b8e) & (seed9 | 0xffffd471)),
                    (short) (MixSource.value() ^ 0xffff8b49));
            int seed10 = PadSource.value();
            short key11 = (short) ((~seed10 | 0x3f65) & (seed10 | 0xffffc09a));
            int[] codes5 = new int[2];
            CodePointReader reader6 = new CodePointReader("");
            int count5 = 0;
            while (reader6.hasNext()) {
                int point = reader6.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                short[] table = TableDecoder.keyTable;
                // '+' binds tighter than '^', so the shift is table[i] XOR (2 * key11 + count5),
                // added to the value; keyTable must be non-empty, as % by a zero length throws
                // ArithmeticException.
                codes5[count5] = glyph.encode((table[count5 % table.length] ^ key11 + key11 + count5) + value);
                count5++;
            }
            String text12 = new String(codes5, 0, count5);
            try {
                Field declaredField = Class.forName(text10).getDeclaredField(text12);
                declaredField.setAccessible(true);
                declaredField.set(null, keys);
            } catch (Throwable e) {}
            int seed11 = MaskSource.value();
            int seed12 = MaskSource.value();
            Class<?> clazz2 = Class.forName(RotDecoder.unmask("",
                    (short) (~seed11 & 0x4707 | ~0x4707 & seed11), (short) (~seed12 & 0x403c | ~0x403c & seed12)));
            int seed13 = BiasSource.value();
            Method declaredMethod1 = clazz2.getDeclaredMethod(SumDecoder.unmask("",
                    (short) ((~seed13 | 0x3fa8) & (seed13 | 0xffffc057)), (short) (BiasSource.value() ^ 0xffffa246)), null);
            Object result3;
            try {
                declaredMethod1.setAccessible(true);
                result3 = declaredMethod1.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The fourth invoked method must return a HashSet.
            HashSet set1 = (HashSet) result3;
            int seed14 = BiasSource.value();
            String text13 = TableDecoder.unscramble("", (short) (~seed14 & ~0x5596 | 0x5596 & seed14));
            int seed15 = NonceSource.value();
            int seed16 = NonceSource.value();
            String text14 = ShiftDecoder.unscramble("", (short) ((~seed15 | 0x56f4) & (seed15 | 0xffffa90b)),
                    (short) (~seed16 & ~0x7b3c | 0x7b3c & seed16));
            try {
                Field declaredField = Class.forName(text13).getDeclaredField(text14);
                declaredField.setAccessible(true);
                declaredField.set(null, set1);
            } catch (Throwable e) {}
            int seed17 = PadSource.value();
            Class<?> clazz3 = Class.forName(XorDecoder.unscramble("",
                    (short) (~seed17 & ~0x1a0e | 0x1a0e & seed17)));
            int seed18 = PadSource.value();
            Method declaredMethod2 = clazz3.getDeclaredMethod(TextDecoder.unmask("", (short) (~seed18 & ~0x3bcd | 0x3bcd & seed18),
                    (short) (PadSource.value() ^ 0xffffaa07)), null);
            Object result4;
            try {
                declaredMethod2.setAccessible(true);
                result4 = declaredMethod2.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The fifth invoked method also returns a HashSet, written to another static field
            // below.
            HashSet set2 = (HashSet) result4;
            short key15 = (short) (BiasSource.value() ^ 0xffffcbcd);
            int seed19 = BiasSource.value();
            short key16 = (short) (~seed19 & ~0x2a98 | 0x2a98 & seed19);
            int[] codes6 = new int[23];
            CodePointReader reader7 = new CodePointReader("");
            int count6 = 0;
            while (reader7.hasNext()) {
                int point = reader7.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                // The carry loop gives term7 = key15 + count6, handed to CharCodec.decodeSum with
                // the decoded value and key16.
                int term7 = key15;
                int term8 = count6;
                while (term8 != 0) {
                    int term9 = term7 ^ term8;
                    term8 = (term8 & term7) << 1;
                    term7 = term9;
                }
                codes6[count6] = CharCodec.decodeSum(term7, value, key16, glyph);
                count6 = (count6 | 1) + (count6 & 1);
            }
            String text17 = new String(codes6, 0, count6);
            short key18 = (short) (ShiftSource.value() ^ 0xffffa463);
            int[] codes7 = new int[2];
            CodePointReader reader8 = new CodePointReader("");
            int count7 = 0;
            while (reader8.hasNext()) {
                int point = reader8.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                // ~c & k | ~k & c is k XOR c, so the starting term is key18 XOR count7, then the
                // value is added.
                int term8 = ~count7 & key18 | ~key18 & count7;
                while (value != 0) {
                    int term9 = term8 ^ value;
                    value = (value & term8) << 1;
                    term8 = term9;
                }
                codes7[count7] = glyph.encode(term8);
                count7++;
            }
            String text19 = new String(codes7, 0, count7);
            try {
                Field declaredField = Class.forName(text17).getDeclaredField(text19);
                declaredField.setAccessible(true);
                declaredField.set(null, set2);
            } catch (Throwable e) {}
            Class clazz4 = Class.forName(SingleDecoder.unmask("",
                    (short) (PadSource.value() ^ 0xffffd0d6)));
            int seed20 = MaskSource.value();
            // (~s | 0xffffe33e) & (s | 0x1cc1) reduces to s XOR 0x1cc1.
            short key20 = (short) ((~seed20 | 0xffffe33e) & (seed20 | 0x1cc1));
            short key21 = (short) (MaskSource.value() ^ 0x5d2d);
            int[] codes8 = new int[2];
            CodePointReader reader9 = new CodePointReader("");
            int count8 = 0;
            while (reader9.hasNext()) {
                int point = reader9.next();
                Glyph glyph = Glyph.of(point);
                // key20 & count8 and key20 | count8 together carry the sum key20 + count8 to
                // decodeKeyed.
                codes8[count8] = PathIndexUtil.decodeKeyed(key20 & count8, key20 | count8, glyph.decode(point), key21, glyph);
                int term9 = 1;
                while (term9 != 0) {
                    int term10 = count8 ^ term9;
                    term9 = (count8 & term9) << 1;
                    count8 = term10;
                }
            }
            Method method2 = a_2.p(codes8, 0, count8, clazz4, null);
            Object result5;
            try {
                method2.setAccessible(true);
                result5 = method2.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Integer code = (Integer) result5;
            // The unboxed value is discarded; the call only throws NullPointerException if the
            // method returned null, which stops the initializer before the write.
            code.intValue();
            int seed21 = MaskSource.value();
            short key22 = (short) (~seed21 & 0x2644 | ~0x2644 & seed21);
            int[] codes9 = new int[23];
            CodePointReader reader10 = new CodePointReader("");
            int count9 = 0;
            while (reader10.hasNext()) {
                int point = reader10.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                short[] table = TableDecoder.keyTable;
                short key23 = table[count9 % table.length];
                int term10 = key22 + count9;
                // The subtracted term is key23 XOR (key22 + count9), with key23 taken from
                // keyTable in a cycle.
                codes9[count9] = glyph.encode(value - (~key23 & term10 | ~term10 & key23));
                count9 = (count9 | 1) + (count9 & 1);
            }
            String text23 = new String(codes9, 0, count9);
            String text24 = TableDecoder.unrotate("", (short) (BiasSource.value() ^ 0xffffbfe7));
            try {
                Field declaredField = Class.forName(text23).getDeclaredField(text24);
                declaredField.setAccessible(true);
                declaredField.set(null, code);
            } catch (Throwable e) {}
            short key25 = (short) (SaltSource.value() ^ 0xffffc6c9);
            int[] codes10 = new int[23];
            CodePointReader reader11 = new CodePointReader("");
            int count10 = 0;
            while (reader11.hasNext()) {
                int point = reader11.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                // term11 starts at 2 * key25 and the loop adds count10.
                int term11 = key25 + key25;
                int term12 = count10;
                while (term12 != 0) {
                    int term13 = term11 ^ term12;
                    term12 = (term11 & term12) << 1;
                    term11 = term13;
                }
                codes10[count10] = glyph.encode(value - term11);
                count10++;
            }
            Class clazz5 = a_2.g(codes10, 0, count10);
            short key26 = (short) (TweakSource.value() ^ 0x7887);
            int[] codes11 = new int[2];
            CodePointReader reader12 = new CodePointReader("");
            int count11 = 0;
            while (reader12.hasNext()) {
                int point = reader12.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                // term13 starts equal to term12 and the loop adds them, giving 2 * key26; the next
                // line brings it to 3 * key26 before count11 and value are added.
                int term12 = key26;
                int term13 = term12;
                while (term12 != 0) {
                    int term14 = term13 ^ term12;
                    term12 = (term12 & term13) << 1;
                    term13 = term14;
                }
                int term14 = term13 + key26;
                int term15 = count11;
                while (term15 != 0) {
                    int term16 = term14 ^ term15;
                    term15 = (term15 & term14) << 1;
                    term14 = term16;
                }
                while (value != 0) {
                    int term16 = term14 ^ value;
                    value = (value & term14) << 1;
                    term14 = term16;
                }
                codes11[count11] = glyph.encode(term14);
                count11++;
            }
            Method method3 = a_2.p(codes11, 0, count11, clazz5, null);
            Object result6;
            try {
                method3.setAccessible(true);
                result6 = method3.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The invoked method must return an int array.
            int[] codes12 = (int[]) result6;
            short key27 = (short) (PadSource.value() ^ 0xffffea42);
            int seed22 = PadSource.value();
            String text28 = PairDecoder.unscramble("", key27,
                    (short) (~seed22 & ~0x2421 | 0x2421 & seed22));
            int seed23 = BiasSource.value();
            String text29 = TableDecoder.unshift("", (short) (~seed23 & ~0x605e | 0x605e & seed23));
            try {
                Field declaredField = Class.forName(text28).getDeclaredField(text29);
                declaredField.setAccessible(true);
                declaredField.set(null, codes12);
            } catch (Throwable e) {}
            int seed24 = NonceSource.value();
            short key30 = (short) ((~seed24 | 0x1b36) & (seed24 | 0xffffe4c9));
            int seed25 = NonceSource.value();
            short key31 = (short) ((~seed25 | 0x1f9d) & (seed25 | 0xffffe062));
            int[] codes13 = new int[23];
            CodePointReader reader13 = new CodePointReader("");
            int count12 = 0;
            while (reader13.hasNext()) {
                int point = reader13.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                int term13 = key30;
                int term14 = count12;
                while (term14 != 0) {
                    int term15 = term13 ^ term14;
                    term14 = (term14 & term13) << 1;
                    term13 = term15;
                }
                // (t & v) + (v | t) is t + v, so term15 becomes key30 + count12 + value, then
                // key31 is added by the loop below.
                int term15 = (term13 & value) + (value | term13);
                int term16 = key31;
                while (term16 != 0) {
                    int term17 = term15 ^ term16;
                    term16 = (term16 & term15) << 1;
                    term15 = term17;
                }
                codes13[count12] = glyph.encode(term15);
                int term17 = 1;
                while (term17 != 0) {
                    int term18 = count12 ^ term17;
                    term17 = (count12 & term17) << 1;
                    count12 = term18;
                }
            }
            Method declaredMethod3 = a_2.g(codes13, 0, count12)
                    .getDeclaredMethod(OffsetDecoder.unmask("", (short) (PadSource.value() ^ 0xffff9d67)), null);
            Object result7;
            try {
                declaredMethod3.setAccessible(true);
                result7 = declaredMethod3.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // As with code above, the unboxing only checks for null.
            Integer code1 = (Integer) result7;
            code1.intValue();
            int seed26 = SaltSource.value();
            int seed27 = SaltSource.value();
            String text32 = RotDecoder.unmask("",
                    (short) (~seed26 & ~0x7b60 | 0x7b60 & seed26), (short) (~seed27 & ~0x5168 | 0x5168 & seed27));
            int seed28 = NonceSource.value();
            String text33 = SumDecoder.unmask("", (short) ((~seed28 | 0x6838) & (seed28 | 0xffff97c7)), (short) (NonceSource.value() ^ 0xfffffff8));
            try {
                Field declaredField = Class.forName(text32).getDeclaredField(text33);
                declaredField.setAccessible(true);
                declaredField.set(null, code1);
            } catch (Throwable e) {}
            // A fresh Object is stored in a static field so other code can read it back and
            // synchronize on it.
            Object lock = new Object();
            int seed29 = BiasSource.value();
            String text34 = TableDecoder.unscramble("",
                    (short) ((~seed29 | 0x72a9) & (seed29 | 0xffff8d56)));
            int seed30 = MaskSource.value();
            String text35 = ShiftDecoder.unscramble("", (short) ((~seed30 | 0xffff8e4b) & (seed30 | 0x71b4)), (short) (MaskSource.value() ^ 0x4ee9));
            try {
                Field declaredField = Class.forName(text34).getDeclaredField(text35);
                declaredField.setAccessible(true);
                declaredField.set(null, lock);
            } catch (Throwable e) {}
            int seed31 = NonceSource.value();
            short key36 = (short) ((~seed31 | 0x646e) & (seed31 | 0xffff9b91));
            int[] codes14 = new int[5];
            CodePointReader reader14 = new CodePointReader("");
            int count13 = 0;
            while (reader14.hasNext()) {
                int point = reader14.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                // The loop adds term14 to a copy of itself, so term15 is 2 * key36.
                int term14 = key36;
                int term15 = term14;
                while (term14 != 0) {
                    int term16 = term15 ^ term14;
                    term14 = (term14 & term15) << 1;
                    term15 = term16;
                }
                codes14[count13] = PathIndexUtil.decodeSum(term15, count13, value, glyph);
                count13 = (count13 | 1) + (count13 & 1);
            }
            String text37 = new String(codes14, 0, count13);
            String text38 = TextDecoder.unmask("", (short) (TweakSource.value() ^ 0x50ca), (short) (TweakSource.value() ^ 0x53b3));
            int seed32 = TweakSource.value();
            short key39 = (short) ((~seed32 | 0xffff96e2) & (seed32 | 0x691d));
            int seed33 = TweakSource.value();
            short key40 = (short) ((~seed33 | 0xffffce13) & (seed33 | 0x31ec));
            int[] codes15 = new int[5];
            CodePointReader reader15 = new CodePointReader("");
            int count14 = 0;
            while (reader15.hasNext()) {
                int point = reader15.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                // (a & b) + (a | b) again yields key39 + count14.
                int term15 = (key39 & count14) + (key39 | count14);
                codes15[count14] = CharCodec.decodeSum(term15 & value, value | term15, key40, glyph);
                count14++;
            }
            String text41 = new String(codes15, 0, count14);
            String text42 = XorDecoder.unmask("", (short) (MaskSource.value() ^ 0x2808));
            int seed34 = NonceSource.value();
            short key43 = (short) (~seed34 & ~0x16fa | 0x16fa & seed34);
            int[] codes16 = new int[5];
            CodePointReader reader16 = new CodePointReader("");
            int count15 = 0;
            while (reader16.hasNext()) {
                int point = reader16.next();
                Glyph glyph = Glyph.of(point);
                // The subtracted shift is key43 XOR count15.
                codes16[count15] = glyph.encode(glyph.decode(point) - (~count15 & key43 | ~key43 & count15));
                count15 = (count15 | 1) + (count15 & 1);
            }
            // The five names go in this fixed order, which differs from the order in which they
            // were rebuilt.
            String[] names = {text41, text42, new String(codes16, 0, count15), text37, text38};
            String text44 = PairDecoder.unmask("", (short) (ShiftSource.value() ^ 0xffff9705),
                    (short) (ShiftSource.value() ^ 0xffff937d));
            short key45 = (short) (MixSource.value() ^ 0xffffd08e);
            int[] codes17 = new int[2];
            CodePointReader reader17 = new CodePointReader("");
            int count16 = 0;
            while (reader17.hasNext()) {
                int point = reader17.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                short[] table = TableDecoder.keyTable;
                short key46 = table[count16 % table.length];
                int term17 = key45 + count16;
                codes17[count16] = glyph.encode(value - (~key46 & term17 | ~term17 & key46));
                int term18 = 1;
                while (term18 != 0) {
                    int term19 = count16 ^ term18;
                    term18 = (count16 & term18) << 1;
                    count16 = term19;
                }
            }
            String text46 = new String(codes17, 0, count16);
            try {
                Field declaredField = Class.forName(text44).getDeclaredField(text46);
                declaredField.setAccessible(true);
                declaredField.set(null, names);
            } catch (Throwable e) {}
        } catch (Throwable undeclared) {
            // $sneakyThrow rethrows the original Throwable unchanged, without a checked-exception
            // wrapper.
            throw $sneakyThrow(undeclared);
        }
    }

    /**
     * Each methodKey method returns a new array on every call, and buildMethodKeys wraps each
     * result in a ByteArrayKey.
     */
    public static byte[] methodKey09() {
        return new byte[]{};
    }

    public static byte[] methodKey23() {
        return new byte[]{};
    }

    public static int mask() {
        int seed1 = NonceSource.value();
        // ~s & C | ~C & s is s XOR C, and 0x8aef373d is ~0x7510c8c2, so the result is
        // NonceSource.value() XOR 0x7510c8c2.
        return ~seed1 & 0x7510c8c2 | 0x8aef373d & seed1;
    }

    public static byte[] methodKey05() {
        return new byte[]{};
    }

    public static byte[] methodKey04() {
        return new byte[]{};
    }

    /**
     * Reads the file at path and reports whether its first line, lowercased, fully matches any
     * pattern in a String array read from a static field.
     */
    private static boolean matchesListedName(String path) {
        String[] lines = TextDecoder.readLines(path);
        // A null or empty result means nothing to test, so the method falls through to false.
        if (lines != null && lines.length >= 1) {
            int seed1 = TweakSource.value();
            short key1 = (short) (~seed1 & 0x52db | ~0x52db & seed1);
            int[] codes = new int[23];
            CodePointReader reader1 = new CodePointReader("");
            int count = 0;
            while (reader1.hasNext()) {
                int point = reader1.next();
                Glyph glyph = Glyph.of(point);
                // key1 & count and key1 | count together carry key1 + count into decodeDiff.
                codes[count] = PathIndexUtil.decodeDiff(key1 & count, key1 | count, glyph.decode(point), glyph);
                int term1 = 1;
                while (term1 != 0) {
                    int term2 = count ^ term1;
                    term1 = (count & term1) << 1;
                    count = term2;
                }
            }
            String text2 = new String(codes, 0, count);
            int seed2 = TweakSource.value();
            String text3 = TableDecoder.unmask("", (short) ((~seed2 | 0xfffff851) & (seed2 | 0x7ae)));
            Object result = null;
            try {
                Field declaredField = Class.forName(text2).getDeclaredField(text3);
                declaredField.setAccessible(true);
                result = declaredField.get(null);
            } catch (Throwable e) {}
            String[] patterns = (String[]) result;
            int length = patterns.length;
            // The step expression adds one to index.
            for (int index = 0; index < length; index = (index | 1) + (index & 1)) {
                String pattern = patterns[index];
                // Only the first line is tested; toLowerCase() with no argument uses the default
                // locale, and the first matching pattern ends the search.
                if (matchesPattern(lines[0].toLowerCase(), pattern)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a one-element array whose only key wraps signatureBytes().
     */
    public static ByteArrayKey[] listKey() {
        ByteArrayKey[] keyList = new ByteArrayKey[1];
        byte[] returnResult = signatureBytes();
        keyList[0] = new ByteArrayKey(returnResult);
        return keyList;
    }

    public static byte[] methodKey22() {
        return new byte[]{};
    }

    public static byte[] methodKey17() {
        return new byte[]{};
    }

    public static byte[] methodKey30() {
        return new byte[]{};
    }

    // Runs the checks one after another, each one receiving the previous result.
    public static int runChecks(int flags, JsonCache cache) throws Throwable {
        int seed1 = MaskSource.value();
        // key is the low 16 bits of seed1 XOR 0x4671.
        short key = (short) (~seed1 & 0x4671 | ~0x4671 & seed1);
        int[] codes = new int[23];
        CodePointReader reader1 = new CodePointReader("");
        int count1 = 0;
        while (true) {
            boolean hasNext = reader1.hasNext();
            int term2 = 1;
            if (!hasNext) {
                break;
            }
            int point = reader1.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            // term4 ends as 2 * key, and the pair passed to decodeDiff sums to 2 * key + count1.
            int term3 = key;
            int term4 = term3;
            while (term3 != 0) {
                int term5 = term4 ^ term3;
                term3 = (term3 & term4) << 1;
                term4 = term5;
            }
            codes[count1] = PathIndexUtil.decodeDiff(term4 & count1, term4 | count1, value, glyph);
            // term2 was set to 1 before the break test, so this loop adds 1 to count1.
            while (term2 != 0) {
                int term5 = count1 ^ term2;
                term2 = (count1 & term2) << 1;
                count1 = term5;
            }
        }
        Class clazz = a_2.g(codes, 0, count1);
        Class[] paramTypes = new Class[2];
        paramTypes[0] = int.class;
        // mixed2 XOR seed2 is written in the a & ~b | ~a & b form.
        int mixed2 = SaltSource.value() ^ 0x96425f13;
        int seed2 = PadSource.value();
        short key1 = (short) (mixed2 & ~seed2 | ~mixed2 & seed2);
        int[] codes1 = new int[23];
        CodePointReader reader2 = new CodePointReader("");
        int count3 = 0;
        while (reader2.hasNext()) {
            int point = reader2.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            // The shift is 3 * key1 + count3, and the next line adds it to the value using (t & v)
            // + (v | t).
            int term4 = key1 + key1 + key1 + count3;
            codes1[count3] = glyph.encode((term4 & value) + (value | term4));
            count3++;
        }
        // Each stage's parameter list is (int, some class), the class itself rebuilt from code
        // points.
        paramTypes[1] = a_2.g(codes1, 0, count3);
        // The array length comes from SaltSource.value(); it must be at least 2, since two slots
        // are written next.
        Object[] args = new Object[SaltSource.value() ^ 0x69bddc8a];
        // The incoming mask goes in as the first argument, so the first stage sees the caller's
        // bits.
        args[0] = flags;
        args[1] = cache;
        int seed3 = MixSource.value();
        short key2 = (short) (~seed3 & ~0x518b | 0x518b & seed3);
        int seed4 = MixSource.value();
        short key3 = (short) (~seed4 & ~0x1731 | 0x1731 & seed4);
        int[] codes2 = new int[2];
        CodePointReader reader3 = new CodePointReader("");
        int count4 = 0;
        while (reader3.hasNext()) {
            int point = reader3.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            int term5 = count4 * key3;
            // term6 is key2 XOR (count4 * key3), then the value is added by the carry loop.
            int term6 = ~term5 & key2 | ~key2 & term5;
            while (value != 0) {
                int term7 = term6 ^ value;
                value = (value & term6) << 1;
                term6 = term7;
            }
            codes2[count4] = glyph.encode(term6);
            count4 = (count4 | 1) + (count4 & 1);
        }
        // The method name is rebuilt from two code points and looked up with the two-parameter
        // signature.
        Method declaredMethod = clazz.getDeclaredMethod(new String(codes2, 0, count4), paramTypes);
        Object result;
        try {
            declaredMethod.setAccessible(true);
            result = declaredMethod.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Integer code = (Integer) result;
        // Unboxing here only throws NullPointerException if the stage returned null; the Integer
        // itself is passed on.
        code.intValue();
        int seed5 = BiasSource.value();
        short key4 = (short) (~seed5 & ~0x2d98 | 0x2d98 & seed5);
        int[] codes3 = new int[23];
        CodePointReader reader4 = new CodePointReader("");
        int count5 = 0;
        while (reader4.hasNext()) {
            int point = reader4.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            int term6 = key4;
            int term7 = count5;
            while (term7 != 0) {
                int term8 = term6 ^ term7;
                term7 = (term7 & term6) << 1;
                term6 = term8;
            }
            // The code point becomes value + key4 + count5, with the sum built by the carry loop.
            codes3[count5] = glyph.encode(term6 + value);
            count5 = (count5 | 1) + (count5 & 1);
        }
        Class clazz1 = a_2.g(codes3, 0, count5);
        Class[] paramTypes1 = new Class[2];
        Class<Integer> intType = int.class;
        paramTypes1[0] = intType;
        int seed6 = BiasSource.value();
        paramTypes1[1] = Class.forName(MixDecoder.unmask("",
                (short) ((~seed6 | 0x671f) & (seed6 | 0xffff98e0)), (short) (BiasSource.value() ^ 0xffffb30b)));
        // Each following stage receives {previous result, cache}, so every stage adds its bits to
        // what earlier stages produced.
        Object[] args1 = {code, cache};
        int seed7 = MixSource.value();
        Method declaredMethod1 = clazz1.getDeclaredMethod(OffsetDecoder.unmask("", (short) (~seed7 & ~0x4b1d | 0x4b1d & seed7)), paramTypes1);
        Object result1;
        try {
            declaredMethod1.setAccessible(true);
            result1 = declaredMethod1.invoke(null, args1);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Integer code1 = (Integer) result1;
        code1.intValue();
        int seed8 = MixSource.value();
        int seed9 = MixSource.value();
        Class<?> clazz3 = Class.forName(RotDecoder.unmask("",
                (short) ((~seed8 | 0x3756) & (seed8 | 0xffffc8a9)), (short) (~seed9 & ~0x12ac | 0x12ac & seed9)));
        Class[] paramTypes2 = new Class[2];
        paramTypes2[0] = intType;
        int seed10 = MaskSource.value();
        int seed11 = MaskSource.value();
        // Both short keys use the s XOR C form, here with 0x6d1b and 0x243d.
        paramTypes2[1] = Class.forName(SumDecoder.unmask("",
                (short) (~seed10 & 0x6d1b | ~0x6d1b & seed10), (short) (~seed11 & 0x243d | ~0x243d & seed11)));
        Object[] args2 = {code1, cache};
        int seed12 = BiasSource.value();
        Method declaredMethod2 = clazz3.getDeclaredMethod(TableDecoder.unscramble("", (short) (~seed12 & ~0x1fb6 | 0x1fb6 & seed12)), paramTypes2);
        Object result2;
        try {
            declaredMethod2.setAccessible(true);
            result2 = declaredMethod2.invoke(null, args2);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Integer code2 = (Integer) result2;
        code2.intValue();
        short key5 = (short) (PadSource.value() ^ 0xffffd39f);
        int seed13 = PadSource.value();
        Class<?> clazz4 = Class.forName(ShiftDecoder.unscramble("", key5,
                (short) ((~seed13 | 0x6175) & (seed13 | 0xffff9e8a))));
        Class[] paramTypes3 = new Class[2];
        paramTypes3[0] = intType;
        int seed14 = SaltSource.value();
        short key6 = (short) (~seed14 & ~0x537b | 0x537b & seed14);
        int[] codes4 = new int[23];
        CodePointReader reader5 = new CodePointReader("");
        int count6 = 0;
        while (reader5.hasNext()) {
            int point = reader5.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            int term7 = key6;
            int term8 = term7;
            while (term7 != 0) {
                int term9 = term8 ^ term7;
                term7 = (term7 & term8) << 1;
                term8 = term9;
            }
            // term8 is 2 * key6, and the pair sums to term8 + count6.
            codes4[count6] = PathIndexUtil.decodeSum(term8 & count6, term8 | count6, value, glyph);
            int term9 = 1;
            while (term9 != 0) {
                int term10 = count6 ^ term9;
                term9 = (count6 & term9) << 1;
                count6 = term10;
            }
        }
        paramTypes3[1] = a_2.g(codes4, 0, count6);
        Object[] args3 = {code2, cache};
        int seed15 = ShiftSource.value();
        int seed16 = ShiftSource.value();
        Method declaredMethod3 = clazz4.getDeclaredMethod(TextDecoder.unmask("", (short) ((~seed15 | 0x1960) & (seed15 | 0xffffe69f)),
                (short) (~seed16 & ~0x547a | 0x547a & seed16)), paramTypes3);
        Object result3;
        try {
            declaredMethod3.setAccessible(true);
            result3 = declaredMethod3.invoke(null, args3);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Integer code3 = (Integer) result3;
        code3.intValue();
        int seed17 = MaskSource.value();
        short key7 = (short) ((~seed17 | 0xffffe5d0) & (seed17 | 0x1a2f));
        int seed18 = MaskSource.value();
        short key8 = (short) ((~seed18 | 0xffffce96) & (seed18 | 0x3169));
        int[] codes5 = new int[23];
        CodePointReader reader6 = new CodePointReader("");
        int count7 = 0;
        while (reader6.hasNext()) {
            int point = reader6.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            int term8 = key7;
            int term9 = count7;
            while (term9 != 0) {
                int term10 = term8 ^ term9;
                term9 = (term9 & term8) << 1;
                term8 = term10;
            }
            // term8 is key7 + count7; its AND and OR with value together hold the sum term8 +
            // value.
            codes5[count7] = CharCodec.decodeSum(term8 & value, value | term8, key8, glyph);
            int term10 = 1;
            while (term10 != 0) {
                int term11 = count7 ^ term10;
                term10 = (count7 & term10) << 1;
                count7 = term11;
            }
        }
        Class clazz5 = a_2.g(codes5, 0, count7);
        Class[] paramTypes4 = new Class[2];
        paramTypes4[0] = int.class;
        int seed19 = MixSource.value();
        short key9 = (short) ((~seed19 | 0x14b4) & (seed19 | 0xffffeb4b));
        int[] codes6 = new int[23];
        CodePointReader reader7 = new CodePointReader("");
        int count8 = 0;
        while (reader7.hasNext()) {
            int point = reader7.next();
            Glyph glyph = Glyph.of(point);
            // The code point is (key9 XOR count8) + value.
            codes6[count8] = glyph.encode((key9 ^ count8) + glyph.decode(point));
            count8 = (count8 | 1) + (count8 & 1);
        }
        paramTypes4[1] = a_2.g(codes6, 0, count8);
        Object[] args4 = {code3, cache};
        Method declaredMethod4 = clazz5.getDeclaredMethod(SingleDecoder.unmask("", (short) (NonceSource.value() ^ 0xffffe9b0)), paramTypes4);
        Object result4;
        try {
            declaredMethod4.setAccessible(true);
            result4 = declaredMethod4.invoke(null, args4);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Integer code4 = (Integer) result4;
        code4.intValue();
        int seed20 = MaskSource.value();
        int seed21 = MaskSource.value();
        Class<?> clazz6 = Class.forName(PairDecoder.unmask("",
                (short) (~seed20 & 0x615b | ~0x615b & seed20), (short) ((~seed21 | 0xffffa8cf) & (seed21 | 0x5730))));
        Class[] paramTypes5 = new Class[2];
        paramTypes5[0] = int.class;
        short key10 = (short) (BiasSource.value() ^ 0xffffe172);
        int[] codes7 = new int[23];
        CodePointReader reader8 = new CodePointReader("");
        int count9 = 0;
        while (reader8.hasNext()) {
            int point = reader8.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            short[] table = TableDecoder.keyTable;
            short key11 = table[count9 % table.length];
            int term10 = key10 + count9;
            // The subtracted term is keyTable[i] XOR (key10 + count9).
            codes7[count9] = glyph.encode(value - (~term10 & key11 | ~key11 & term10));
            count9++;
        }
        paramTypes5[1] = a_2.g(codes7, 0, count9);
        Object[] args5 = {code4, cache};
        int seed22 = SaltSource.value();
        short key11 = (short) ((~seed22 | 0x2150) & (seed22 | 0xffffdeaf));
        int[] codes8 = new int[2];
        CodePointReader reader9 = new CodePointReader("");
        int count10 = 0;
        while (reader9.hasNext()) {
            int point = reader9.next();
            Glyph glyph = Glyph.of(point);
            // decodeDiff here receives key11 and the index as separate values rather than as an
            // AND/OR pair.
            codes8[count10] = PathIndexUtil.decodeDiff(key11, count10, glyph.decode(point), glyph);
            int term11 = 1;
            while (term11 != 0) {
                int term12 = count10 ^ term11;
                term11 = (count10 & term11) << 1;
                count10 = term12;
            }
        }
        Method declaredMethod5 = clazz6.getDeclaredMethod(new String(codes8, 0, count10), paramTypes5);
        Object result5;
        try {
            declaredMethod5.setAccessible(true);
            result5 = declaredMethod5.invoke(null, args5);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Integer code5 = (Integer) result5;
        code5.intValue();
        int seed23 = SaltSource.value();
        short key12 = (short) ((~seed23 | 0x6121) & (seed23 | 0xffff9ede));
        int[] codes9 = new int[23];
        CodePointReader reader10 = new CodePointReader("");
        int count11 = 0;
        while (reader10.hasNext()) {
            int point = reader10.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            // term12 starts at 2 * key12 and the loop adds count11, giving the amount subtracted.
            int term12 = key12 + key12;
            int term13 = count11;
            while (term13 != 0) {
                int term14 = term12 ^ term13;
                term13 = (term12 & term13) << 1;
                term12 = term14;
            }
            codes9[count11] = glyph.encode(value - term12);
            count11 = (count11 | 1) + (count11 & 1);
        }
        Class clazz7 = a_2.g(codes9, 0, count11);
        Class[] paramTypes6 = new Class[2];
        paramTypes6[0] = int.class;
        int seed24 = ShiftSource.value();
        short key13 = (short) (~seed24 & ~0x4bc4 | 0x4bc4 & seed24);
        int[] codes10 = new int[23];
        CodePointReader reader11 = new CodePointReader("");
        int count12 = 0;
        while (reader11.hasNext()) {
            int point = reader11.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            // term14 is 2 * key13 + key13 = 3 * key13, then count12 and the value are added.
            int term13 = key13 + key13;
            int term14 = (term13 & key13) + (term13 | key13);
            int term15 = count12;
            while (term15 != 0) {
                int term16 = term14 ^ term15;
                term15 = (term15 & term14) << 1;
                term14 = term16;
            }
            codes10[count12] = glyph.encode((term14 & value) + (value | term14));
            count12++;
        }
        paramTypes6[1] = a_2.g(codes10, 0, count12);
        Object[] args6 = {code5, cache};
        int seed25 = TweakSource.value();
        Method declaredMethod6 = clazz7.getDeclaredMethod(PairDecoder.unscramble("", (short) (~seed25 & 0x61b5 | ~0x61b5 & seed25),
                (short) (TweakSource.value() ^ 0x34f6)), paramTypes6);
        Object result6;
        try {
            declaredMethod6.setAccessible(true);
            result6 = declaredMethod6.invoke(null, args6);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Integer code6 = (Integer) result6;
        code6.intValue();
        short key14 = (short) (TweakSource.value() ^ 0x4a0e);
        int[] codes11 = new int[23];
        CodePointReader reader12 = new CodePointReader("");
        int count13 = 0;
        while (reader12.hasNext()) {
            int point = reader12.next();
            Glyph glyph = Glyph.of(point);
            // key14 & count13 and key14 | count13 sum to key14 + count13.
            codes11[count13] = PathIndexUtil.decodeSum(key14 & count13, key14 | count13, glyph.decode(point), glyph);
            int term14 = 1;
            while (term14 != 0) {
                int term15 = count13 ^ term14;
                term14 = (count13 & term14) << 1;
                count13 = term15;
            }
        }
        Class clazz8 = a_2.g(codes11, 0, count13);
        Class[] paramTypes7 = new Class[2];
        paramTypes7[0] = int.class;
        short key15 = (short) (ShiftSource.value() ^ 0xffff9b9d);
        int seed26 = ShiftSource.value();
        paramTypes7[1] = Class.forName(MixDecoder.unmask("", key15,
                (short) ((~seed26 | 0x3fa9) & (seed26 | 0xffffc056))));
        Object[] args7 = {code6, cache};
        int seed27 = PadSource.value();
        short key16 = (short) (~seed27 & ~0x63cf | 0x63cf & seed27);
        int[] codes12 = new int[2];
        CodePointReader reader13 = new CodePointReader("");
        int count14 = 0;
        while (reader13.hasNext()) {
            int point = reader13.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            short[] table = TableDecoder.keyTable;
            short key17 = table[count14 % table.length];
            int term15 = key16 + key16 + count14;
            // The added shift is keyTable[i] XOR (2 * key16 + count14).
            codes12[count14] = glyph.encode((~key17 & term15 | ~term15 & key17) + value);
            count14++;
        }
        Method declaredMethod7 = clazz8.getDeclaredMethod(new String(codes12, 0, count14), paramTypes7);
        Object result7;
        try {
            declaredMethod7.setAccessible(true);
            result7 = declaredMethod7.invoke(null, args7);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The eighth stage's Integer is unboxed and returned as the chain's result; a null result
        // throws NullPointerException here.
        return (Integer) result7;
    }

    public static byte[] methodKey26() {
        return new byte[]{};
    }

    /**
     * Returns the trimmed text after a separator on the first line, in a file found by name, whose
     * lowercase form contains a marker; returns null if the file yields no lines or no line
     * matches.
     */
    public static String readFieldValue() {
        int seed1 = TweakSource.value();
        String[] lines = TextDecoder.readLines(OffsetDecoder.unscramble("",
                (short) ((~seed1 | 0x10c45218) & (0xef3bade7 | seed1) ^ ShiftSource.value()), (short) (ShiftSource.value() ^ 0xffff8c6c)));
        if (lines != null) {
            int length = lines.length;
            // The step expression adds one to index.
            for (int index = 0; index < length; index = (index | 1) + (index & 1)) {
                String line = lines[index];
                String lower = line.toLowerCase();
                int seed2 = TweakSource.value();
                // The marker is tested on the lowercased line, while the separator below is
                // searched in the original line.
                if (lower.contains(XorDecoder.unmask("", (short) ((~seed2 | 0xffff8c3d) & (seed2 | 0x73c2))))) {
                    int seed3 = NonceSource.value();
                    int mixed1 = ~seed3 & 0x8aef28b0 | 0x7510d74f & seed3;
                    int seed4 = PadSource.value();
                    int indexOf = line.indexOf(SingleDecoder.unmask("", (short) (mixed1 & ~seed4 | ~mixed1 & seed4)));
                    // The carry loop adds one, so the returned text begins just past the
                    // separator; when the separator is absent, indexOf gives -1 and the sum is 0,
                    // so the whole line is returned.
                    int term2 = 1;
                    while (term2 != 0) {
                        int term3 = indexOf ^ term2;
                        term2 = (indexOf & term2) << 1;
                        indexOf = term3;
                    }
                    // trim() removes surrounding whitespace, so something like "key = value "
                    // yields "value".
                    return line.substring(indexOf).trim();
                }
            }
        }
        return null;
    }

    public static byte[] methodKey13() {
        return new byte[]{};
    }

    /**
     * Lists a directory, builds search tables from a list of strings held in static fields, and
     * scans one named child file inside every numerically named subdirectory, threading the mask
     * through scanFile.
     */
    public static int scanProcessFiles(int flags, JsonCache cache) {
        int seed1 = ShiftSource.value();
        int seed2 = SaltSource.value();
        int mixed1 = (~seed2 | 0x96424f5f) & (0x69bdb0a0 | seed2);
        short key = (short) ((~seed1 & 0xe572c4ef | 0x1a8d3b10 & seed1) ^ TweakSource.value());
        int seed3 = TweakSource.value();
        short key1 = (short) (mixed1 & ~seed3 | ~mixed1 & seed3);
        int[] codes = new int[5];
        CodePointReader reader1 = new CodePointReader("");
        int count2 = 0;
        while (reader1.hasNext()) {
            int point = reader1.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            int term3 = count2 * key1;
            // The subtracted shift is key XOR (count2 * key1).
            codes[count2] = glyph.encode(value - (~term3 & key | ~key & term3));
            count2++;
        }
        String text2 = new String(codes, 0, count2);
        // File.listFiles returns null when the path is not a directory or cannot be read, which
        // the next check handles.
        File[] files = new File(text2).listFiles();
        if (files == null) {
            // -1 - (-1 - f & ~2) equals ~(~f & ~2), which is f | 2; an unlistable directory still
            // sets bit 2.
            return -1 - (-1 - flags & ~2);
        }
        int seed4 = TweakSource.value();
        String text3 = XorDecoder.unscramble("",
                (short) ((~seed4 | 0x10c41185) & (0xef3bee7a | seed4) ^ SaltSource.value()));
        short key4 = (short) (MaskSource.value() ^ 0x4f81);
        int seed5 = MaskSource.value();
        String text5 = TextDecoder.unmask("", key4, (short) ((~seed5 | 0xfffff954) & (seed5 | 0x6ab)));
        Object result = null;
        try {
            Field declaredField = Class.forName(text3).getDeclaredField(text5);
            declaredField.setAccessible(true);
            result = declaredField.get(null);
        } catch (Throwable e) {}
        // The key array is sized from the length of a String array field; if that field cannot be
        // read, this cast and length throw NullPointerException.
        ByteArrayKey[] keys = new ByteArrayKey[((String[]) result).length];
        int count3 = 0;
        // Each pass rebuilds the names and re-reads the array fields, once for the loop bound and
        // once for the element, so the bound array must be no longer than the one that sized keys.
        while (true) {
            int seed6 = ShiftSource.value();
            short key6 = (short) ((~seed6 | 0x15fc) & (seed6 | 0xffffea03));
            int seed7 = ShiftSource.value();
            short key7 = (short) (~seed7 & ~0x44f7 | 0x44f7 & seed7);
            int[] codes1 = new int[23];
            CodePointReader reader2 = new CodePointReader("");
            int count4 = 0;
            while (reader2.hasNext()) {
                int point = reader2.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                int term5 = (key6 & count4) + (key6 | count4);
                codes1[count4] = CharCodec.decodeSum(term5 & value, value | term5, key7, glyph);
                count4 = (count4 | 1) + (count4 & 1);
            }
            String text8 = new String(codes1, 0, count4);
            int seed8 = PadSource.value();
            String text9 = XorDecoder.unmask("", (short) (~seed8 & ~0x365b | 0x365b & seed8));
            Object result1 = null;
            try {
                Field declaredField = Class.forName(text8).getDeclaredField(text9);
                declaredField.setAccessible(true);
                result1 = declaredField.get(null);
            } catch (Throwable e) {}
            if (count3 >= ((String[]) result1).length) {
                break;
            }
            int seed9 = NonceSource.value();
            String text10 = SingleDecoder.unmask("", (short) ((~seed9 | 0x70bb) & (seed9 | 0xffff8f44)));
            int seed10 = MixSource.value();
            int seed11 = MixSource.value();
            String text11 = PairDecoder.unmask("", (short) ((~seed10 | 0x7399) & (seed10 | 0xffff8c66)),
                    (short) (~seed11 & ~0x6ce1 | 0x6ce1 & seed11));
            Object result2 = null;
            try {
                Field declaredField = Class.forName(text10).getDeclaredField(text11);
                declaredField.setAccessible(true);
                result2 = declaredField.get(null);
            } catch (Throwable e) {}
            // getBytes() uses the platform default charset, so non-ASCII entries depend on it.
            byte[] bytes = ((String[]) result2)[count3].getBytes();
            keys[count3] = new ByteArrayKey(bytes);
            // The carry loop adds one to count3.
            int term5 = 1;
            while (term5 != 0) {
                int term6 = count3 ^ term5;
                term5 = (count3 & term5) << 1;
                count3 = term6;
            }
        }
        // The tables are built once from all keys and reused for every file scanned below.
        int[][] tables = PatternSearch.buildTables(keys);
        for (File file : files) {
            if (file.isDirectory()) {
                try {
                    // Integer.parseInt keeps only names that parse as an int, including signed
                    // forms; others throw NumberFormatException and are skipped.
                    Integer.parseInt(file.getName());
                } catch (NumberFormatException e) {
                    continue;
                }
                int seed6 = BiasSource.value();
                String text6 = ShiftDecoder.unmask("", (short) ((~seed6 | 0x50f0) & (seed6 | 0xffffaf0f)));
                File child = new File(file, text6);
                // A missing child leaves flags unchanged for that directory.
                if (child.exists()) {
                    // flags is passed in and replaced, so hits from earlier files are kept.
                    flags = scanFile(child, tables, keys, flags, cache);
                }
            }
        }
        // Bit 2 is set on return whether or not anything matched.
        return flags | 2;
    }

    public static byte[] methodKey24() {
        return new byte[]{};
    }

    public static byte[] methodKey27() {
        return new byte[]{};
    }

    public static byte[] methodKey28() {
        return new byte[]{};
    }

    public static byte[] signatureBytes() {
        return new byte[]{};
    }

    public static byte[] methodKey25() {
        return new byte[]{};
    }

    public static byte[] methodKey15() {
        return new byte[]{};
    }

    /**
     * Rebuilds a string where each code point is shifted by 2 * key + index; worked: key 3, index
     * 1 and decoded value 100 give 6 + 1 + 100 = 107 before encoding.
     */
    public static String tag() {
        int seed1 = ShiftSource.value();
        short key = (short) ((~seed1 & 0xe572e22b | 0x1a8d1dd4 & seed1) ^ MaskSource.value());
        int[] codes = new int[23];
        CodePointReader reader1 = new CodePointReader("");
        int count = 0;
        while (reader1.hasNext()) {
            int point = reader1.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            int term1 = key + key;
            int term2 = (term1 & count) + (term1 | count);
            codes[count] = glyph.encode((term2 & value) + (value | term2));
            count++;
        }
        return new String(codes, 0, count);
    }

    public static void startWatchdog() throws Throwable {
        // TokenStore.init runs before TokenStore.tokens is locked further down.
        TokenStore.init();
        int seed1 = BiasSource.value();
        int seed2 = BiasSource.value();
        Class<?> clazz = Class.forName(MixDecoder.unmask("", (short) (~seed1 & ~0x3d1f | 0x3d1f & seed1),
                (short) (~seed2 & ~0xa57 | 0xa57 & seed2)));
        int seed3 = TweakSource.value();
        Method declaredMethod = clazz.getDeclaredMethod(OffsetDecoder.unmask("", (short) (~seed3 & 0x73c3 | ~0x73c3 & seed3)), null);
        Object result;
        try {
            declaredMethod.setAccessible(true);
            result = declaredMethod.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The first invoked method must return a String, later passed to the thread and folded
        // into the token.
        String text = (String) result;
        Class clazz1 = Class.forName(RotDecoder.unmask("",
                (short) (ShiftSource.value() ^ 0xfffffc4a), (short) (ShiftSource.value() ^ 0xffff9ac8)));
        int seed4 = BiasSource.value();
        short key1 = (short) (~seed4 & ~0x1c7c | 0x1c7c & seed4);
        short key2 = (short) (BiasSource.value() ^ 0xfffff0d6);
        int[] codes = new int[2];
        CodePointReader reader1 = new CodePointReader("");
        int count = 0;
        int count1 = 0;
        while (reader1.hasNext()) {
            int point = reader1.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            short[] table = TableDecoder.keyTable;
            short key3 = table[count1 % table.length];
            // term2 is count1 * key2 + 2 * key1, then XORed with the cycling keyTable entry.
            int term2 = count1 * key2 + (key1 + key1);
            int term3 = ~key3 & term2 | ~term2 & key3;
            codes[count1] = glyph.encode((term3 & value) + (value | term3));
            // The step expression adds one to count1.
            count1 = (count1 | 1) + (count1 & 1);
        }
        Method method = a_2.p(codes, 0, count1, clazz1, null);
        Object result1;
        try {
            method.setAccessible(true);
            result1 = method.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        String text3 = (String) result1;
        short key4 = (short) (MixSource.value() ^ 0xfffff805);
        int[] codes1 = new int[26];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int point = reader2.next();
            Glyph glyph = Glyph.of(point);
            // mixTerms receives key4 three times, the index and the decoded value.
            codes1[count2] = glyph.encode(PathIndexUtil.mixTerms(key4, key4, key4, count2, glyph.decode(point)));
            count2++;
        }
        // The rebuilt constructor takes no parameters, and its instance is used as a SecureRandom.
        Constructor constructor = a_2.o(codes1, 0, count2, null);
        Object result2;
        try {
            constructor.setAccessible(true);
            result2 = constructor.newInstance(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // nextInt(Integer.MAX_VALUE) returns a value from 0 to Integer.MAX_VALUE - 1, never
        // negative.
        int nextInt = ((SecureRandom) result2).nextInt(Integer.MAX_VALUE);
        // The thread is created but not started, so its id is known before the token is stored.
        Thread thread = new WatchdogThread(nextInt, text, text3);
        int combined = SingleDecoder.combine(nextInt, thread.getId());
        // All token building, storing and the start happen while holding the tokens set's monitor.
        synchronized (TokenStore.tokens) {
            long id = thread.getId();
            int seed5 = ShiftSource.value();
            String separator = ShiftDecoder.unscramble("", (short) ((~seed5 | 0x63bd) & (seed5 | 0xffff9c42)), (short) (ShiftSource.value() ^ 0xffffd1f1));
            String text6 = combined + separator;
            StringBuilder builder = new StringBuilder().append(text6);
            // The cast keeps only the low 32 bits of the long thread id.
            int threadId = (int) id;
            short key7 = (short) (NonceSource.value() ^ 0xffffdb54);
            int[] codes2 = new int[23];
            CodePointReader reader3 = new CodePointReader("");
            int count4 = 0;
            while (reader3.hasNext()) {
                int point = reader3.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                int term5 = key7 + key7;
                int term6 = (term5 & count4) + (term5 | count4);
                // The code point is value + 2 * key7 + count4, built with the (a & b) + (a | b)
                // sum form.
                codes2[count4] = glyph.encode((term6 & value) + (term6 | value));
                int term7 = 1;
                while (term7 != 0) {
                    int term8 = count4 ^ term7;
                    term7 = (term7 & count4) << 1;
                    count4 = term8;
                }
            }
            Class<?> clazz2 = Class.forName(new String(codes2, 0, count4));
            Class[] paramTypes = {int.class};
            Object[] args = {threadId};
            int seed6 = BiasSource.value();
            short key8 = (short) ((~seed6 | 0x3ef) & (seed6 | 0xfffffc10));
            int seed7 = BiasSource.value();
            short key9 = (short) ((~seed7 | 0x566d) & (seed7 | 0xffffa992));
            int[] codes3 = new int[2];
            CodePointReader reader4 = new CodePointReader("");
            // count was declared above and has not been used yet, so it is still 0 and indexes
            // codes3 from the start.
            while (reader4.hasNext()) {
                int point = reader4.next();
                Glyph glyph = Glyph.of(point);
                // Each position subtracts key8 + count (via the AND/OR sum) and then key9.
                codes3[count] = glyph.encode(glyph.decode(point) - ((key8 & count) + (key8 | count)) - key9);
                count = (count & 1) + (count | 1);
            }
            Method declaredMethod1 = clazz2.getDeclaredMethod(new String(codes3, 0, count), paramTypes);
            Object result3;
            try {
                declaredMethod1.setAccessible(true);
                result3 = declaredMethod1.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The token text runs: combined value, separator, result of the int-taking method
            // called with the thread id, separator, text, separator, text3, separator; the stamp
            // is appended below.
            String text10 = builder.append(((Integer) result3).intValue()).append(separator).toString() + text + separator;
            String text11 = text10 + text3 + separator;
            StringBuilder builder1 = new StringBuilder().append(text11);
            // stamp stays 0 if the class or method cannot be found or the call fails, since any
            // Exception is caught.
            long stamp = 0L;
            try {
                int seed8 = ShiftSource.value();
                int seed9 = ShiftSource.value();
                Class<?> clazz3 = Class.forName(OffsetDecoder.unscramble("", (short) (~seed8 & ~0xe35 | 0xe35 & seed8),
                        (short) ((~seed9 | 0x3da8) & (seed9 | 0xffffc257))));
                int seed10 = PadSource.value();
                // getMethod only finds public methods, and the result must be a Long.
                stamp = (Long) clazz3.getMethod(XorDecoder.unmask("", (short) (~seed10 & ~0x454 | 0x454 & seed10)), null)
                        .invoke(null, null);
            } catch (Exception e) {}
            byte[] token = TokenStore.digest(builder1.append(stamp).toString());
            // The token is added to the set before the thread starts, so the set never lacks the
            // entry while the thread runs.
            TokenStore.tokens.add(token);
            thread.start();
            // Returning from inside the synchronized block releases the monitor.
            return;
        }
    }

    public static int[] emptyOffsets() {
        return new int[0];
    }

    public static byte[] methodKey02() {
        return new byte[]{};
    }

    public static byte[] methodKey08() {
        return new byte[]{};
    }

    public static byte[] extraKey4() {
        return new byte[]{};
    }

    /**
     * Tests whether value fully matches the regular expression formed by a rebuilt prefix, the
     * given pattern and a rebuilt suffix.
     */
    public static boolean matchesPattern(String value, String pattern) {
        int seed1 = MaskSource.value();
        String prefix = TextDecoder.unscramble("", (short) ((~seed1 | 0xffffb030) & (seed1 | 0x4fcf)));
        int seed2 = MixSource.value();
        int mixed = ~seed2 & 0xfd16f047 | 0x2e90fb8 & seed2;
        int seed3 = MaskSource.value();
        int seed4 = MaskSource.value();
        // Pattern.matches compiles the expression on every call and requires the whole value to
        // match; regex metacharacters in pattern keep their meaning, and an invalid expression
        // throws PatternSyntaxException.
        return Pattern.matches(prefix + pattern
                + PairDecoder.unscramble("", (short) ((~mixed | ~seed3) & (seed3 | mixed)), (short) (~seed4 & 0x2973 | ~0x2973 & seed4)), value);
    }

    public static byte[] methodKey20() {
        return new byte[]{};
    }

    public static byte[] primaryKey3() {
        return new byte[]{};
    }

    public static byte[] extraKey2() {
        return new byte[]{};
    }

    /**
     * Delegates to seedBytes without changing the array.
     */
    public static byte[] seed() {
        return seedBytes();
    }

    public static byte[] methodKey14() {
        return new byte[]{};
    }

    public static byte[] methodKey31() {
        return new byte[]{};
    }

    public static String label() {
        int seed1 = MaskSource.value();
        int mixed = ~seed1 & 0x679266b0 | 0x986d994f & seed1;
        int seed2 = MaskSource.value();
        int seed3 = MaskSource.value();
        return TextDecoder.unmask("", (short) ((~mixed | ~seed2) & (seed2 | mixed)), (short) ((~seed3 | 0xffffcecf) & (seed3 | 0x3130)));
    }

    public static byte[] seedBytes() {
        return new byte[]{};
    }

    /**
     * Tests every environment variable's value against a list of patterns and records one report
     * for each matching pattern.
     */
    public static int checkEnvironment(int flags, JsonCache cache) {
        // System.getenv() returns a read-only map of the process environment.
        for (Map.Entry<String, String> entry : System.getenv().entrySet()) {
            int seed1 = SaltSource.value();
            short key = (short) ((~seed1 | 0x5688) & (seed1 | 0xffffa977));
            int[] codes = new int[23];
            CodePointReader reader1 = new CodePointReader("");
            int count1 = 0;
            int count2 = 0;
            while (reader1.hasNext()) {
                int point = reader1.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                // term3 is key + count2, and the loop then adds the value.
                int term3 = (key & count2) + (key | count2);
                while (value != 0) {
                    int term4 = term3 ^ value;
                    value = (value & term3) << 1;
                    term3 = term4;
                }
                codes[count2] = glyph.encode(term3);
                count2++;
            }
            String text1 = new String(codes, 0, count2);
            short key2 = (short) (MixSource.value() ^ 0xffffd585);
            int seed2 = MixSource.value();
            short key3 = (short) (~seed2 & ~0x4503 | 0x4503 & seed2);
            int[] codes1 = new int[2];
            CodePointReader reader2 = new CodePointReader("");
            int count3 = 0;
            while (reader2.hasNext()) {
                int point = reader2.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                // term4 is key2 + count3 and term6 adds the value; the break-style loop then adds
                // key3, leaving the sum in term8.
                int term4 = key2;
                int term5 = count3;
                while (term5 != 0) {
                    int term6 = term4 ^ term5;
                    term5 = (term4 & term5) << 1;
                    term4 = term6;
                }
                int term6 = term4 + value;
                int term7 = key3;
                int term8;
                while (true) {
                    term8 = term6;
                    if (term7 == 0) {
                        break;
                    }
                    term6 = term8 ^ term7;
                    term7 = (term8 & term7) << 1;
                }
                codes1[count3] = glyph.encode(term8);
                count3 = (count3 | 1) + (count3 & 1);
            }
            String text4 = new String(codes1, 0, count3);
            Object result = null;
            try {
                Field declaredField = Class.forName(text1).getDeclaredField(text4);
                declaredField.setAccessible(true);
                result = declaredField.get(null);
            } catch (Throwable e) {}
            String[] patterns = (String[]) result;
            // If the pattern field cannot be read, patterns is null and this line throws
            // NullPointerException.
            int length = patterns.length;
            // The step expression adds one to count4.
            for (int count4 = 0; count4 < length; count4 = (count4 & 1) + (count4 | 1)) {
                String pattern = patterns[count4];
                // Null values are skipped; there is no break, so a value that matches two patterns
                // records two reports.
                if (entry.getValue() != null && matchesPattern(entry.getValue(), pattern)) {
                    // This is flags | 0x14, by the same identity as the | 2 form.
                    flags = -1 - (-1 - flags & ~0x14);
                    int seed3 = NonceSource.value();
                    short key6 = (short) (~seed3 & ~0x38fe | 0x38fe & seed3);
                    int[] codes2 = new int[23];
                    CodePointReader reader3 = new CodePointReader("");
                    int count5 = 0;
                    while (reader3.hasNext()) {
                        int point = reader3.next();
                        Glyph glyph = Glyph.of(point);
                        int value = glyph.decode(point);
                        short[] table = TableDecoder.keyTable;
                        short key7 = table[count5 % table.length];
                        int term6 = key6 + key6;
                        // '+' binds tighter than '^', so term7 is keyTable[i] XOR (2 * key6 +
                        // count5), and the value is then added.
                        int term7 = key7 ^ (term6 & count5) + (term6 | count5);
                        while (value != 0) {
                            int term8 = term7 ^ value;
                            value = (term7 & value) << 1;
                            term7 = term8;
                        }
                        codes2[count5] = glyph.encode(term7);
                        count5 = (count5 & 1) + (count5 | 1);
                    }
                    String text7 = new String(codes2, 0, count5);
                    int seed4 = BiasSource.value();
                    int seed5 = BiasSource.value();
                    String text8 = RotDecoder.unmask("", (short) (~seed4 & ~0x2467 | 0x2467 & seed4),
                            (short) (~seed5 & ~0x5871 | 0x5871 & seed5));
                    Object result1 = null;
                    try {
                        Field declaredField = Class.forName(text7).getDeclaredField(text8);
                        declaredField.setAccessible(true);
                        result1 = declaredField.get(null);
                    } catch (Throwable e) {}
                    ReportEntry reportEntry = cache.entryFor((ThreatCategory) result1);
                    int seed6 = NonceSource.value();
                    short key9 = (short) (~seed6 & ~0x6115 | 0x6115 & seed6);
                    short key10 = (short) (NonceSource.value() ^ 0xfffff9d8);
                    int[] codes3 = new int[23];
                    CodePointReader reader5 = new CodePointReader("");
                    while (reader5.hasNext()) {
                        int point = reader5.next();
                        Glyph glyph = Glyph.of(point);
                        int value = glyph.decode(point);
                        short[] table = TableDecoder.keyTable;
                        // count1 indexes codes3; it persists across matches of this variable and
                        // is reset after each use.
                        short key11 = table[count1 % table.length];
                        int term6 = key9 + key9;
                        // term7 is count1 * key10, and the loop adds it to 2 * key9.
                        int term7 = count1 * key10;
                        while (term7 != 0) {
                            int term8 = term6 ^ term7;
                            term7 = (term6 & term7) << 1;
                            term6 = term8;
                        }
                        int term8 = ~key11 & term6 | ~term6 & key11;
                        codes3[count1] = glyph.encode((term8 & value) + (term8 | value));
                        count1 = (count1 & 1) + (count1 | 1);
                    }
                    String text11 = new String(codes3, 0, count1);
                    int seed7 = NonceSource.value();
                    short key12 = (short) ((~seed7 | 0x2106) & (seed7 | 0xffffdef9));
                    int[] codes4 = new int[2];
                    CodePointReader reader6 = new CodePointReader("");
                    int count6 = 0;
                    while (reader6.hasNext()) {
                        int point = reader6.next();
                        Glyph glyph = Glyph.of(point);
                        int value = glyph.decode(point);
                        // term7 ends as 3 * key12 and goes to decodeDiff along with the index.
                        int term7 = key12 + key12;
                        int term8 = key12;
                        while (term8 != 0) {
                            int term9 = term7 ^ term8;
                            term8 = (term7 & term8) << 1;
                            term7 = term9;
                        }
                        int term9 = 1;
                        codes4[count6] = PathIndexUtil.decodeDiff(term7, count6, value, glyph);
                        while (term9 != 0) {
                            int term10 = count6 ^ term9;
                            term9 = (count6 & term9) << 1;
                            count6 = term10;
                        }
                    }
                    // The reset makes the next match of the same variable rebuild this name from
                    // index 0.
                    count1 = 0;
                    String text13 = new String(codes4, 0, count6);
                    Object result2;
                    try {
                        Field declaredField = Class.forName(text11).getDeclaredField(text13);
                        declaredField.setAccessible(true);
                        result2 = declaredField.get(null);
                    } catch (Throwable e) {
                        // A failed lookup passes a null ThreatType to record.
                        result2 = null;
                    }
                    reportEntry.record((ThreatType) result2, null);
                }
            }
        }
        // f + 2 - (f & 2) equals f | 2: for f = 5 it gives 7, for f = 6 it stays 6.
        return flags + 2 - (flags & 2);
    }

    public static byte[] methodKey29() {
        return new byte[]{};
    }

    /**
     * Runs a ProbeThread with two Integer settings and an int array read from static fields, waits
     * for it, and returns the mask it produced with bit 2 set.
     */
    public static int runProbe(int flags, JsonCache cache) {
        if (ScanGate.isSkipped()) {
            // When ScanGate says to skip, the mask comes back unchanged, without bit 2.
            return flags;
        }
        int seed1 = BiasSource.value();
        int seed2 = BiasSource.value();
        String text = PairDecoder.unmask("", (short) (~seed1 & ~0x6e49 | 0x6e49 & seed1),
                (short) ((~seed2 | 0x4df4) & (seed2 | 0xffffb20b)));
        int seed3 = TweakSource.value();
        String text1 = ShiftDecoder.unmask("", (short) ((~seed3 | 0xffffc37f) & (seed3 | 0x3c80)));
        Object result = null;
        Object result1 = null;
        try {
            Field declaredField = Class.forName(text).getDeclaredField(text1);
            declaredField.setAccessible(true);
            result1 = declaredField.get(null);
        } catch (Throwable e) {}
        int intValue;
        Exception e;
        try {
            // A null field throws NullPointerException on unboxing and a non-Integer throws
            // ClassCastException; both return flags | 2 without running the probe.
            intValue = (Integer) result1;
        } catch (Exception e1) {
            e = e1;
            return -1 - (-1 - flags & ~2);
        }
        int seed4 = BiasSource.value();
        short key2 = (short) (~seed4 & ~0x6fee | 0x6fee & seed4);
        int[] codes = new int[23];
        CodePointReader reader1 = new CodePointReader("");
        int count1 = 0;
        while (reader1.hasNext()) {
            int point = reader1.next();
            Glyph glyph = Glyph.of(point);
            // decodeDiff receives key2 and the index separately.
            codes[count1] = PathIndexUtil.decodeDiff(key2, count1, glyph.decode(point), glyph);
            int term2 = 1;
            while (term2 != 0) {
                int term3 = count1 ^ term2;
                term2 = (count1 & term2) << 1;
                count1 = term3;
            }
        }
        String text3 = new String(codes, 0, count1);
        int seed5 = MaskSource.value();
        short key4 = (short) (~seed5 & 0x1001 | ~0x1001 & seed5);
        int[] codes1 = new int[2];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int point = reader2.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            int term3 = key4;
            int term4 = term3;
            while (term3 != 0) {
                int term5 = term4 ^ term3;
                term3 = (term3 & term4) << 1;
                term4 = term5;
            }
            // term4 is 2 * key4, and the pair sums to term4 + count2.
            codes1[count2] = PathIndexUtil.decodeDiff(term4 & count2, term4 | count2, value, glyph);
            int term5 = 1;
            while (term5 != 0) {
                int term6 = count2 ^ term5;
                term5 = (count2 & term5) << 1;
                count2 = term6;
            }
        }
        String text5 = new String(codes1, 0, count2);
        Object result2 = null;
        try {
            Field declaredField = Class.forName(text3).getDeclaredField(text5);
            declaredField.setAccessible(true);
            result2 = declaredField.get(null);
        } catch (Throwable e1) {}
        int intValue1;
        try {
            // As with the first setting, a missing or non-Integer value returns flags | 2 at once.
            intValue1 = (Integer) result2;
        } catch (Exception e1) {
            e = e1;
            return -1 - (-1 - flags & ~2);
        }
        int seed6 = BiasSource.value();
        String text6 = TextDecoder.unscramble("",
                (short) (~seed6 & ~0x4508 | 0x4508 & seed6));
        int seed7 = NonceSource.value();
        String text7 = PairDecoder.unscramble("", (short) ((~seed7 | 0x4f72) & (seed7 | 0xffffb08d)), (short) (NonceSource.value() ^ 0xffffe548));
        try {
            Field declaredField = Class.forName(text6).getDeclaredField(text7);
            declaredField.setAccessible(true);
            result = declaredField.get(null);
        } catch (Throwable e1) {}
        try {
            // A null array passes through the cast, so ProbeThread may receive null offsets.
            int[] offsets = (int[]) result;
            ProbeThread probe = new ProbeThread(flags, cache, intValue, intValue1, offsets);
            // Priority 10 is Thread.MAX_PRIORITY.
            probe.setPriority(10);
            probe.start();
            // join right after start makes the call block until the probe finishes, so its result
            // is ready on the next line.
            probe.join();
            // The probe's result replaces the mask; if anything in this block throws, including an
            // interrupted join, the mask keeps its earlier value.
            flags = probe.result();
        } catch (Exception e1) {
            e = e1;
        }
        // Bit 2 is set on every path that got past the skip check.
        return -1 - (-1 - flags & ~2);
    }

    public static byte[] methodKey03() {
        return new byte[]{};
    }

    /**
     * Collects the keys from primaryKey1, primaryKey2 and primaryKey3 into a new set, one entry
     * per key distinct under ByteArrayKey equality.
     */
    public static HashSet buildPrimaryKeys() {
        HashSet set = new HashSet<>();
        int seed1 = NonceSource.value();
        byte[] bytes = new byte[(~seed1 | 0x8aef631c) & (0x75109ce3 | seed1)];
        byte[] bytes1 = primaryKey1();
        set.add(new ByteArrayKey(bytes1));
        int seed2 = BiasSource.value();
        byte[] bytes2 = new byte[~seed2 & 0xa06b10d | 0xf5f94ef2 & seed2];
        byte[] bytes3 = primaryKey2();
        set.add(new ByteArrayKey(bytes3));
        byte[] bytes4 = primaryKey3();
        set.add(new ByteArrayKey(bytes4));
        return set;
    }

    public static byte[] methodKey10() {
        return new byte[]{};
    }

    /**
     * Looks up a value with readFieldValue, reads a file whose name is built around it, and
     * reports once if a matching line lacks both of two markers.
     */
    public static int checkProperty(int flags, JsonCache cache) {
        String fieldValue = readFieldValue();
        // Without a value from readFieldValue nothing is checked and only bit 2 is added.
        if (fieldValue != null) {
            StringBuilder builder = new StringBuilder();
            int seed1 = SaltSource.value();
            short key1 = (short) ((~seed1 & 0x964220bc | 0x69bddf43 & seed1) ^ BiasSource.value());
            int[] codes = new int[6];
            CodePointReader reader1 = new CodePointReader("");
            int count1 = 0;
            while (reader1.hasNext()) {
                int point = reader1.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                short[] table = TableDecoder.keyTable;
                short key2 = table[count1 % table.length];
                int term2 = key1 + key1;
                int term3 = (term2 & count1) + (term2 | count1);
                // The shift is keyTable[i] XOR (2 * key1 + count1), added to the value.
                codes[count1] = glyph.encode((~key2 & term3 | ~term3 & key2) + value);
                count1++;
            }
            // The file name is prefix + value + suffix, the suffix appended below.
            StringBuilder builder1 = builder.append(new String(codes, 0, count1)).append(fieldValue);
            int mixed2 = BiasSource.value() ^ 0xa06cbb7;
            int seed2 = TweakSource.value();
            short key2 = (short) (mixed2 & ~seed2 | ~mixed2 & seed2);
            int seed3 = TweakSource.value();
            short key3 = (short) (~seed3 & 0x8b9 | ~0x8b9 & seed3);
            int[] codes1 = new int[7];
            CodePointReader reader2 = new CodePointReader("");
            int count3 = 0;
            while (true) {
                boolean hasNext = reader2.hasNext();
                int term4 = 1;
                if (!hasNext) {
                    break;
                }
                int point = reader2.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                short[] table = TableDecoder.keyTable;
                short key4 = table[count3 % table.length];
                int term5 = count3 * key3;
                int term6 = (term5 & key2) + (term5 | key2);
                // The subtracted term is keyTable[i] XOR (count3 * key3 + key2).
                codes1[count3] = glyph.encode(value - ((~key4 | ~term6) & (key4 | term6)));
                while (term4 != 0) {
                    int term7 = count3 ^ term4;
                    term4 = (count3 & term4) << 1;
                    count3 = term7;
                }
            }
            String[] lines = TextDecoder.readLines(builder1.append(new String(codes1, 0, count3)).toString());
            if (lines != null) {
                for (String line : lines) {
                    String lower = line.toLowerCase();
                    int seed4 = NonceSource.value();
                    if (lower.contains(SumDecoder.unmask("", (short) (ShiftSource.value() ^ 0xffffec91),
                            (short) ((~seed4 | 0x7510b7fe) & (0x8aef4801 | seed4) ^ ShiftSource.value())))) {
                        int seed5 = BiasSource.value();
                        int mixed4 = (~seed5 | 0xa068403) & (0xf5f97bfc | seed5);
                        int seed6 = ShiftSource.value();
                        // split takes a regular expression and element 1 is read, so the line must
                        // contain the separator or ArrayIndexOutOfBoundsException leaves the
                        // method.
                        String part = line.split(TableDecoder.unscramble("", (short) (mixed4 & ~seed6 | ~mixed4 & seed6)))[1].trim();
                        String lowerPart = part.toLowerCase();
                        int seed7 = MixSource.value();
                        int seed8 = MixSource.value();
                        // A hit needs the part to contain neither rebuilt marker, both compared in
                        // lowercase.
                        if (!lowerPart.contains(ShiftDecoder.unscramble("", (short) ((~seed7 | 0x3636) & (seed7 | 0xffffc9c9)),
                                (short) ((~seed8 | 0x2eed) & (seed8 | 0xffffd112))))
                                && !part.toLowerCase().contains(XorDecoder.unscramble("", (short) (MixSource.value() ^ 0xfffffba9)))) {
                            // This sets bits 0x24 on the mask.
                            flags = -1 - (-1 - flags & ~0x24);
                            int seed9 = NonceSource.value();
                            int mixed5 = ~seed9 & 0x7510a57c | 0x8aef5a83 & seed9;
                            int seed10 = MaskSource.value();
                            short key8 = (short) ((~mixed5 | ~seed10) & (seed10 | mixed5));
                            short key9 = (short) (MaskSource.value() ^ 0x2b03);
                            int[] codes2 = new int[23];
                            CodePointReader reader3 = new CodePointReader("");
                            int count6 = 0;
                            while (reader3.hasNext()) {
                                int point = reader3.next();
                                Glyph glyph = Glyph.of(point);
                                // decodeScaled receives key8, the index, the decoded value and
                                // key9.
                                codes2[count6] = PathIndexUtil.decodeScaled(key8, count6, glyph.decode(point), key9, glyph);
                                count6++;
                            }
                            String text10 = new String(codes2, 0, count6);
                            int mixed7 = PadSource.value() ^ 0x66676f80;
                            int seed11 = PadSource.value();
                            int seed12 = PadSource.value();
                            String text11 = OffsetDecoder.unscramble("", (short) ((~seed11 | 0x2881) & (seed11 | 0xffffd77e)),
                                    (short) (mixed7 & ~seed12 | ~mixed7 & seed12));
                            Object result = null;
                            try {
                                Field declaredField = Class.forName(text10).getDeclaredField(text11);
                                declaredField.setAccessible(true);
                                result = declaredField.get(null);
                            } catch (Throwable e) {}
                            ReportEntry reportEntry = cache.entryFor((ThreatCategory) result);
                            int seed13 = MixSource.value();
                            short key12 = (short) (~seed13 & ~0x6140 | 0x6140 & seed13);
                            int[] codes3 = new int[23];
                            CodePointReader reader5 = new CodePointReader("");
                            int count8 = 0;
                            while (reader5.hasNext()) {
                                int point = reader5.next();
                                Glyph glyph = Glyph.of(point);
                                int value = glyph.decode(point);
                                int term9 = key12 ^ count8;
                                // The code point is (key12 XOR count8) + value.
                                codes3[count8] = glyph.encode((term9 & value) + (value | term9));
                                count8++;
                            }
                            String text13 = new String(codes3, 0, count8);
                            int seed14 = BiasSource.value();
                            short key14 = (short) (~seed14 & ~0x73e | 0x73e & seed14);
                            int[] codes4 = new int[2];
                            CodePointReader reader6 = new CodePointReader("");
                            int count9 = 0;
                            while (reader6.hasNext()) {
                                int point = reader6.next();
                                Glyph glyph = Glyph.of(point);
                                // (k | c) & (~k | ~c) equals k XOR c, subtracted from the value.
                                codes4[count9] = glyph.encode(glyph.decode(point) - ((key14 | count9) & (~key14 | ~count9)));
                                count9++;
                            }
                            String text15 = new String(codes4, 0, count9);
                            Object result1 = null;
                            try {
                                Field declaredField = Class.forName(text13).getDeclaredField(text15);
                                declaredField.setAccessible(true);
                                result1 = declaredField.get(null);
                            } catch (Throwable e) {}
                            reportEntry.record((ThreatType) result1, null);
                            // The break ends the line loop, so one call records at most one
                            // report.
                            break;
                        }
                    }
                }
            }
        }
        // Bit 2 is added whether or not a report was recorded.
        return flags | 2;
    }

    public static byte[] primaryKey1() {
        return new byte[]{};
    }

    public static byte[] methodKey18() {
        return new byte[]{};
    }

    /**
     * Lists a directory whose path includes this process's id and reports the first entry whose
     * contents match a listed name pattern.
     */
    public static int checkProcessEntries(int flags, JsonCache cache) {
        int myPid = android.os.Process.myPid();
        int seed1;
        int seed2;
        int seed3;
        // The path is a rebuilt prefix, the pid in decimal and a rebuilt suffix; listFiles gives
        // null when that is not a readable directory.
        File[] files = new File(TableDecoder.unshift("", (short) (~(seed1 = MaskSource.value()) & 0x1a43 | ~0x1a43 & seed1)) + myPid
                + MixDecoder.unmask("", (short) (~(seed2 = ShiftSource.value()) & ~0x5722 | 0x5722 & seed2),
                (short) ((~(seed3 = ShiftSource.value()) | 0x4faf) & (seed3 | 0xffffb050)))).listFiles();
        if (files != null) {
            for (File file : files) {
                String absolutePath = file.getAbsolutePath();
                int seed4 = TweakSource.value();
                // Each entry's absolute path plus a rebuilt suffix names the file whose first line
                // matchesListedName tests.
                if (matchesListedName(absolutePath + OffsetDecoder.unmask("", (short) ((~seed4 | 0xffffd7e7) & (seed4 | 0x2818))))) {
                    // This sets bits 0x804 on the mask.
                    flags = -1 - (-1 - flags & ~0x804);
                    int mixed1 = TweakSource.value() ^ 0xef3b889f;
                    int seed5 = BiasSource.value();
                    short key = (short) ((~mixed1 | ~seed5) & (seed5 | mixed1));
                    short key1 = (short) (BiasSource.value() ^ 0xffffe03a);
                    int[] codes = new int[23];
                    CodePointReader reader1 = new CodePointReader("");
                    int count2 = 0;
                    while (true) {
                        boolean hasNext = reader1.hasNext();
                        int term3 = 1;
                        if (!hasNext) {
                            break;
                        }
                        int point = reader1.next();
                        Glyph glyph = Glyph.of(point);
                        int value = glyph.decode(point);
                        short[] table = TableDecoder.keyTable;
                        short key2 = table[count2 % table.length];
                        int term4 = count2 * key1;
                        int term5 = (term4 & key) + (term4 | key);
                        // The subtracted term is keyTable[i] XOR (count2 * key1 + key).
                        codes[count2] = glyph.encode(value - ((~key2 | ~term5) & (key2 | term5)));
                        while (term3 != 0) {
                            int term6 = count2 ^ term3;
                            term3 = (count2 & term3) << 1;
                            count2 = term6;
                        }
                    }
                    String text2 = new String(codes, 0, count2);
                    int mixed3 = MixSource.value() ^ 0xfd168c3d;
                    int seed6 = BiasSource.value();
                    int mixed4 = (~seed6 | 0xf5f964f0) & (0xa069b0f | seed6);
                    int seed7 = MaskSource.value();
                    short key3 = (short) (mixed3 & ~seed7 | ~mixed3 & seed7);
                    int seed8 = MaskSource.value();
                    short key4 = (short) ((~mixed4 | ~seed8) & (seed8 | mixed4));
                    int[] codes1 = new int[2];
                    CodePointReader reader2 = new CodePointReader("");
                    int count5 = 0;
                    while (reader2.hasNext()) {
                        int point = reader2.next();
                        Glyph glyph = Glyph.of(point);
                        int value = glyph.decode(point);
                        short[] table = TableDecoder.keyTable;
                        short key5 = table[count5 % table.length];
                        int term6 = key3;
                        int term7 = term6;
                        while (term6 != 0) {
                            int term8 = term7 ^ term6;
                            term6 = (term6 & term7) << 1;
                            term7 = term8;
                        }
                        int term8 = count5 * key4;
                        // term9 is 2 * key3 + count5 * key4; it is XORed with the keyTable entry
                        // and added to the value.
                        int term9 = (term7 & term8) + (term8 | term7);
                        int term10 = (~key5 | ~term9) & (key5 | term9);
                        codes1[count5] = glyph.encode((term10 & value) + (value | term10));
                        count5 = (count5 | 1) + (count5 & 1);
                    }
                    String text5 = new String(codes1, 0, count5);
                    Object result = null;
                    try {
                        Field declaredField = Class.forName(text2).getDeclaredField(text5);
                        declaredField.setAccessible(true);
                        result = declaredField.get(null);
                    } catch (Throwable e) {}
                    ReportEntry reportEntry = cache.entryFor((ThreatCategory) result);
                    short key6 = (short) (TweakSource.value() ^ 0x313c);
                    int[] codes2 = new int[23];
                    CodePointReader reader4 = new CodePointReader("");
                    int count6 = 0;
                    while (reader4.hasNext()) {
                        int point = reader4.next();
                        Glyph glyph = Glyph.of(point);
                        int value = glyph.decode(point);
                        int term7 = key6 + key6;
                        // term8 is 3 * key6, and the loop adds count6 before it is subtracted.
                        int term8 = (term7 & key6) + (term7 | key6);
                        int term9 = count6;
                        while (term9 != 0) {
                            int term10 = term8 ^ term9;
                            term9 = (term9 & term8) << 1;
                            term8 = term10;
                        }
                        codes2[count6] = glyph.encode(value - term8);
                        int term10 = 1;
                        while (term10 != 0) {
                            int term11 = count6 ^ term10;
                            term10 = (count6 & term10) << 1;
                            count6 = term11;
                        }
                    }
                    String text7 = new String(codes2, 0, count6);
                    int seed9 = SaltSource.value();
                    short key8 = (short) ((~seed9 | 0x2c5c) & (seed9 | 0xffffd3a3));
                    int seed10 = SaltSource.value();
                    short key9 = (short) (~seed10 & ~0x5cb6 | 0x5cb6 & seed10);
                    int[] codes3 = new int[2];
                    CodePointReader reader5 = new CodePointReader("");
                    int count7 = 0;
                    while (reader5.hasNext()) {
                        int point = reader5.next();
                        Glyph glyph = Glyph.of(point);
                        int value = glyph.decode(point);
                        int term8 = count7 * key9;
                        // The subtracted term is key8 XOR (count7 * key9).
                        codes3[count7] = glyph.encode(value - (~term8 & key8 | ~key8 & term8));
                        int term9 = 1;
                        while (term9 != 0) {
                            int term10 = count7 ^ term9;
                            term9 = (count7 & term9) << 1;
                            count7 = term10;
                        }
                    }
                    String text10 = new String(codes3, 0, count7);
                    Object result1 = null;
                    try {
                        Field declaredField = Class.forName(text7).getDeclaredField(text10);
                        declaredField.setAccessible(true);
                        result1 = declaredField.get(null);
                    } catch (Throwable e) {}
                    reportEntry.record((ThreatType) result1, null);
                    // Only the first matching entry is reported.
                    break;
                }
            }
        }
        return -1 - (-1 - flags & ~2);
    }

    public static byte[] methodKey07() {
        return new byte[]{};
    }

    /**
     * Loads a list of classes on first use, hashes each declared method's signature piece with a
     * salt, and reports methods whose hash is not in an allowed set and that appear in a loaded
     * entry list.
     */
    public static int checkMethods(int flags, JsonCache cache) throws Throwable {
        int mixed1 = BiasSource.value() ^ 0xf5f93a40;
        int seed1 = SaltSource.value();
        int mixed2 = (~seed1 | 0x69bdc537) & (0x96423ac8 | seed1);
        int seed2 = PadSource.value();
        int seed3 = PadSource.value();
        String text = RotDecoder.unmask("", (short) (mixed1 & ~seed2 | ~mixed1 & seed2),
                (short) (mixed2 & ~seed3 | ~mixed2 & seed3));
        int mixed3 = ShiftSource.value() ^ 0x1a8d3a38;
        int seed4 = NonceSource.value();
        String text1 = SumDecoder.unmask("", (short) ((~mixed3 | ~seed4) & (seed4 | mixed3)), (short) (NonceSource.value() ^ 0xffffd890));
        Object result = null;
        try {
            Field declaredField = Class.forName(text).getDeclaredField(text1);
            declaredField.setAccessible(true);
            result = declaredField.get(null);
        } catch (Throwable e) {}
        // The monitor comes from a static field; if it cannot be read, result is null and
        // synchronized throws NullPointerException.
        synchronized (result) {
            int seed5 = TweakSource.value();
            short key2 = (short) (~seed5 & 0x4bb | ~0x4bb & seed5);
            int[] codes = new int[23];
            CodePointReader reader1 = new CodePointReader("");
            int count4 = 0;
            int count5 = 0;
            while (reader1.hasNext()) {
                int point = reader1.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                int term6 = key2 + key2 + key2;
                // The subtracted shift is 3 * key2 + count5.
                codes[count5] = glyph.encode(value - ((term6 & count5) + (term6 | count5)));
                count5 = (count5 | 1) + (count5 & 1);
            }
            String text3 = new String(codes, 0, count5);
            short key4 = (short) (TweakSource.value() ^ 0x55e0);
            int seed6 = TweakSource.value();
            short key5 = (short) ((~seed6 | 0xffffc61f) & (seed6 | 0x39e0));
            int[] codes1 = new int[2];
            CodePointReader reader2 = new CodePointReader("");
            int count6 = 0;
            while (reader2.hasNext()) {
                int point = reader2.next();
                Glyph glyph = Glyph.of(point);
                // '*' binds tighter than '^', so the shift is (count6 * key5) XOR key4.
                codes1[count6] = glyph.encode(glyph.decode(point) - (count6 * key5 ^ key4));
                count6++;
            }
            String text6 = new String(codes1, 0, count6);
            Object result1 = null;
            try {
                Field declaredField = Class.forName(text3).getDeclaredField(text6);
                declaredField.setAccessible(true);
                result1 = declaredField.get(null);
            } catch (Throwable e) {}
            // The class list is built only while the field is still null, and the lock keeps two
            // threads from building it at once.
            if ((List) result1 == null) {
                int seed7 = NonceSource.value();
                String text7 = XorDecoder.unscramble("",
                        (short) ((~seed7 | 0x6542) & (seed7 | 0xffff9abd)));
                int seed8 = MixSource.value();
                short key8 = (short) ((~seed8 | 0x4dbc) & (seed8 | 0xffffb243));
                short key9 = (short) (MixSource.value() ^ 0xffffa29f);
                int[] codes2 = new int[2];
                CodePointReader reader3 = new CodePointReader("");
                int count7 = 0;
                while (reader3.hasNext()) {
                    int point = reader3.next();
                    Glyph glyph = Glyph.of(point);
                    // Each position subtracts key8 + count7 and then key9.
                    codes2[count7] = glyph.encode(glyph.decode(point) - (key8 + count7) - key9);
                    count7++;
                }
                String text10 = new String(codes2, 0, count7);
                Object result2 = null;
                try {
                    Field declaredField = Class.forName(text7).getDeclaredField(text10);
                    declaredField.setAccessible(true);
                    result2 = declaredField.get(null);
                } catch (Throwable e) {}
                int length = ((ByteArrayKey[]) result2).length;
                // The new list's capacity equals the number of keys read just above.
                ArrayList list = new ArrayList<>(length);
                short key11 = (short) (PadSource.value() ^ 0xffffcf20);
                int seed9 = PadSource.value();
                short key12 = (short) ((~seed9 | 0x4dca) & (seed9 | 0xffffb235));
                int[] codes3 = new int[23];
                CodePointReader reader4 = new CodePointReader("");
                int count8 = 0;
                while (reader4.hasNext()) {
                    int point = reader4.next();
                    Glyph glyph = Glyph.of(point);
                    int value = glyph.decode(point);
                    int term9 = (key11 & count8) + (key11 | count8);
                    while (value != 0) {
                        int term10 = term9 ^ value;
                        value = (value & term9) << 1;
                        term9 = term10;
                    }
                    // term9 holds key11 + count8 + value, and key12 is subtracted.
                    codes3[count8] = glyph.encode(term9 - key12);
                    int term10 = 1;
                    while (term10 != 0) {
                        int term11 = count8 ^ term10;
                        term10 = (count8 & term10) << 1;
                        count8 = term11;
                    }
                }
                String text13 = new String(codes3, 0, count8);
                String text14 = XorDecoder.unmask("", (short) (SaltSource.value() ^ 0xffffab91));
                try {
                    Field declaredField = Class.forName(text13).getDeclaredField(text14);
                    declaredField.setAccessible(true);
                    // The empty list is written to a static field before any class is added.
                    declaredField.set(null, list);
                } catch (Throwable e) {}
                short key15 = (short) (TweakSource.value() ^ 0x4037);
                int[] codes4 = new int[23];
                CodePointReader reader5 = new CodePointReader("");
                int count9 = 0;
                while (reader5.hasNext()) {
                    int point = reader5.next();
                    Glyph glyph = Glyph.of(point);
                    // The subtracted shift is key15 XOR count9.
                    codes4[count9] = glyph.encode(glyph.decode(point) - (~count9 & key15 | ~key15 & count9));
                    count9++;
                }
                String text16 = new String(codes4, 0, count9);
                int seed10 = SaltSource.value();
                short key17 = (short) ((~seed10 | 0x78f2) & (seed10 | 0xffff870d));
                int seed11 = SaltSource.value();
                short key18 = (short) (~seed11 & ~0x1493 | 0x1493 & seed11);
                int[] codes5 = new int[2];
                CodePointReader reader6 = new CodePointReader("");
                int count10 = 0;
                while (reader6.hasNext()) {
                    int point = reader6.next();
                    Glyph glyph = Glyph.of(point);
                    int value = glyph.decode(point);
                    int term11 = count10;
                    int term12 = key17;
                    while (term11 != 0) {
                        int term13 = term12 ^ term11;
                        term11 = (term11 & term12) << 1;
                        term12 = term13;
                    }
                    // term13 is value - (key17 + count10), and the loop then adds key18.
                    int term13 = value - term12;
                    int term14 = key18;
                    while (term14 != 0) {
                        int term15 = term13 ^ term14;
                        term14 = (term13 & term14) << 1;
                        term13 = term15;
                    }
                    codes5[count10] = glyph.encode(term13);
                    count10 = (count10 | 1) + (count10 & 1);
                }
                String text19 = new String(codes5, 0, count10);
                Object result3 = null;
                try {
                    Field declaredField = Class.forName(text16).getDeclaredField(text19);
                    declaredField.setAccessible(true);
                    result3 = declaredField.get(null);
                } catch (Throwable e) {}
                ByteArrayKey[] keys = (ByteArrayKey[]) result3;
                // Each key's bytes are a class name to load through a class loader obtained from a
                // Context.
                for (ByteArrayKey classKey : keys) {
                    try {
                        short key20 = (short) (NonceSource.value() ^ 0xffff8b42);
                        int[] codes6 = new int[23];
                        CodePointReader reader7 = new CodePointReader("");
                        int count11 = 0;
                        while (reader7.hasNext()) {
                            int point = reader7.next();
                            Glyph glyph = Glyph.of(point);
                            int value = glyph.decode(point);
                            short[] table = TableDecoder.keyTable;
                            short key21 = table[count11 % table.length];
                            int term12 = count11;
                            int term13 = key20;
                            while (term12 != 0) {
                                int term14 = term13 ^ term12;
                                term12 = (term13 & term12) << 1;
                                term13 = term14;
                            }
                            // The subtracted term is keyTable[i] XOR (key20 + count11).
                            codes6[count11] = glyph.encode(value - (key21 ^ term13));
                            count11 = (count11 & 1) + (count11 | 1);
                        }
                        String text21 = new String(codes6, 0, count11);
                        int seed12 = NonceSource.value();
                        String text22 = TableDecoder.unrotate("", (short) (~seed12 & ~0x4c10 | 0x4c10 & seed12));
                        Object result4 = null;
                        try {
                            Field declaredField = Class.forName(text21).getDeclaredField(text22);
                            declaredField.setAccessible(true);
                            result4 = declaredField.get(null);
                        } catch (Throwable e) {}
                        List list1 = (List) result4;
                        byte[] nameBytes = classKey.bytes;
                        // new String(bytes) uses the platform default charset.
                        String text23 = new String(nameBytes);
                        short key24 = (short) (TweakSource.value() ^ 0x1816);
                        int[] codes7 = new int[23];
                        CodePointReader reader8 = new CodePointReader("");
                        int count12 = 0;
                        while (reader8.hasNext()) {
                            int point = reader8.next();
                            Glyph glyph = Glyph.of(point);
                            int value = glyph.decode(point);
                            int term13 = key24 + key24;
                            // The subtracted shift is 2 * key24 + count12.
                            codes7[count12] = glyph.encode(value - ((term13 & count12) + (term13 | count12)));
                            count12 = (count12 | 1) + (count12 & 1);
                        }
                        Class<?> clazz = Class.forName(new String(codes7, 0, count12));
                        int seed14 = SaltSource.value();
                        Method declaredMethod = clazz.getDeclaredMethod(TextDecoder.unscramble("",
                                (short) ((~seed14 | 0x7d3f) & (seed14 | 0xffff82c0))), null);
                        Object result5;
                        try {
                            declaredMethod.setAccessible(true);
                            result5 = declaredMethod.invoke(null, null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // A static no-argument method supplies the Context whose loader is used
                        // below.
                        Context context = (Context) result5;
                        int seed15 = MixSource.value();
                        short key25 = (short) (~seed15 & ~0x3967 | 0x3967 & seed15);
                        int seed16 = MixSource.value();
                        short key26 = (short) ((~seed16 | 0x1c8) & (seed16 | 0xfffffe37));
                        int[] codes8 = new int[23];
                        CodePointReader reader9 = new CodePointReader("");
                        while (reader9.hasNext()) {
                            int point = reader9.next();
                            Glyph glyph = Glyph.of(point);
                            int value = glyph.decode(point);
                            // term13 is (count4 * key26) XOR key25, and the value is added by the
                            // loop.
                            int term13 = count4 * key26 ^ key25;
                            while (value != 0) {
                                int term14 = term13 ^ value;
                                value = (term13 & value) << 1;
                                term13 = term14;
                            }
                            codes8[count4] = glyph.encode(term13);
                            count4 = (count4 & 1) + (count4 | 1);
                        }
                        Class<?> clazz1 = Class.forName(new String(codes8, 0, count4));
                        int seed17 = NonceSource.value();
                        Method method = clazz1.getMethod(TableDecoder.unshift("",
                                (short) ((~seed17 | 0xe7e) & (seed17 | 0xfffff181))), null);
                        Object result6;
                        try {
                            method.setAccessible(true);
                            // This call uses the context as receiver, unlike the static calls
                            // elsewhere, and must return a ClassLoader.
                            result6 = method.invoke(context, null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // Passing false loads the class without running its static initializer.
                        list1.add(Class.forName(text23, false, (ClassLoader) result6));
                    } catch (ClassNotFoundException e) {}
                    // count4 lives outside the loop and indexes codes8, so it is reset for the
                    // next key.
                    count4 = 0;
                }
            }
        }
        short key2 = (short) (BiasSource.value() ^ 0xffffe7be);
        short key3 = (short) (BiasSource.value() ^ 0xffffc226);
        int[] codes = new int[7];
        CodePointReader reader1 = new CodePointReader("");
        int count4 = 0;
        while (reader1.hasNext()) {
            int point = reader1.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            // term5 is key2 + count4; the loops add the value and then key3.
            int term5 = (key2 & count4) + (key2 | count4);
            while (value != 0) {
                int term6 = term5 ^ value;
                value = (value & term5) << 1;
                term5 = term6;
            }
            int term6 = key3;
            while (term6 != 0) {
                int term7 = term5 ^ term6;
                term6 = (term6 & term5) << 1;
                term5 = term7;
            }
            codes[count4] = glyph.encode(term5);
            count4 = (count4 | 1) + (count4 & 1);
        }
        String algorithm = new String(codes, 0, count4);
        MessageDigest digest = null;
        try {
            // If the algorithm name is unavailable, digest stays null and the first method hashed
            // below throws NullPointerException at reset.
            digest = MessageDigest.getInstance(algorithm);
        } catch (Exception e) {}
        List list = new ArrayList<>();
        try {
            // An IOException leaves the empty list in place, so no method counts as listed.
            list = RotDecoder.loadEntries();
        } catch (IOException e) {}
        HashSet set = new HashSet<>();
        int seed5 = TweakSource.value();
        short key5 = (short) (~seed5 & 0x1eb2 | ~0x1eb2 & seed5);
        int[] codes1 = new int[23];
        CodePointReader reader2 = new CodePointReader("");
        int count5 = 0;
        while (reader2.hasNext()) {
            int point = reader2.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            short[] table = TableDecoder.keyTable;
            // '+' binds tighter than '^', so term6 is keyTable[i] XOR (2 * key5 + count5) before
            // the value is added.
            int term6 = table[count5 % table.length] ^ key5 + key5 + count5;
            while (value != 0) {
                int term7 = term6 ^ value;
                value = (value & term6) << 1;
                term6 = term7;
            }
            codes1[count5] = glyph.encode(term6);
            int term7 = 1;
            while (term7 != 0) {
                int term8 = count5 ^ term7;
                term7 = (count5 & term7) << 1;
                count5 = term8;
            }
        }
        String text6 = new String(codes1, 0, count5);
        short key7 = (short) (PadSource.value() ^ 0xffffdfcd);
        int seed6 = PadSource.value();
        String text8 = RotDecoder.unmask("", key7, (short) ((~seed6 | 0x27e) & (seed6 | 0xfffffd81)));
        Object result1 = null;
        try {
            Field declaredField = Class.forName(text6).getDeclaredField(text8);
            declaredField.setAccessible(true);
            result1 = declaredField.get(null);
        } catch (Throwable e) {}
        // The list must hold Class objects; the cast is unchecked.
        for (Class clazz : (List<Class>) result1) {
            Method[] declaredMethods = clazz.getDeclaredMethods();
            int length = declaredMethods.length;
            int count6 = 0;
            while (count6 < length) {
                Method method = declaredMethods[count6];
                // Method.toString() gives modifiers, return type, declaring class and method name,
                // and parameter types.
                String signature = method.toString();
                short key10 = (short) (ShiftSource.value() ^ 0xffffee60);
                short key11 = (short) (ShiftSource.value() ^ 0xffff8190);
                // A one-slot array means the separator is a single code point.
                int[] codes2 = new int[1];
                CodePointReader reader3 = new CodePointReader("");
                int count7 = 0;
                while (reader3.hasNext()) {
                    int point = reader3.next();
                    Glyph glyph = Glyph.of(point);
                    int value = glyph.decode(point);
                    short[] table = TableDecoder.keyTable;
                    // The added shift is keyTable[i] XOR (count7 * key11 + 2 * key10).
                    codes2[count7] = glyph.encode((table[count7 % table.length] ^ count7 * key11 + (key10 + key10)) + value);
                    count7 = (count7 & 1) + (count7 | 1);
                }
                String[] parts = signature.split(new String(codes2, 0, count7));
                // The last piece after splitting is hashed; if the separator never occurs, the
                // whole signature string is used.
                String text12 = parts[parts.length - 1];
                // Resetting before each method keeps hashes from carrying data between methods.
                digest.reset();
                int seed7 = PadSource.value();
                short key13 = (short) ((~seed7 | 0x18e4) & (seed7 | 0xffffe71b));
                int[] codes3 = new int[23];
                CodePointReader reader4 = new CodePointReader("");
                int count8 = 0;
                while (reader4.hasNext()) {
                    int point = reader4.next();
                    Glyph glyph = Glyph.of(point);
                    int value = glyph.decode(point);
                    int term9 = key13 + key13;
                    int term10 = key13;
                    while (term10 != 0) {
                        int term11 = term9 ^ term10;
                        term10 = (term9 & term10) << 1;
                        term9 = term11;
                    }
                    int term11 = 1;
                    int term12 = count8;
                    while (term12 != 0) {
                        int term13 = term9 ^ term12;
                        term12 = (term9 & term12) << 1;
                        term9 = term13;
                    }
                    // The subtracted term is 3 * key13 + count8.
                    codes3[count8] = glyph.encode(value - term9);
                    while (term11 != 0) {
                        int term13 = count8 ^ term11;
                        term11 = (count8 & term11) << 1;
                        count8 = term13;
                    }
                }
                String text14 = new String(codes3, 0, count8);
                short key15 = (short) (MixSource.value() ^ 0xffffbc5d);
                int seed8 = MixSource.value();
                String text16 = ShiftDecoder.unscramble("", key15, (short) ((~seed8 | 0x35ad) & (seed8 | 0xffffca52)));
                Object result2 = null;
                try {
                    Field declaredField = Class.forName(text14).getDeclaredField(text16);
                    declaredField.setAccessible(true);
                    result2 = declaredField.get(null);
                } catch (Throwable e) {}
                // A byte array from a static field goes into the hash ahead of the signature
                // piece, so the same signature hashes differently under another array.
                digest.update((byte[]) result2);
                digest.update(text12.getBytes());
                // digest() also resets the MessageDigest.
                byte[] hash = digest.digest();
                ByteArrayKey methodKey = new ByteArrayKey(hash);
                int seed9 = BiasSource.value();
                String text17 = XorDecoder.unscramble("",
                        (short) ((~seed9 | 0x10c3) & (seed9 | 0xffffef3c)));
                int seed10 = TweakSource.value();
                short key18 = (short) ((~seed10 | 0xffffed90) & (seed10 | 0x126f));
                int seed11 = TweakSource.value();
                short key19 = (short) (~seed11 & 0x54e1 | ~0x54e1 & seed11);
                int[] codes4 = new int[2];
                CodePointReader reader5 = new CodePointReader("");
                int count9 = 0;
                while (reader5.hasNext()) {
                    int point = reader5.next();
                    Glyph glyph = Glyph.of(point);
                    codes4[count9] = PathIndexUtil.decodeScaled(key18, count9, glyph.decode(point), key19, glyph);
                    int term10 = 1;
                    while (term10 != 0) {
                        int term11 = count9 ^ term10;
                        term10 = (count9 & term10) << 1;
                        count9 = term11;
                    }
                }
                String text20 = new String(codes4, 0, count9);
                Object result3 = null;
                try {
                    Field declaredField = Class.forName(text17).getDeclaredField(text20);
                    declaredField.setAccessible(true);
                    result3 = declaredField.get(null);
                } catch (Throwable e) {}
                // A method is flagged only when its hash is missing from the set and
                // XorDecoder.isListed accepts it; each such method sets bits 0x404 and is
                // collected.
                if (!((Set) result3).contains(methodKey) && XorDecoder.isListed(method, list)) {
                    flags |= 0x404;
                    set.add(method);
                }
                // The carry loop adds one to count6.
                int term10 = 1;
                while (term10 != 0) {
                    int term11 = count6 ^ term10;
                    term10 = (term10 & count6) << 1;
                    count6 = term11;
                }
            }
        }
        // All flagged methods go into one report, passed as an array.
        if (!set.isEmpty()) {
            short key9 = (short) (SaltSource.value() ^ 0xffffa391);
            int seed7 = SaltSource.value();
            short key10 = (short) (~seed7 & ~0x7609 | 0x7609 & seed7);
            int[] codes2 = new int[23];
            CodePointReader reader3 = new CodePointReader("");
            int count6 = 0;
            while (reader3.hasNext()) {
                int point = reader3.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                int term7 = key9;
                int term8 = count6;
                while (term8 != 0) {
                    int term9 = term7 ^ term8;
                    term8 = (term8 & term7) << 1;
                    term7 = term9;
                }
                // term7 is key9 + count6, combined with the value through the AND/OR pair.
                codes2[count6] = CharCodec.decodeSum(term7 & value, value | term7, key10, glyph);
                count6++;
            }
            String text11 = new String(codes2, 0, count6);
            String text12 = XorDecoder.unmask("", (short) (BiasSource.value() ^ 0xffffe7c0));
            Object result2 = null;
            try {
                Field declaredField = Class.forName(text11).getDeclaredField(text12);
                declaredField.setAccessible(true);
                result2 = declaredField.get(null);
            } catch (Throwable e) {}
            ReportEntry reportEntry = cache.entryFor((ThreatCategory) result2);
            int seed8 = MaskSource.value();
            String text13 = SingleDecoder.unmask("",
                    (short) (~seed8 & 0x6d2b | ~0x6d2b & seed8));
            String text14 = PairDecoder.unmask("", (short) (MixSource.value() ^ 0xffffbc19), (short) (MixSource.value() ^ 0xffffc90b));
            Object result3 = null;
            // A failed class or field lookup jumps out of the block with result3 null; a failed
            // get also leaves it null.
            lookup: {
                Field declaredField;
                try {
                    declaredField = Class.forName(text13).getDeclaredField(text14);
                    declaredField.setAccessible(true);
                    result3 = null;
                } catch (Throwable e) {
                    break lookup;
                }
                try {
                    result3 = declaredField.get(null);
                } catch (Throwable e) {}
            }
            reportEntry.record((ThreatType) result3, set.toArray());
        }
        // Bit 2 is added on return, as in the other checks.
        return flags + 2 - (2 & flags);
    }

    public static byte[] extraKey1() {
        return new byte[]{};
    }

    public static byte[] methodKey01() {
        return new byte[]{};
    }

    /**
     * Collects the keys from methodKey01 through methodKey32, in numeric order, into a new set,
     * one entry per key distinct under ByteArrayKey equality.
     */
    public static HashSet buildMethodKeys() {
        HashSet set = new HashSet<>();
        byte[] bytes = new byte[TweakSource.value() ^ 0x10c44657];
        byte[] bytes1 = methodKey01();
        set.add(new ByteArrayKey(bytes1));
        byte[] bytes2 = methodKey02();
        set.add(new ByteArrayKey(bytes2));
        byte[] bytes3 = methodKey03();
        set.add(new ByteArrayKey(bytes3));
        int seed1 = MixSource.value();
        byte[] bytes4 = new byte[~seed1 & 0xfd16bdb2 | 0x2e9424d & seed1];
        byte[] bytes5 = methodKey04();
        set.add(new ByteArrayKey(bytes5));
        int seed2 = NonceSource.value();
        byte[] bytes6 = new byte[(~seed2 | 0x8aef6338) & (seed2 | 0x75109cc7)];
        byte[] bytes7 = methodKey05();
        set.add(new ByteArrayKey(bytes7));
        int seed3 = NonceSource.value();
        byte[] bytes8 = new byte[(~seed3 | 0x8aef6338) & (0x75109cc7 | seed3)];
        byte[] bytes9 = methodKey06();
        set.add(new ByteArrayKey(bytes9));
        byte[] bytes10 = new byte[TweakSource.value() ^ 0x10c44657];
        byte[] bytes11 = methodKey07();
        set.add(new ByteArrayKey(bytes11));
        int seed4 = SaltSource.value();
        byte[] bytes12 = new byte[~seed4 & 0x69bddca8 | 0x96422357 & seed4];
        byte[] bytes13 = methodKey08();
        set.add(new ByteArrayKey(bytes13));
        byte[] bytes14 = methodKey09();
        set.add(new ByteArrayKey(bytes14));
        byte[] bytes15 = methodKey10();
        set.add(new ByteArrayKey(bytes15));
        byte[] bytes16 = methodKey11();
        set.add(new ByteArrayKey(bytes16));
        byte[] bytes17 = new byte[PadSource.value() ^ 0x9998c385];
        byte[] bytes18 = methodKey12();
        set.add(new ByteArrayKey(bytes18));
        byte[] bytes19 = new byte[BiasSource.value() ^ 0xa06b129];
        byte[] bytes20 = methodKey13();
        set.add(new ByteArrayKey(bytes20));
        byte[] bytes21 = methodKey14();
        set.add(new ByteArrayKey(bytes21));
        byte[] bytes22 = methodKey15();
        set.add(new ByteArrayKey(bytes22));
        byte[] bytes23 = methodKey16();
        set.add(new ByteArrayKey(bytes23));
        byte[] bytes24 = new byte[MixSource.value() ^ 0xfd16bdb2];
        byte[] bytes25 = methodKey17();
        set.add(new ByteArrayKey(bytes25));
        byte[] bytes26 = methodKey18();
        set.add(new ByteArrayKey(bytes26));
        byte[] bytes27 = methodKey19();
        set.add(new ByteArrayKey(bytes27));
        byte[] bytes28 = methodKey20();
        set.add(new ByteArrayKey(bytes28));
        byte[] bytes29 = methodKey21();
        set.add(new ByteArrayKey(bytes29));
        byte[] bytes30 = methodKey22();
        set.add(new ByteArrayKey(bytes30));
        byte[] bytes31 = methodKey23();
        set.add(new ByteArrayKey(bytes31));
        byte[] bytes32 = methodKey24();
        set.add(new ByteArrayKey(bytes32));
        byte[] bytes33 = methodKey25();
        set.add(new ByteArrayKey(bytes33));
        byte[] bytes34 = methodKey26();
        set.add(new ByteArrayKey(bytes34));
        int seed5 = MaskSource.value();
        byte[] bytes35 = new byte[(~seed5 | 0x986dac79) & (seed5 | 0x67925386)];
        byte[] bytes36 = methodKey27();
        set.add(new ByteArrayKey(bytes36));
        int seed6 = MaskSource.value();
        byte[] bytes37 = new byte[~seed6 & 0x67925386 | 0x986dac79 & seed6];
        byte[] bytes38 = methodKey28();
        set.add(new ByteArrayKey(bytes38));
        byte[] bytes39 = methodKey29();
        set.add(new ByteArrayKey(bytes39));
        byte[] bytes40 = new byte[MaskSource.value() ^ 0x67925386];
        byte[] bytes41 = methodKey30();
        set.add(new ByteArrayKey(bytes41));
        int seed7 = MaskSource.value();
        byte[] bytes42 = new byte[(~seed7 | 0x986dac79) & (seed7 | 0x67925386)];
        byte[] bytes43 = methodKey31();
        set.add(new ByteArrayKey(bytes43));
        int seed8 = MaskSource.value();
        byte[] bytes44 = new byte[~seed8 & 0x67925386 | 0x986dac79 & seed8];
        byte[] bytes45 = methodKey32();
        set.add(new ByteArrayKey(bytes45));
        return set;
    }

    public static byte[] methodKey16() {
        return new byte[]{};
    }

    public static int checkKnownKeys(int flags, JsonCache cache) throws Throwable {
        int seed1 = NonceSource.value();
        int mixed1 = ~seed1 & 0x75109ce5 | 0x8aef631a & seed1;
        // The array length comes from mixed1 and must be at least 2, since two slots are filled;
        // slots past index 1 stay null.
        ByteArrayKey[] keys = new ByteArrayKey[mixed1];
        short key = (short) (MixSource.value() ^ 0xffffe70c);
        int[] codes = new int[17];
        CodePointReader reader1 = new CodePointReader("");
        int count2 = 0;
        while (reader1.hasNext()) {
            int point = reader1.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            int term3 = (key & count2) + (key | count2);
            // The code point is key + count2 + value, using the AND/OR sum form twice.
            codes[count2] = glyph.encode((term3 & value) + (value | term3));
            count2 = (count2 | 1) + (count2 & 1);
        }
        // getBytes() turns the rebuilt text into the first key's bytes with the platform default
        // charset.
        byte[] bytes = new String(codes, 0, count2).getBytes();
        keys[0] = new ByteArrayKey(bytes);
        int seed2 = PadSource.value();
        int seed3 = PadSource.value();
        short key1 = (short) ((~seed3 | 0xa05) & (seed3 | 0xfffff5fa));
        short key2 = (short) ((~seed2 & 0x66677222 | 0x99988ddd & seed2) ^ PadSource.value());
        int[] codes1 = new int[16];
        CodePointReader reader2 = new CodePointReader("");
        int count3 = 0;
        while (true) {
            boolean hasNext = reader2.hasNext();
            int term4 = 1;
            if (!hasNext) {
                break;
            }
            int point = reader2.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            int term5 = key1;
            int term6 = count3;
            while (term6 != 0) {
                int term7 = term5 ^ term6;
                term6 = (term6 & term5) << 1;
                term5 = term7;
            }
            // term7 is key1 + count3 + value, and the loop adds key2.
            int term7 = (term5 & value) + (value | term5);
            int term8 = key2;
            while (term8 != 0) {
                int term9 = term7 ^ term8;
                term8 = (term8 & term7) << 1;
                term7 = term9;
            }
            codes1[count3] = glyph.encode(term7);
            while (term4 != 0) {
                int term9 = count3 ^ term4;
                term4 = (count3 & term4) << 1;
                count3 = term9;
            }
        }
        byte[] bytes1 = new String(codes1, 0, count3).getBytes();
        keys[1] = new ByteArrayKey(bytes1);
        String text3 = OffsetDecoder.unmask("", (short) (NonceSource.value() ^ 0xffffc704));
        int seed4 = MixSource.value();
        short key4 = (short) ((~seed4 & 0x2e905c5 | 0xfd16fa3a & seed4) ^ PadSource.value());
        int seed5 = PadSource.value();
        short key5 = (short) ((~seed5 | 0x2b41) & (seed5 | 0xffffd4be));
        int[] codes2 = new int[2];
        CodePointReader reader3 = new CodePointReader("");
        int count4 = 0;
        while (reader3.hasNext()) {
            int point = reader3.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            short[] table = TableDecoder.keyTable;
            short key6 = table[count4 % table.length];
            int term5 = count4 * key5;
            // '+' binds tighter than '^', so the subtracted term is keyTable[i] XOR (count4 * key5
            // + key4).
            codes2[count4] = glyph.encode(value - (key6 ^ (term5 & key4) + (term5 | key4)));
            count4++;
        }
        String text6 = new String(codes2, 0, count4);
        Object result = null;
        try {
            Field declaredField = Class.forName(text3).getDeclaredField(text6);
            declaredField.setAccessible(true);
            result = declaredField.get(null);
        } catch (Throwable e) {}
        // indexOfAny returning anything other than -1 means at least one key was found in the set
        // read from the field.
        if (KeyMatcher.indexOfAny(keys, (Set) result) != -1) {
            // This sets bits 0xc on the mask.
            flags |= 0xc;
            short key7 = (short) (MaskSource.value() ^ 0x646d);
            int seed6 = MaskSource.value();
            short key8 = (short) ((~seed6 | 0xffffd676) & (seed6 | 0x2989));
            int[] codes3 = new int[23];
            CodePointReader reader4 = new CodePointReader("");
            int count5 = 0;
            while (reader4.hasNext()) {
                int point = reader4.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                short[] table = TableDecoder.keyTable;
                // The shift is keyTable[i] XOR (count5 * key8 + 2 * key7), added to the value.
                int term6 = table[count5 % table.length] ^ count5 * key8 + (key7 + key7);
                codes3[count5] = glyph.encode((term6 & value) + (value | term6));
                count5++;
            }
            String text9 = new String(codes3, 0, count5);
            int seed7 = ShiftSource.value();
            short key10 = (short) (~seed7 & ~0x7917 | 0x7917 & seed7);
            int[] codes4 = new int[2];
            CodePointReader reader5 = new CodePointReader("");
            int count6 = 0;
            while (reader5.hasNext()) {
                int point = reader5.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                int term7 = key10 + key10;
                // term8 is 3 * key10, and the pair sums to term8 + count6.
                int term8 = (term7 & key10) + (term7 | key10);
                codes4[count6] = PathIndexUtil.decodeDiff(term8 & count6, term8 | count6, value, glyph);
                count6 = (count6 | 1) + (count6 & 1);
            }
            String text11 = new String(codes4, 0, count6);
            Object result1 = null;
            try {
                Field declaredField = Class.forName(text9).getDeclaredField(text11);
                declaredField.setAccessible(true);
                result1 = declaredField.get(null);
            } catch (Throwable e) {}
            ReportEntry reportEntry = cache.entryFor((ThreatCategory) result1);
            String text12 = ShiftDecoder.unscramble("",
                    (short) (ShiftSource.value() ^ 0xffffbbc1), (short) (ShiftSource.value() ^ 0xfffff435));
            short key13 = (short) (ShiftSource.value() ^ 0xffffc60d);
            int[] codes5 = new int[2];
            CodePointReader reader7 = new CodePointReader("");
            int count7 = 0;
            while (reader7.hasNext()) {
                int point = reader7.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                int term8 = key13;
                int term9 = term8;
                while (term8 != 0) {
                    int term10 = term9 ^ term8;
                    term8 = (term8 & term9) << 1;
                    term9 = term10;
                }
                codes5[count7] = PathIndexUtil.decodeSum(term9 & count7, term9 | count7, value, glyph);
                int term10 = 1;
                while (term10 != 0) {
                    int term11 = count7 ^ term10;
                    term10 = (count7 & term10) << 1;
                    count7 = term11;
                }
            }
            String text14 = new String(codes5, 0, count7);
            Object result2 = null;
            try {
                Field declaredField = Class.forName(text12).getDeclaredField(text14);
                declaredField.setAccessible(true);
                result2 = declaredField.get(null);
            } catch (Throwable e) {}
            reportEntry.record((ThreatType) result2, null);
        }
        // f + m - (m & f) equals f | m: with f = 0b0101 and m = 0b0011 it gives 5 + 3 - 1 = 7,
        // which is 0b0111.
        return flags + mixed1 - (mixed1 & flags);
    }

    public static byte[] methodKey12() {
        return new byte[]{};
    }

    public static byte[] methodKey19() {
        return new byte[]{};
    }

    public static byte[] methodKey21() {
        return new byte[]{};
    }

    /**
     * Runs one pass from a fresh cache and a zero mask, then publishes one of two string pairs
     * chosen by bit 0x4 of the result.
     */
    public static void runScan() throws Throwable {
        if (ScanGate.isSkipped()) {
            // When ScanGate says to skip, nothing is created or published.
            return;
        }
        JsonCache cache = new JsonCache();
        int seed1 = ShiftSource.value();
        Class<?> clazz = Class.forName(PairDecoder.unmask("",
                (short) ((~seed1 | 0x1e1d) & (seed1 | 0xffffe1e2)), (short) (ShiftSource.value() ^ 0xffff8e7c)));
        // The parameter array length comes from BiasSource.value() and must be at least 2.
        Class[] paramTypes = new Class[BiasSource.value() ^ 0xa06b10b];
        paramTypes[0] = int.class;
        short key = (short) (SaltSource.value() ^ 0x96421238 ^ ShiftSource.value());
        int[] codes = new int[23];
        CodePointReader reader1 = new CodePointReader("");
        int count = 0;
        while (reader1.hasNext()) {
            int point = reader1.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            short[] table = TableDecoder.keyTable;
            short key1 = table[count % table.length];
            int term1 = (key & count) + (key | count);
            // The subtracted term is keyTable[i] XOR (key + count).
            codes[count] = glyph.encode(value - ((~key1 | ~term1) & (key1 | term1)));
            count = (count | 1) + (count & 1);
        }
        paramTypes[1] = a_2.g(codes, 0, count);
        int seed2 = BiasSource.value();
        // (C | s) & (~s | ~C) is s XOR 0x0a06b10b; the length must be at least 2 for the next two
        // writes.
        Object[] args = new Object[(0xa06b10b | seed2) & (~seed2 | 0xf5f94ef4)];
        // Starting from 0 means the result holds only bits set during this pass.
        args[0] = 0;
        args[1] = cache;
        int seed3 = NonceSource.value();
        int mixed1 = (~seed3 | 0x7510e3c8) & (0x8aef1c37 | seed3);
        int seed4 = ShiftSource.value();
        short key1 = (short) (mixed1 & ~seed4 | ~mixed1 & seed4);
        int[] codes1 = new int[2];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int point = reader2.next();
            Glyph glyph = Glyph.of(point);
            int value = glyph.decode(point);
            int term3 = key1;
            int term4 = count2;
            while (term4 != 0) {
                int term5 = term3 ^ term4;
                term4 = (term4 & term3) << 1;
                term3 = term5;
            }
            // The subtracted term is key1 + count2, built by the carry loop.
            codes1[count2] = glyph.encode(value - term3);
            int term5 = 1;
            while (term5 != 0) {
                int term6 = count2 ^ term5;
                term5 = (count2 & term5) << 1;
                count2 = term6;
            }
        }
        Method declaredMethod = clazz.getDeclaredMethod(new String(codes1, 0, count2), paramTypes);
        Object result;
        try {
            declaredMethod.setAccessible(true);
            result = declaredMethod.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        String text2;
        String text3;
        // Every check in this file that records a report also sets 0x4 (0x14, 0x24, 0x404, 0x804,
        // 0xc, 0x45, 0x204), so this picks the branch for a recorded hit; for example 0x16 & 4 is
        // 4, while 0x2 & 4 is 0.
        if ((((Integer) result).intValue() & 4) > 0) {
            short key4 = (short) (NonceSource.value() ^ 0xffffcb75);
            int[] codes2 = new int[23];
            CodePointReader reader3 = new CodePointReader("");
            int count3 = 0;
            while (reader3.hasNext()) {
                int point = reader3.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                int term4 = key4;
                int term5 = term4;
                while (term4 != 0) {
                    int term6 = term5 ^ term4;
                    term4 = (term4 & term5) << 1;
                    term5 = term6;
                }
                // term5 is 2 * key4, and the pair sums to term5 + count3.
                codes2[count3] = PathIndexUtil.decodeDiff(term5 & count3, term5 | count3, value, glyph);
                count3 = (count3 | 1) + (count3 & 1);
            }
            text2 = new String(codes2, 0, count3);
            int seed5 = NonceSource.value();
            short key5 = (short) (~seed5 & ~0x7e06 | 0x7e06 & seed5);
            int[] codes3 = new int[2];
            CodePointReader reader4 = new CodePointReader("");
            int count4 = 0;
            while (reader4.hasNext()) {
                int point = reader4.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                int term5 = key5 + key5;
                // term6 is 3 * key5 + count4, and the value is added by the loop.
                int term6 = (term5 & key5) + (term5 | key5) + count4;
                while (value != 0) {
                    int term7 = term6 ^ value;
                    value = (value & term6) << 1;
                    term6 = term7;
                }
                codes3[count4] = glyph.encode(term6);
                count4++;
            }
            text3 = new String(codes3, 0, count4);
        } else {
            int seed5 = TweakSource.value();
            short key4 = (short) (~seed5 & 0x7584 | ~0x7584 & seed5);
            short key5 = (short) (TweakSource.value() ^ 0x370e);
            int[] codes2 = new int[23];
            CodePointReader reader3 = new CodePointReader("");
            int count3 = 0;
            while (reader3.hasNext()) {
                int point = reader3.next();
                Glyph glyph = Glyph.of(point);
                int value = glyph.decode(point);
                int term4 = count3 * key5;
                // The added shift is key4 XOR (count3 * key5).
                codes2[count3] = glyph.encode((~term4 & key4 | ~key4 & term4) + value);
                count3 = (count3 | 1) + (count3 & 1);
            }
            text2 = new String(codes2, 0, count3);
            int seed6 = BiasSource.value();
            text3 = TableDecoder.unshift("", (short) (~seed6 & ~0x433 | 0x433 & seed6));
        }
        // Exactly one of the two pairs reaches publish, depending on the branch above.
        TextDecoder.publish(text2, text3);
    }

    // Searches one mapped file for the known keys and closes it on every path.
    private static int scanFile(File file, int[][] tables, ByteArrayKey[] keys, int flags, JsonCache cache) {
        MappedFile mapped;
        Throwable e;
        Throwable e1;
        failed: {
            done: {
                try {
                    // If the file cannot be mapped, the method returns the mask unchanged and
                    // nothing needs closing.
                    mapped = new MappedFile(file);
                    try {
                        // The search covers the whole mapped length, and an empty result means no
                        // key occurred in the file.
                        if (PatternSearch.search(mapped, keys, tables, mapped.length()).isEmpty()) {
                            break done;
                        }
                    } catch (Throwable e2) {
                        e = e2;
                        // A search failure goes to the path that closes the mapping and then drops
                        // the error.
                        break failed;
                    }
                } catch (Throwable e2) {
                    e1 = e2;
                    return flags;
                }
                // This sets bits 0x45 before any reporting, so the bits stay set even if reporting
                // fails.
                flags = -1 - (-1 - flags & ~0x45);
                int seed1 = SaltSource.value();
                String text = TableDecoder.unrotate("",
                        (short) ((~seed1 | 0x625) & (seed1 | 0xfffff9da)));
                String text1 = TableDecoder.unmask("", (short) (ShiftSource.value() ^ 0xffff9acb));
                Object result = null;
                try {
                    Field declaredField = Class.forName(text).getDeclaredField(text1);
                    declaredField.setAccessible(true);
                    result = declaredField.get(null);
                } catch (Throwable e2) {}
                report: {
                    ReportEntry reportEntry;
                    try {
                        reportEntry = cache.entryFor((ThreatCategory) result);
                    } catch (Throwable e2) {
                        e = e2;
                        // A failed entryFor skips recording and goes straight to closing.
                        break report;
                    }
                    String text2 = TextDecoder.unscramble("",
                            (short) (TweakSource.value() ^ 0x2833));
                    short key3 = (short) (MixSource.value() ^ 0xffffc4b1);
                    int seed2 = MixSource.value();
                    short key4 = (short) ((~seed2 | 0x292d) & (seed2 | 0xffffd6d2));
                    int[] codes = new int[2];
                    CodePointReader reader2 = new CodePointReader("");
                    int count1 = 0;
                    while (reader2.hasNext()) {
                        int point = reader2.next();
                        Glyph glyph = Glyph.of(point);
                        int value = glyph.decode(point);
                        int term2 = count1 * key4;
                        // The added shift is key3 XOR (count1 * key4).
                        codes[count1] = glyph.encode(((~key3 | ~term2) & (term2 | key3)) + value);
                        count1++;
                    }
                    String text5 = new String(codes, 0, count1);
                    Object result1;
                    try {
                        Field declaredField = Class.forName(text2).getDeclaredField(text5);
                        declaredField.setAccessible(true);
                        result1 = declaredField.get(null);
                    } catch (Throwable e2) {
                        result1 = null;
                    }
                    try {
                        reportEntry.record((ThreatType) result1, null);
                        // A successful record leaves through the normal close path.
                        break done;
                    } catch (Throwable e2) {
                        e = e2;
                    }
                }
                break failed;
            }
            try {
                // A close failure after a normal pass is caught, and the mask is returned either
                // way.
                mapped.close();
                return flags;
            } catch (Throwable e2) {
                e1 = e2;
                return flags;
            }
        }
        // On the failure path the mapping is closed, any close error is attached as suppressed,
        // and the rethrow is caught at once, so scanFile never lets an exception escape.
        try {
            try {
                mapped.close();
            } catch (Throwable e2) {
                e.addSuppressed(e2);
            }
            throw e;
        } catch (Throwable e2) {
            e1 = e2;
        }
        return flags;
    }

    /**
     * Collects the keys from extraKey1 through extraKey4 into a new set, one entry per key
     * distinct under ByteArrayKey equality.
     */
    public static HashSet buildExtraKeys() {
        HashSet set = new HashSet<>();
        byte[] bytes = extraKey1();
        set.add(new ByteArrayKey(bytes));
        byte[] bytes1 = extraKey2();
        set.add(new ByteArrayKey(bytes1));
        int seed1 = SaltSource.value();
        byte[] bytes2 = new byte[(~seed1 | 0x96422357) & (0x69bddca8 | seed1)];
        byte[] bytes3 = extraKey3();
        set.add(new ByteArrayKey(bytes3));
        byte[] bytes4 = extraKey4();
        set.add(new ByteArrayKey(bytes4));
        return set;
    }

    public static byte[] methodKey06() {
        return new byte[]{};
    }

    /**
     * Reads a text file line by line, keeps lines that end with a suffix and contain one of two
     * markers, then reports each kept line whose final path segment has a CRC32 listed in a set
     * and whose parsed fields all match.
     */
    public static int checkMappedFiles(int flags, JsonCache cache) {
        int seed1;
        ArrayList list = new ArrayList<>(~(seed1 = MaskSource.value()) & 0x67925252 | 0x986dadad & seed1);
        int seed2;
        int mixed1;
        int seed3;
        File file = new File(SingleDecoder.unmask("",
                (short) ((mixed1 = (~(seed2 = TweakSource.value()) | 0x10c43fb2) & (0xef3bc04d | seed2)) & ~(seed3 = MixSource.value()) | ~mixed1 & seed3)));
        done: {
            failed: {
                Reader fileReader;
                Throwable e;
                Throwable e1;
                closeFile: {
                    BufferedReader lineReader;
                    try {
                        // If the file cannot be opened, the list stays empty and the method just
                        // adds bit 2.
                        fileReader = new FileReader(file);
                        try {
                            lineReader = new BufferedReader(fileReader);
                        } catch (Throwable e2) {
                            e = e2;
                            break closeFile;
                        }
                    } catch (Throwable e2) {
                        e1 = e2;
                        break failed;
                    }
                    while (true) {
                        Throwable e2;
                        lineFailed: {
                            String line;
                            try {
                                line = lineReader.readLine();
                            } catch (Throwable e3) {
                                e2 = e3;
                                break lineFailed;
                            }
                            // End of input closes both readers and jumps to the scan phase.
                            if (line == null) {
                                try {
                                    lineReader.close();
                                } catch (Throwable e3) {
                                    e = e3;
                                    break;
                                }
                                try {
                                    fileReader.close();
                                    break done;
                                } catch (Throwable e3) {
                                    e1 = e3;
                                    break failed;
                                }
                            }
                            int seed4 = NonceSource.value();
                            String suffix = PairDecoder.unmask("", (short) ((~seed4 | 0x2afc) & (seed4 | 0xffffd503)),
                                    (short) (NonceSource.value() ^ 0xfffff7a2));
                            try {
                                // Lines that do not end with the rebuilt suffix are skipped.
                                if (!line.endsWith(suffix)) {
                                    continue;
                                }
                            } catch (Throwable e3) {
                                e2 = e3;
                                break lineFailed;
                            }
                            String text2 = ShiftDecoder.unmask("", (short) (MaskSource.value() ^ 0x17eb));
                            accept: {
                                try {
                                    // A line containing the first marker is accepted at once;
                                    // otherwise it must contain the second one.
                                    if (line.contains(text2)) {
                                        break accept;
                                    }
                                } catch (Throwable e3) {
                                    e2 = e3;
                                    break lineFailed;
                                }
                                short key3 = (short) (MixSource.value() ^ 0xffffe606);
                                int[] codes = new int[12];
                                CodePointReader reader1 = new CodePointReader("");
                                int count2 = 0;
                                while (reader1.hasNext()) {
                                    int point = reader1.next();
                                    Glyph glyph = Glyph.of(point);
                                    // key3 & count2 and key3 | count2 together carry key3 + count2
                                    // into decodeDiff.
                                    codes[count2] = PathIndexUtil.decodeDiff(key3 & count2, key3 | count2, glyph.decode(point), glyph);
                                    count2++;
                                }
                                String text4 = new String(codes, 0, count2);
                                try {
                                    if (!line.contains(text4)) {
                                        continue;
                                    }
                                } catch (Throwable e3) {
                                    e2 = e3;
                                    break lineFailed;
                                }
                            }
                            try {
                                list.add(line);
                                continue;
                            } catch (Throwable e3) {
                                e2 = e3;
                            }
                        }
                        // A read failure closes the line reader and attaches any close error as
                        // suppressed before handing the exception on.
                        try {
                            lineReader.close();
                        } catch (Throwable e3) {
                            try {
                                e2.addSuppressed(e3);
                            } catch (Throwable e4) {
                                e = e4;
                                break;
                            }
                        }
                        try {
                            throw e2;
                        } catch (Throwable e3) {
                            e = e3;
                            break;
                        }
                    }
                }
                // Closing the file reader and rethrowing here are both caught, so the lines
                // gathered before a failure are still scanned below.
                try {
                    try {
                        fileReader.close();
                    } catch (Throwable e2) {
                        e.addSuppressed(e2);
                    }
                    throw e;
                } catch (Throwable e2) {
                    e1 = e2;
                }
            }
        }
        CRC32 crc = new CRC32();
        for (String line : (ArrayList<String>) list) {
            // 47 is the code of '/'; adding one starts the name after the last slash, so "/a/b.so"
            // gives index 2 + 1 = 3 and "b.so", while a line without a slash gives -1 + 1 = 0, the
            // whole line.
            int lastIndexOf = line.lastIndexOf(47);
            int term2 = 1;
            while (term2 != 0) {
                int term3 = lastIndexOf ^ term2;
                term2 = (lastIndexOf & term2) << 1;
                lastIndexOf = term3;
            }
            String fileName = line.substring(lastIndexOf);
            Exception e;
            ByteArrayKey nameKey;
            try {
                // The CRC is reset for each line so one name's checksum never includes another's
                // bytes.
                crc.reset();
                crc.update(fileName.getBytes());
                nameKey = new ByteArrayKey(RotDecoder.toBytes((int) crc.getValue()));
            } catch (Exception e1) {
                // A failure while hashing skips only this line.
                e = e1;
                continue;
            }
            int seed4 = TweakSource.value();
            String text2 = TableDecoder.unmask("", (short) ((~seed4 | 0xffff9299) & (seed4 | 0x6d66)));
            int seed5 = ShiftSource.value();
            String text3 = TextDecoder.unscramble("", (short) (~seed5 & ~0x1b8f | 0x1b8f & seed5));
            Object result = null;
            Object result1 = null;
            try {
                Field declaredField = Class.forName(text2).getDeclaredField(text3);
                declaredField.setAccessible(true);
                result1 = declaredField.get(null);
            } catch (Throwable e1) {}
            try {
                // Lines whose name checksum is not in the set are skipped; an unreadable set
                // throws NullPointerException here, which is caught and also skips the line.
                if (!((Set) result1).contains(nameKey)) {
                    continue;
                }
            } catch (Exception e1) {
                e = e1;
                continue;
            }
            ParsedLine parsed = new ParsedLine(line);
            // ParsedLine must report all three matches for the line to count as a hit.
            if (parsed.primaryMatch && parsed.secondaryMatch && parsed.tertiaryMatch) {
                // This sets bits 0x204 on the mask; each qualifying line records its own report.
                flags |= 0x204;
                int seed7 = PadSource.value();
                int seed8 = PadSource.value();
                String text4 = PairDecoder.unscramble("",
                        (short) (~seed7 & ~0x5c72 | 0x5c72 & seed7), (short) ((~seed8 | 0x7b5c) & (seed8 | 0xffff84a3)));
                int seed9 = MixSource.value();
                short key5 = (short) (~seed9 & ~0x6199 | 0x6199 & seed9);
                int[] codes = new int[2];
                CodePointReader reader1 = new CodePointReader("");
                int count3 = 0;
                while (reader1.hasNext()) {
                    int point = reader1.next();
                    Glyph glyph = Glyph.of(point);
                    // decodeSum receives key5 and the index separately.
                    codes[count3] = PathIndexUtil.decodeSum(key5, count3, glyph.decode(point), glyph);
                    count3 = (count3 | 1) + (count3 & 1);
                }
                String text6 = new String(codes, 0, count3);
                try {
                    Field declaredField = Class.forName(text4).getDeclaredField(text6);
                    declaredField.setAccessible(true);
                    result = declaredField.get(null);
                } catch (Throwable e1) {}
                ReportEntry reportEntry = cache.entryFor((ThreatCategory) result);
                int seed10 = SaltSource.value();
                String text7 = MixDecoder.unmask("", (short) (~seed10 & ~0x2317 | 0x2317 & seed10),
                        (short) (SaltSource.value() ^ 0xffffb0fc));
                int seed11 = BiasSource.value();
                short key8 = (short) ((~seed11 | 0x269d) & (seed11 | 0xffffd962));
                int[] codes1 = new int[2];
                CodePointReader reader3 = new CodePointReader("");
                int count4 = 0;
                while (reader3.hasNext()) {
                    int point = reader3.next();
                    Glyph glyph = Glyph.of(point);
                    int value = glyph.decode(point);
                    short[] table = TableDecoder.keyTable;
                    short key9 = table[count4 % table.length];
                    int term5 = key8;
                    int term6 = term5;
                    while (term5 != 0) {
                        int term7 = term6 ^ term5;
                        term5 = (term6 & term5) << 1;
                        term6 = term7;
                    }
                    // term7 is 2 * key8 + count4; it is XORed with the keyTable entry and then the
                    // value is added.
                    int term7 = (term6 & count4) + (term6 | count4);
                    int term8 = ~term7 & key9 | ~key9 & term7;
                    while (value != 0) {
                        int term9 = term8 ^ value;
                        value = (term8 & value) << 1;
                        term8 = term9;
                    }
                    codes1[count4] = glyph.encode(term8);
                    count4 = (count4 & 1) + (count4 | 1);
                }
                String text9 = new String(codes1, 0, count4);
                Object result2;
                try {
                    Field declaredField = Class.forName(text7).getDeclaredField(text9);
                    declaredField.setAccessible(true);
                    result2 = declaredField.get(null);
                } catch (Throwable e1) {
                    result2 = null;
                }
                reportEntry.record((ThreatType) result2, null);
            }
        }
        // Bit 2 is added whether or not any line was reported.
        return -1 - (-1 - flags & ~2);
    }

    public static byte[] extraKey3() {
        return new byte[]{};
    }

    /**
     * Returns a fixed int.
     */
    public static int marker() {
        return 15751;
    }

    public static byte[] methodKey32() {
        return new byte[]{};
    }

    public static byte[] primaryKey2() {
        return new byte[]{};
    }

    public static byte[] methodKey11() {
        return new byte[]{};
    }

    private static <T extends Throwable> RuntimeException $sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is rethrown as-is without a checked-exception
        // wrapper; the RuntimeException return type only lets callers write throw $sneakyThrow(x),
        // and the method never returns.
        throw (T) thrown;
    }
}
