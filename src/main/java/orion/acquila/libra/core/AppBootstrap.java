/*
 * Marks a TamperFlags object as app-tampered and hands it to a DeviceReporter. The reporter comes
 * from a static no-argument method and receives the flags through a one-parameter method, both
 * called by reflection. dispatch then draws a 2000 to 4000 ms delay from a reflectively built
 * SecureRandom and gets a Looper from another static no-argument method. It wraps the Looper in a
 * Handler and reflectively calls a Handler method taking an object and a long, passing a
 * ReflectiveRunner and the delay. Each class and member name is built at run time, either by a
 * loop mapping code points through StringDecoder3 with keys from shared providers or by a static
 * decode helper. Along the way it writes the shared statics Bootstrap9.tag,
 * DecryptingInputStream.bytesRead and ReflectiveTask2.name.
 */
package orion.acquila.libra.core;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Random;

public class AppBootstrap {
    /**
     * Read by the CodeConstants.isMatch test inside the digit loop; nothing in this class changes
     * it.
     */
    public static int callCount = 0;
    public static double scale = 0.0;
    /**
     * Passed to FileDirsResolver.checkIntegrity when ScaleSettings.label is null, just before the
     * runner is scheduled.
     */
    public static String decodedText = "";

    /**
     * The whole sequence runs only when n modulo (ConstantPool.getKey() ^ 0x1b01ea8) is 4; any
     * other remainder, negative ones from Java's % included, returns null before any side effect.
     */
    public static Object dispatch(int n, Object... args) throws Throwable {
        int op = n % (ConstantPool.getKey() ^ 0x1b01ea8);
        // Stepping by 2 from 4, the loop further down calls AttestationResult.mixSeed twice, with
        // 4 and then 2.
        int countdown = 4;
        if (op != 4) {
            return null;
        }
        JsonHolder.applyCosineScale(Globals.ratio);
        // This object is the sole argument later passed to the reporter, so the flag set on it
        // below is what gets reported.
        TamperFlags tamperFlags = new TamperFlags();
        if (ApiResponse.isInfinite(Globals.ratio)) {
            ReflectiveInvoker.resetFlag(Globals.ratio);
            AttestationResult.mixSeed(Globals.ratio + 1.0F);
        }
        tamperFlags.setAppTampered(true);
        short tagKey = (short) (MaskProvider.getMask() ^ 0x7250);
        int[] tagChars = new int[4];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.nextCodePoint();
            StringDecoder3 decoder = StringDecoder3.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            short[] keys = ShiftTable.keys;
            // Cycles through ShiftTable.keys by position; an empty table would make the modulo
            // throw ArithmeticException.
            short keyShort = keys[tagLength % keys.length];
            int offset = tagKey + tagLength;
            // (~k | ~o) & (k | o) equals k ^ o, so each code point is lowered by keyShort XOR
            // (tagKey + position) before fromValue maps it back.
            tagChars[tagLength] = decoder.fromValue(value - ((~keyShort | ~offset) & (keyShort | offset)));
            // adds one by carry propagation
            int carry = 1;
            while (carry != 0) {
                int next = tagLength ^ carry;
                carry = (tagLength & carry) << 1;
                tagLength = next;
            }
        }
        // Shared static that Checker2.check later tests to decide whether LabelBuilder runs.
        Bootstrap9.tag = new String(tagChars, 0, tagLength);
        short providerKey = (short) (ValueCache.getCachedValue() ^ 0xffffd91f);
        short providerShift = (short) (ValueCache.getCachedValue() ^ 0xffff886a);
        int[] providerChars = new int[25];
        CodePointReader providerReader = new CodePointReader("");
        int providerLength = 0;
        while (providerReader.hasNext()) {
            int codePoint = providerReader.nextCodePoint();
            StringDecoder3 decoder = StringDecoder3.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            // The carry loop computes providerKey + providerLength; for 5 and 3 it goes 6 carry 2,
            // 4 carry 4, 0 carry 8, then 8.
            int sum = providerKey;
            int addend = providerLength;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            providerChars[providerLength] = a_2.d(value, sum, providerShift, decoder);
            // OR plus AND of two values equals their sum, so this is x + 1: from 2 it gives 3 + 0,
            // from 3 it gives 3 + 1.
            providerLength = (providerLength | 1) + (providerLength & 1);
        }
        Class providerClass = a_2.g(providerChars, 0, providerLength);
        int nameKey = MersenneTwister.nextInt();
        int nameShift = MersenneTwister.nextInt();
        // 0xffffa0d9 is ~0x5f26, so the second short is nameShift ^ 0x5f26; a null parameter-type
        // array selects a method with no parameters.
        Method instanceGetter = providerClass.getDeclaredMethod(TransactionResultHandler.decodeWithOffset("", (short) (~nameKey & 0x67a2 | ~0x67a2 & nameKey),
                (short) ((~nameShift | 0xffffa0d9) & (nameShift | 0x5f26))), null);
        Object instance;
        try {
            instanceGetter.setAccessible(true);
            // A null receiver and null argument array require a static no-argument method; the
            // cast below throws ClassCastException if it returns something other than a
            // DeviceReporter.
            instance = instanceGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            // Rethrowing the cause drops the reflective wrapper, so callers of start see the
            // exception the invoked method threw.
            throw e.getCause();
        }
        DeviceReporter reporter = (DeviceReporter) instance;
        // Shared static that the bytesRead % 16 bound further down reads.
        DecryptingInputStream.bytesRead = 1;
        int reporterKey = MersenneTwister.nextInt();
        // 0xffffb6fa is ~0x4905, so this is reporterKey ^ 0x4905 cut to 16 bits.
        short reporterMask = (short) ((~reporterKey | 0xffffb6fa) & (reporterKey | 0x4905));
        int[] reporterChars = new int[25];
        CodePointReader reporterReader = new CodePointReader("");
        int reporterLength = 0;
        while (reporterReader.hasNext()) {
            int codePoint = reporterReader.nextCodePoint();
            StringDecoder3 decoder = StringDecoder3.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            // Adding the mask to itself doubles it, e.g. 3 becomes 6; the position reaches
            // decodeAt separately.
            int addend = reporterMask;
            int doubled = addend;
            while (addend != 0) {
                int partial = doubled ^ addend;
                addend = (addend & doubled) << 1;
                doubled = partial;
            }
            reporterChars[reporterLength] = PathIndexUtil.decodeAt(doubled, reporterLength, value, decoder);
            reporterLength++;
        }
        Class reporterClass = a_2.g(reporterChars, 0, reporterLength);
        int paramKey = SecureRng.nextInt3();
        short paramMask = (short) ((~paramKey | 0xffffb4a6) & (paramKey | 0x4b59));
        int[] paramChars = new int[25];
        CodePointReader paramReader = new CodePointReader("");
        int paramLength = 0;
        while (paramReader.hasNext()) {
            int codePoint = paramReader.nextCodePoint();
            StringDecoder3 decoder = StringDecoder3.forCodePoint(codePoint);
            paramChars[paramLength] = decoder.fromValue(PathIndexUtil.mixKey(paramMask, paramMask, paramMask, paramLength, decoder.toValue(codePoint)));
            paramLength = (paramLength | 1) + (paramLength & 1);
        }
        // A one-element type array means the looked-up method takes exactly one parameter, and
        // getMethod finds only public methods, inherited ones included.
        Class[] paramTypes = {a_2.g(paramChars, 0, paramLength)};
        Object[] flagArgs = {tamperFlags};
        Method reportMethod = reporterClass.getMethod(LocationTask.decodeString("", (short) (KeyTable.getKeyInt() ^ 0x6024)), paramTypes);
        try {
            reportMethod.setAccessible(true);
            reportMethod.invoke(reporter, flagArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int numberKey = ConstantPool.getKey();
        short numberMask = (short) ((~numberKey | 0xffffd315) & (numberKey | 0x2cea));
        int[] digitChars = new int[3];
        CodePointReader digitReader = new CodePointReader("");
        int digitLength = 0;
        while (digitReader.hasNext()) {
            int codePoint = digitReader.nextCodePoint();
            StringDecoder3 decoder = StringDecoder3.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            // AND plus OR is the sum, so sum starts at numberMask + position and the carry loop
            // then adds the value; mask 2, position 1 and value 10 give 13.
            int sum = (numberMask & digitLength) + (numberMask | digitLength);
            while (value != 0) {
                int partial = sum ^ value;
                value = (value & sum) << 1;
                sum = partial;
            }
            digitChars[digitLength] = decoder.fromValue(sum);
            int carry = 1;
            while (carry != 0) {
                int next = digitLength ^ carry;
                carry = (digitLength & carry) << 1;
                digitLength = next;
            }
        }
        String digits = new String(digitChars, 0, digitLength);
        // NumberFormatException propagates unless the decoded text is a decimal integer.
        int parsed = Integer.parseInt(digits);
        while (FeatureFlags.isEnabled(parsed)) {
            int index = parsed;
            while (true) {
                // Adding -8 by carry propagation makes limit digits.length() - 8, e.g. -5 for
                // three characters, so the inner loop runs only while index is below that.
                int limit = digits.length();
                int delta = -8;
                while (delta != 0) {
                    int partial = limit ^ delta;
                    delta = (limit & delta) << 1;
                    limit = partial;
                }
                if (index >= limit) {
                    break;
                }
                if (CodeConstants.isMatch(index) || CodeConstants.isMatch(callCount)) {
                    // Each match lowers the shared Globals.ratio by Counter2.count.
                    Globals.ratio -= (float) Counter2.count;
                }
                index = (index | 1) + (index & 1);
            }
            // Every int is either non-negative or at most the non-negative length, so this test
            // holds and the outer loop ends after its first pass.
            if (parsed <= digits.length() || parsed >= 0) {
                break;
            }
        }
        Delay.reportRisk(904);
        if (Checker2.check(Bootstrap9.tag)) {
            LabelBuilder.buildLabel(State2.label);
        }
        int randomKey = MersenneTwister.nextInt();
        // ~k & c | ~c & k is another form of k ^ c, here randomKey ^ 0x42a6.
        short randomMask = (short) (~randomKey & 0x42a6 | ~0x42a6 & randomKey);
        short randomShift = (short) (MersenneTwister.nextInt() ^ 0x5281);
        int[] randomChars = new int[26];
        CodePointReader randomReader = new CodePointReader("");
        int randomLength = 0;
        while (randomReader.hasNext()) {
            int codePoint = randomReader.nextCodePoint();
            StringDecoder3 decoder = StringDecoder3.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            int sum = randomMask;
            int addend = randomLength;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            // Each code point becomes value - (randomMask + position) + randomShift; value 100,
            // mask 5, position 2 and shift 3 give 96.
            int shifted = value - sum;
            int extra = randomShift;
            while (extra != 0) {
                int partial = shifted ^ extra;
                extra = (shifted & extra) << 1;
                shifted = partial;
            }
            randomChars[randomLength] = decoder.fromValue(shifted);
            randomLength = (randomLength | 1) + (randomLength & 1);
        }
        Constructor randomConstructor = a_2.o(randomChars, 0, randomLength, null);
        Object randomInstance;
        try {
            randomConstructor.setAccessible(true);
            // A null argument array calls a no-argument constructor, and the cast below requires
            // the result to be a SecureRandom.
            randomInstance = randomConstructor.newInstance(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Random random = (SecureRandom) randomInstance;
        if (Checker2.check(AppConstants.label)) {
            LabelBuilder.buildLabel(Bootstrap.text);
        }
        int nextInt = random.nextInt(2001);
        int delay = 2000;
        // OR plus AND equals the sum, so total is nextInt + 2000, between 2000 and 4000 since
        // nextInt(2001) returns 0 to 2000; a draw of 150 gives 2150.
        int total = (nextInt & 0x7d0) + (nextInt | 0x7d0);
        for (; countdown > 0; countdown -= 2) {
            AttestationResult.mixSeed(countdown);
        }
        check: {
            if (total != 0) {
                // Remainder 1 calls RecordReader.configure before setLastCode(0), remainder 0
                // calls FileHeader.updateLength instead, and every other remainder, negative ones
                // included, only calls setLastCode(0).
                int mode = CertificateHasher.mode % 8;
                if (mode != 0) {
                    if (mode == 1) {
                        RecordReader.configure(ReflectiveInvoker5.path);
                    }
                    PinCallbackHandler.setLastCode(0);
                } else {
                    FileHeader.updateLength(State2.label);
                }
                if (total > 4000) {
                    int index = 0;
                    while (true) {
                        if (index >= DecryptingInputStream.bytesRead % 16) {
                            int addend = index;
                            int doubled = addend;
                            while (addend != 0) {
                                int partial = doubled ^ addend;
                                addend = (addend & doubled) << 1;
                                doubled = partial;
                            }
                            if (index <= doubled) {
                                break check;
                            }
                        }
                        String text = LocationTask.decodeStringAlt("", (short) (ConstantPool.getKey() ^ 0x376f));
                        float parseFloat = Float.parseFloat(text);
                        ConfigEntity.wrapOffset(parseFloat);
                        if (parseFloat > 0.0F || parseFloat < index * 5628 || FileHandle.isNullOrEmpty(text)) {
                            ReflectiveInvoker.resetFlag(parseFloat);
                        }
                        int step = 128;
                        while (step != 0) {
                            int next = index ^ step;
                            step = (index & step) << 1;
                            index = next;
                        }
                        index++;
                    }
                }
                // The random total replaces the 2000 default and becomes the post delay in
                // milliseconds.
                delay = total;
            }
        }
        // ReflectiveTask2.name is assigned later in this method, so this block is reached only
        // while that shared name is still null.
        if (ReflectiveTask2.name == null) {
            String label = ScaleSettings.label;
            int patternKey = ConstantPool.getKey();
            short patternMask = (short) (~patternKey & 0x1525 | ~0x1525 & patternKey);
            int[] patternChars = new int[5];
            CodePointReader patternReader = new CodePointReader("");
            int patternLength = 0;
            while (patternReader.hasNext()) {
                int codePoint = patternReader.nextCodePoint();
                StringDecoder3 decoder = StringDecoder3.forCodePoint(codePoint);
                // Each character is (patternMask ^ position) + value before fromValue.
                patternChars[patternLength] = decoder.fromValue((patternMask ^ patternLength) + decoder.toValue(codePoint));
                patternLength = (patternLength | 1) + (patternLength & 1);
            }
            String pattern = new String(patternChars, 0, patternLength);
            int replacementKey = ValueCache.getCachedValue();
            label.replaceAll(pattern,
                    StringDecoder4.decodeString("", (short) ((~replacementKey | 0x626b) & (replacementKey | 0xffff9d94)), (short) (ValueCache.getCachedValue() ^ 0xffffc7a2)));
        }
        short looperKey = (short) (SecureRng.nextInt3() ^ 0x68bb);
        int[] looperClassChars = new int[17];
        CodePointReader looperClassReader = new CodePointReader("");
        int looperClassLength = 0;
        while (looperClassReader.hasNext()) {
            int codePoint = looperClassReader.nextCodePoint();
            StringDecoder3 decoder = StringDecoder3.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            // The first carry loop doubles looperKey and the second adds it again, so sum is 3 *
            // looperKey; with position and value added, key 4, position 1 and value 10 give 23.
            int addend = looperKey;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            int extra = looperKey;
            while (extra != 0) {
                int partial = sum ^ extra;
                extra = (extra & sum) << 1;
                sum = partial;
            }
            int offset = (sum & looperClassLength) + (sum | looperClassLength);
            looperClassChars[looperClassLength] = decoder.fromValue((offset & value) + (value | offset));
            looperClassLength = (looperClassLength | 1) + (looperClassLength & 1);
        }
        Class looperClass = a_2.g(looperClassChars, 0, looperClassLength);
        int methodKey = SecureRng.nextInt3();
        short methodMask = (short) ((~methodKey | 0xffffc672) & (methodKey | 0x398d));
        short methodStep = (short) (SecureRng.nextInt3() ^ 0x589f);
        int[] methodChars = new int[13];
        CodePointReader methodReader = new CodePointReader("");
        int methodLength = 0;
        while (methodReader.hasNext()) {
            int codePoint = methodReader.nextCodePoint();
            StringDecoder3 decoder = StringDecoder3.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            short[] keys = ShiftTable.keys;
            short keyShort = keys[methodLength % keys.length];
            // sum is 2 * methodMask + position * methodStep, which is XORed with the cyclic
            // ShiftTable key before the value is added by carry propagation.
            int sum = methodMask + methodMask;
            int addend = methodLength * methodStep;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            int mixed = keyShort ^ sum;
            while (value != 0) {
                int partial = mixed ^ value;
                value = (mixed & value) << 1;
                mixed = partial;
            }
            methodChars[methodLength] = decoder.fromValue(mixed);
            methodLength++;
        }
        Method looperGetter = a_2.p(methodChars, 0, methodLength, looperClass, null);
        Object looperInstance;
        try {
            looperGetter.setAccessible(true);
            // The method is invoked statically with no arguments, and its result must be a Looper
            // for the cast below to succeed.
            looperInstance = looperGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Looper looper = (Looper) looperInstance;
        short nameOffset = (short) (SaltProvider.getSalt() ^ 0xffffe4a5);
        short nameStep = (short) (SaltProvider.getSalt() ^ 0xffff9efb);
        int[] nameChars = new int[3];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.nextCodePoint();
            StringDecoder3 decoder = StringDecoder3.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            short[] keys = ShiftTable.keys;
            short keyShort = keys[nameLength % keys.length];
            // Same XOR-then-subtract form as the tag: each code point is lowered by keyShort ^
            // (position * nameStep + nameOffset).
            int offset = nameLength * nameStep + nameOffset;
            nameChars[nameLength] = decoder.fromValue(value - ((~keyShort | ~offset) & (keyShort | offset)));
            nameLength++;
        }
        // Setting a non-null name here keeps the pattern block above from running while the name
        // stays set.
        ReflectiveTask2.name = new String(nameChars, 0, nameLength);
        // Bound to the reflectively obtained Looper, so work posted through it runs on that
        // Looper's thread.
        Handler handler = new Handler(looper);
        int markerKey = SecureRng.nextInt3();
        short markerMask = (short) (~markerKey & 0x1be1 | ~0x1be1 & markerKey);
        short markerStep = (short) (SecureRng.nextInt3() ^ 0x7c94);
        int[] markerChars = new int[1];
        CodePointReader markerReader = new CodePointReader("\f");
        int markerLength = 0;
        while (markerReader.hasNext()) {
            int codePoint = markerReader.nextCodePoint();
            StringDecoder3 decoder = StringDecoder3.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            int product = markerLength * markerStep;
            // value - (product ^ markerMask); at position 0 the product is 0, so the first code
            // point is lowered by markerMask alone.
            markerChars[markerLength] = decoder.fromValue(value - ((~product | ~markerMask) & (product | markerMask)));
            markerLength++;
        }
        String marker = new String(markerChars, 0, markerLength);
        if (marker.length() > 25) {
            DaoQueryTask.initSecurity(marker.length());
        }
        ReflectiveRunner runner = new ReflectiveRunner();
        // Widened to long to match the long.class parameter type; Method.invoke unboxes the Long
        // placed in postArgs.
        long delayMillis = delay;
        if (ScaleSettings.label == null) {
            FileDirsResolver.checkIntegrity(decodedText);
        }
        int handlerKey = MaskProvider.getMask();
        // 0xffffa83c is ~0x57c3, so the decode key is handlerKey ^ 0x57c3 in 16 bits;
        // ClassNotFoundException propagates if the decoded name cannot be loaded.
        Class<?> handlerClass = Class.forName(StringDecoderC.decode("",
                (short) ((~handlerKey | 0xffffa83c) & (handlerKey | 0x57c3))));
        Class[] postTypes = new Class[2];
        int runnableKey = ConstantPool.getKey();
        // The runner fills this first parameter slot, so it must be an instance of the decoded
        // class or invoke throws IllegalArgumentException.
        postTypes[0] = Class.forName(Reporter.decode("",
                (short) (~runnableKey & 0x5ec5 | ~0x5ec5 & runnableKey)));
        postTypes[1] = long.class;
        Object[] postArgs = {runner, delayMillis};
        short postOffset = (short) (OffsetProvider.getOffset() ^ 0xbcd);
        short postStep = (short) (OffsetProvider.getOffset() ^ 0x5a38);
        int[] postChars = new int[11];
        CodePointReader postReader = new CodePointReader("");
        int postLength = 0;
        while (postReader.hasNext()) {
            int codePoint = postReader.nextCodePoint();
            StringDecoder3 decoder = StringDecoder3.forCodePoint(codePoint);
            int value = decoder.toValue(codePoint);
            int product = postLength * postStep;
            int mixed = ~product & postOffset | ~postOffset & product;
            // Each code point gains (position * postStep) ^ postOffset, the sum written with the
            // AND-plus-OR identity.
            postChars[postLength] = decoder.fromValue((mixed & value) + (value | mixed));
            postLength++;
        }
        Method postMethod = handlerClass.getMethod(new String(postChars, 0, postLength), postTypes);
        try {
            postMethod.setAccessible(true);
            // The Handler receives the runner and the delay; a failure inside the called method
            // reaches the caller as its original cause.
            postMethod.invoke(handler, postArgs);
            return null;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public static void start() throws Throwable {
        // Passes a fixed selector; dispatch runs its sequence only if that selector leaves
        // remainder 4.
        dispatch(17182);
    }
}
