/*
 * Guarded by a token check, dispatch rebuilds class and method names one character at a time from
 * seeded keys and reaches them through reflection. It creates TamperFlags already marked as
 * tampered, fetches a DeviceReporter from a static no-argument getter and passes the flags to a
 * one-argument method on it. A reflectively built SecureRandom picks a delay of 2000 to 4000 ms. A
 * Looper from another static getter backs a Handler, and a DelayedTask is scheduled on it with
 * that delay. Side checks between these steps read and reset shared static fields such as
 * Globals.ratio, State2.label and PathText.value.
 */
package orion.acquila.libra.core;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.CharDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Random;

public class Bootstrap7 {
    public static void run() throws Throwable {
        // Passes a fixed token; if the guard in dispatch rejects it, dispatch returns null before
        // touching any state.
        dispatch(57671);
    }

    // Only the token that maps to 2 runs the body; reflective calls rethrow the original cause.
    public static Object dispatch(int token, Object... args) throws Throwable {
        if (token % (ConstantPool.getKey() ^ 0x1b01ea8) != 2) {
            return null;
        }
        String label = AppConstants.label;
        boolean empty = label.isEmpty();
        // Declared at method scope but advanced only inside the optionalText branch further down,
        // where it indexes patternChars.
        int patternLen = 0;
        if (empty) {
            int patternSeed = SecureRng.nextInt3();
            String pattern = MethodNameDecoder.decodeText("", (short) (~patternSeed & 0x6420 | ~0x6420 & patternSeed));
            int baseSeed = RandomSource3.nextInt();
            // The or/and pair equals baseSeed ^ 0x41d7, truncated to 16 bits.
            short base = (short) ((~baseSeed | 0xffffbe28) & (baseSeed | 0x41d7));
            short step = (short) (RandomSource3.nextInt() ^ 0x1e18);
            int[] replacementChars = new int[10];
            StringCursor cursor = new StringCursor("");
            int replacementLen = 0;
            while (cursor.hasNext()) {
                int ch = cursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                short[] keys = ReceiverRegistrar.keyTable;
                // Keys cycle through keyTable by index modulo its length, so a string longer than
                // the table reuses keys from the start.
                short key = keys[replacementLen % keys.length];
                int doubled = base + base;
                int scaled = replacementLen * step;
                // (a & b) + (a | b) equals a + b, so sum is 2*base + index*step; for example, base
                // 3, step 5 and index 2 give 6 + 10 = 16. The xor with key is then added to
                // offset.
                int sum = (doubled & scaled) + (doubled | scaled);
                replacementChars[replacementLen] = strategy.mapChar((~key & sum | ~sum & key) + offset);
                // (n & 1) + (n | 1) is n + 1; for example, n = 4 gives 0 + 5 = 5.
                replacementLen = (replacementLen & 1) + (replacementLen | 1);
            }
            label.replaceAll(pattern, new String(replacementChars, 0, replacementLen));
            RecordReader.configure(label);
        }
        TamperFlags flags = new TamperFlags();
        JsonHolder.applyCosineScale(Globals.ratio);
        DaoQueryTask.initSecurity(Dispatcher2.counter);
        // The flags are marked tampered before they reach the reporter's setter below, and nothing
        // in between resets them.
        flags.setAppTampered(true);
        // The label lets the inner loop leave every nested check at once with break checks,
        // continuing at the provider lookup.
        checks:
        {
            if (Bootstrap9.tag != null) {
                StringBuilder builder = new StringBuilder().append(TextHolder.primary);
                short base = (short) (SeedSource.next() ^ 0xfffffe37);
                short step = (short) (SeedSource.next() ^ 0xffffbd6b);
                int[] suffixChars = new int[10];
                StringCursor cursor = new StringCursor("");
                int suffixLen = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    short[] keys = ReceiverRegistrar.keyTable;
                    short key = keys[suffixLen % keys.length];
                    int scaled = suffixLen * step;
                    int sum = (scaled & base) + (scaled | base);
                    // sum is index*step + base as above, but here key ^ sum is subtracted from
                    // offset instead of added.
                    suffixChars[suffixLen] = strategy.mapChar(offset - (~key & sum | ~sum & key));
                    suffixLen++;
                }
                builder.append(new String(suffixChars, 0, suffixLen)).toString().getClass();
                int rounds = (int) Math.ceil(Math.abs(Globals.ratio * 1.0 / 3.141592653589793));
                if (rounds < 0) {
                    double sin = Math.sin(Math.random());
                    double bound = -3.140000104904175;
                    do {
                        if (!(bound > sin) && rounds * bound < sin) {
                            break checks;
                        }
                        short first = (short) (ConstantPool.getKey() ^ 0x40);
                        int key = ConstantPool.getKey();
                        ScratchText.value = DualKeyDecoder.decode("", first, (short) ((~key | 0xfffff540) & (key | 0xabf)));
                        bound -= 1.0;
                    } while (!(sin > bound) || !IntCheck.matches(Dispatcher2.counter));
                    PinCallbackHandler.setLastCode((int) sin);
                }
            }
        }
        int providerSeed = ValueCache.getCachedValue();
        // Equals providerSeed ^ 0xfffff5c9, kept to its low 16 bits.
        short providerKey = (short) ((~providerSeed | 0xa36) & (providerSeed | 0xfffff5c9));
        int[] providerClassChars = new int[25];
        StringCursor providerCursor = new StringCursor("");
        int providerClassLen = 0;
        while (providerCursor.hasNext()) {
            int ch = providerCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            short[] keys = ReceiverRegistrar.keyTable;
            short key = keys[providerClassLen % keys.length];
            int carry = providerKey;
            int sum = carry;
            // Adds without +: sum ^ carry holds the uncarried bits and (carry & sum) << 1 holds
            // the carries, repeated until none remain. Starting from sum = carry = providerKey,
            // this doubles the key, for example 5 to 10.
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            int index = providerClassLen;
            // Adds the index the same way, so sum = 2*providerKey + index.
            while (index != 0) {
                int partial = sum ^ index;
                index = (index & sum) << 1;
                sum = partial;
            }
            int mixed = key ^ sum;
            // The and/or pair adds offset to mixed.
            providerClassChars[providerClassLen] = strategy.mapChar((mixed & offset) + (offset | mixed));
            int increment = 1;
            // The same carry loop increments the length by exactly one.
            while (increment != 0) {
                int partial = providerClassLen ^ increment;
                increment = (providerClassLen & increment) << 1;
                providerClassLen = partial;
            }
        }
        Class providerClass = a_2.g(providerClassChars, 0, providerClassLen);
        short getterKey = (short) (ConstantPool.getKey() ^ 0x764f);
        int[] getterChars = new int[2];
        StringCursor getterCursor = new StringCursor("");
        int getterLen = 0;
        while (getterCursor.hasNext()) {
            int ch = getterCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            // The expression equals getterKey ^ getterLen, so each character is offset minus the
            // key xored with its position.
            getterChars[getterLen] = strategy.mapChar(strategy.offsetOf(ch) - ((getterKey | getterLen) & (~getterKey | ~getterLen)));
            getterLen++;
        }
        Method getter = a_2.p(getterChars, 0, getterLen, providerClass, null);
        Object providerObject;
        try {
            getter.setAccessible(true);
            // Invoked with no receiver and no arguments; the result must be a DeviceReporter or
            // the cast below throws ClassCastException.
            providerObject = getter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        DeviceReporter reporter = (DeviceReporter) providerObject;
        int probeSeed = ValueCache.getCachedValue();
        short probeBase = (short) ((~probeSeed | 0x7dba) & (probeSeed | 0xffff8245));
        short probeStep = (short) (ValueCache.getCachedValue() ^ 0xffffe7b0);
        int[] probeChars = new int[10];
        StringCursor probeCursor = new StringCursor("");
        int probeLen = 0;
        while (probeCursor.hasNext()) {
            int ch = probeCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            int scaled = probeLen * probeStep;
            // mixed is probeBase ^ (index * probeStep), and the next line adds offset to it.
            int mixed = ~scaled & probeBase | ~probeBase & scaled;
            probeChars[probeLen] = strategy.mapChar((mixed & offset) + (offset | mixed));
            probeLen = (probeLen | 1) + (probeLen & 1);
        }
        // On a match, three shared statics are reset; the reporter call below runs either way.
        if (TextCheck.matches(new String(probeChars, 0, probeLen))) {
            State2.label = "";
            ResetCounter.value = 0;
            Globals.ratio = 0.0F;
        }
        Class<?> reporterClass = Class.forName(ClassNameDecoder.decode("",
                (short) (MixSource.next() ^ 0x78c3)));
        Class[] paramTypes = {Class.forName(TypeNameDecoder.decode("",
                (short) (SecureRng.nextInt3() ^ 0x65)))};
        // The single argument must fit the one parameter type found above, or invoke throws
        // IllegalArgumentException.
        Object[] callArgs = {flags};
        int setterSeed = ValueCache.getCachedValue();
        short setterBase = (short) ((~setterSeed | 0x1504) & (setterSeed | 0xffffeafb));
        int setterMaskSeed = ValueCache.getCachedValue();
        short setterMask = (short) ((~setterMaskSeed | 0x7f13) & (setterMaskSeed | 0xffff80ec));
        int[] setterChars = new int[2];
        StringCursor setterCursor = new StringCursor("");
        int setterLen = 0;
        while (setterCursor.hasNext()) {
            int ch = setterCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            setterChars[setterLen] = a_2.y(setterBase & setterLen, setterBase | setterLen, strategy.offsetOf(ch), setterMask, strategy);
            setterLen = (setterLen & 1) + (setterLen | 1);
        }
        // getMethod finds only public methods, inherited ones included; an unknown name throws
        // NoSuchMethodException.
        Method setter = reporterClass.getMethod(new String(setterChars, 0, setterLen), paramTypes);
        try {
            setter.setAccessible(true);
            setter.invoke(reporter, callArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        double ceil = Math.ceil(Globals.ratio);
        // ceil == 0 together with ceil > ratio holds only when ratio lies strictly between -1 and
        // 0. For example, ratio -0.5 gives ceil -0.0, which equals 0.0 and exceeds -0.5; the
        // search argument is then 16.
        if (ceil == 0.0 && RangeCheck.accepts(Thresholds.limit) && ceil > Globals.ratio) {
            DaoQueryTask.initSecurity(CachedText.value.lastIndexOf((int) ceil + 16));
        }
        StepTracker.mark(905);
        ScaleSetter.apply(Globals.ratio);
        int rngSeed = ConstantPool.getKey();
        short rngBase = (short) ((~rngSeed | 0xffffbf49) & (rngSeed | 0x40b6));
        int rngMaskSeed = ConstantPool.getKey();
        // rngMask equals rngMaskSeed ^ 0x5555 in 16 bits.
        short rngMask = (short) ((~rngMaskSeed | 0xffffaaaa) & (rngMaskSeed | 0x5555));
        int[] rngClassChars = new int[26];
        StringCursor rngCursor = new StringCursor("");
        int rngClassLen = 0;
        while (rngCursor.hasNext()) {
            int ch = rngCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            int sum = rngBase;
            int carry = rngClassLen;
            // The carry loop leaves sum = rngBase + index.
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            rngClassChars[rngClassLen] = a_2.A(sum, offset, rngMask, strategy);
            rngClassLen++;
        }
        Constructor randomConstructor = a_2.o(rngClassChars, 0, rngClassLen, null);
        Object randomObject;
        try {
            randomConstructor.setAccessible(true);
            // No-argument constructor; the cast below needs the built class to be SecureRandom or
            // a subclass.
            randomObject = randomConstructor.newInstance(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Random random = (SecureRandom) randomObject;
        if (PrefixCheck.matches(TextHolder.secondary)) {
            ScaleSetter.apply(0.01F);
        }
        // nextInt(2001) returns 0 to 2000 inclusive, so candidate falls in 2000 to 4000.
        int nextInt = random.nextInt(2001);
        int delayMillis = 2000;
        int candidate = nextInt + 2000;
        int limitValue = LimitHolder.value;
        // round advances by one through (r | 1) + (r & 1). There are at most ten passes, each
        // subtracting the text length from ratio; the loop leaves early once StopCheck accepts the
        // text.
        for (int round = 0; round < 10; round = (round | 1) + (round & 1)) {
            String text = DefaultText.value;
            Globals.ratio -= (float) text.length();
            CachedText.value = text;
            TextSink.accept(text);
            if (StopCheck.matches(text)) {
                break;
            }
        }
        if (candidate != 0) {
            int baseValue = BaseValue.value;
            if (candidate > 4000) {
                double ceilRatio = Math.ceil(Globals.ratio);
                if (ceilRatio == 0.0 && RangeCheck.accepts(LimitHolder.value) && ceilRatio > Globals.ratio) {
                    DaoQueryTask.initSecurity(ScratchText.value.lastIndexOf((int) ceilRatio + 16));
                }
            } else {
                // For example, nextInt 1500 gives candidate 3500, which is not above 4000, so
                // delayMillis becomes 3500.
                delayMillis = candidate;
            }
        }
        // reverseBytes swaps byte order; for example, 0x000000FF becomes 0xFF000000, which is
        // negative and passes the first test.
        int reversed = Integer.reverseBytes(FlagBits.value);
        if (reversed < 0 && IntCheck.matches(ProbeValue.value)) {
            int hashCode = TextHolder.primary.hashCode();
            // The expression is reversed ^ hashCode, so zero means the hash of the primary text
            // equals the byte-reversed flags exactly.
            if (((~reversed | ~hashCode) & (hashCode | reversed)) == 0) {
                int total = BaseValue.value;
                String path = PathText.value;
                short searchKey = (short) (SeedSource.next() ^ 0xffffbda3);
                int[] searchChars = new int[4];
                StringCursor cursor = new StringCursor("");
                int searchLen = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    int sum = searchKey + searchKey;
                    int carry = searchLen;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    searchChars[searchLen] = strategy.mapChar((sum & offset) + (offset | sum));
                    searchLen = (searchLen | 1) + (searchLen & 1);
                }
                int lastIndex = path.lastIndexOf(new String(searchChars, 0, searchLen));
                // Adds lastIndex to total with the carry loop; a -1 from a failed search still
                // ends, because the carries shift out within 32 steps.
                while (lastIndex != 0) {
                    int partial = total ^ lastIndex;
                    lastIndex = (total & lastIndex) << 1;
                    total = partial;
                }
                PinCallbackHandler.setLastCode(total);
            }
        }
        int looperSeed = ConstantPool.getKey();
        short looperKey = (short) ((~looperSeed | 0xffffdd97) & (looperSeed | 0x2268));
        int[] looperClassChars = new int[17];
        StringCursor looperCursor = new StringCursor("");
        int looperClassLen = 0;
        while (looperCursor.hasNext()) {
            int ch = looperCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            int tripled = looperKey + looperKey + looperKey;
            // tripled is split into tripled & index and tripled | index, which sum to tripled +
            // index.
            looperClassChars[looperClassLen] = a_2.w(tripled & looperClassLen, tripled | looperClassLen, offset, strategy);
            int increment = 1;
            while (increment != 0) {
                int partial = looperClassLen ^ increment;
                increment = (looperClassLen & increment) << 1;
                looperClassLen = partial;
            }
        }
        Class looperClass = a_2.g(looperClassChars, 0, looperClassLen);
        short looperGetterKey = (short) (SecureRng.nextInt3() ^ 0x1677);
        int[] looperGetterChars = new int[13];
        StringCursor looperGetterCursor = new StringCursor("");
        int looperGetterLen = 0;
        while (looperGetterCursor.hasNext()) {
            int ch = looperGetterCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            int carry = looperGetterKey;
            int sum = carry;
            // Starting from equal values, the loop doubles the key: sum = 2*looperGetterKey.
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            looperGetterChars[looperGetterLen] = a_2.w(sum, looperGetterLen, offset, strategy);
            looperGetterLen++;
        }
        Method looperGetter = a_2.p(looperGetterChars, 0, looperGetterLen, looperClass, null);
        Object looperObject;
        try {
            looperGetter.setAccessible(true);
            looperObject = looperGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The getter result must be a Looper; the Handler built from it below processes its work
        // on that looper's thread.
        Looper looper = (Looper) looperObject;
        String optionalText = OptionalText.value;
        if (optionalText != null) {
            String pattern = PatternDecoder.decode("", (short) (SeedSource.next() ^ 0xffffb659));
            int patternSeed = RandomSource3.nextInt();
            short patternBase = (short) (~patternSeed & 0x3567 | ~0x3567 & patternSeed);
            int patternMaskSeed = RandomSource3.nextInt();
            short patternMask = (short) ((~patternMaskSeed | 0xffffa091) & (patternMaskSeed | 0x5f6e));
            int[] patternChars = new int[5];
            StringCursor cursor = new StringCursor("");
            while (cursor.hasNext()) {
                int ch = cursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                // patternLen starts at 0 from the top of the method and is counted up only here.
                patternChars[patternLen] = CharDecoder.mix(patternBase & patternLen, patternBase | patternLen, strategy.offsetOf(ch), patternMask, strategy);
                patternLen++;
            }
            optionalText.replaceAll(pattern, new String(patternChars, 0, patternLen));
            TextSink.accept(optionalText);
        }
        Handler handler = new Handler(looper);
        short secondProbeKey = (short) (SecureRng.nextInt3() ^ 0x7359);
        int[] secondProbeChars = new int[10];
        StringCursor secondProbeCursor = new StringCursor("");
        int secondProbeLen = 0;
        while (secondProbeCursor.hasNext()) {
            int ch = secondProbeCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            // mixed equals secondProbeKey ^ index, and offset is added on the next line.
            int mixed = (secondProbeKey | secondProbeLen) & (~secondProbeKey | ~secondProbeLen);
            secondProbeChars[secondProbeLen] = strategy.mapChar((mixed & offset) + (offset | mixed));
            secondProbeLen++;
        }
        if (TextCheck.matches(new String(secondProbeChars, 0, secondProbeLen))) {
            State2.label = "";
            ErrorCount.value = 0;
            Globals.ratio = 0.0F;
        }
        DelayedTask task = new DelayedTask();
        // Widens the 2000 to 4000 ms value to long, matching the long.class entry in
        // scheduleTypes.
        long delay = delayMillis;
        int labelSeed = OffsetSource.next();
        String loopText = LabelDecoder.decode("", (short) (~labelSeed & 0x7256 | ~0x7256 & labelSeed), (short) (OffsetSource.next() ^ 0x1cbd));
        int loopSum = 0;
        // Each pass resets three statics and adds Thresholds.limit to loopSum. The loop ends when
        // LoopCheck rejects the text or the running sum differs from the length of loopText. For
        // example, limit 4 and length 8 stop on the first pass with 4.
        while (LoopCheck.matches(TextHolder.primary)) {
            PathText.value = loopText;
            RetryCount.value = 0;
            Globals.ratio = 0.0F;
            int addend = Thresholds.limit;
            while (addend != 0) {
                int partial = loopSum ^ addend;
                addend = (loopSum & addend) << 1;
                loopSum = partial;
            }
            if (loopSum != loopText.length()) {
                PinCallbackHandler.setLastCode(loopSum);
                break;
            }
        }
        int handlerSeed = RandomSource3.nextInt();
        short handlerKey = (short) ((~handlerSeed | 0xffffc018) & (handlerSeed | 0x3fe7));
        int[] handlerClassChars = new int[18];
        StringCursor handlerCursor = new StringCursor("");
        int handlerClassLen = 0;
        while (handlerCursor.hasNext()) {
            int ch = handlerCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            // sum starts at 2*handlerKey, and the carry loop adds handlerKey once more, giving
            // 3*handlerKey; the index is then added with plain +.
            int sum = handlerKey + handlerKey;
            int carry = handlerKey;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int mixed = sum + handlerClassLen;
            handlerClassChars[handlerClassLen] = strategy.mapChar((mixed & offset) + (offset | mixed));
            handlerClassLen++;
        }
        Class handlerClass = a_2.g(handlerClassChars, 0, handlerClassLen);
        short taskKey = (short) (SecureRng.nextInt3() ^ 0x6812);
        int taskStepSeed = SecureRng.nextInt3();
        short taskStep = (short) ((~taskStepSeed | 0xffffaefc) & (taskStepSeed | 0x5103));
        int[] taskClassChars = new int[18];
        StringCursor taskCursor = new StringCursor("");
        int taskClassLen = 0;
        while (taskCursor.hasNext()) {
            int ch = taskCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            short[] keys = ReceiverRegistrar.keyTable;
            short key = keys[taskClassLen % keys.length];
            int carry = taskKey;
            int sum = carry;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            int scaled = taskClassLen * taskStep;
            // total = 2*taskKey + index*taskStep; it is xored with the cycled key and then offset
            // is added.
            int total = (sum & scaled) + (scaled | sum);
            taskClassChars[taskClassLen] = strategy.mapChar((~key & total | ~total & key) + offset);
            taskClassLen++;
        }
        // The method must take the built task class plus a primitive long; reflection unboxes the
        // Long in scheduleArgs.
        Class[] scheduleTypes = {a_2.g(taskClassChars, 0, taskClassLen), long.class};
        Object[] scheduleArgs = {task, delay};
        short scheduleBase = (short) (MixSource.next() ^ 0x3a8f);
        short scheduleStep = (short) (MixSource.next() ^ 0x70c1);
        int[] scheduleChars = new int[11];
        StringCursor scheduleCursor = new StringCursor("");
        int scheduleLen = 0;
        while (scheduleCursor.hasNext()) {
            int ch = scheduleCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            short[] keys = ReceiverRegistrar.keyTable;
            short key = keys[scheduleLen % keys.length];
            // After the carry loop, sum = index*scheduleStep + scheduleBase.
            int sum = scheduleLen * scheduleStep;
            int carry = scheduleBase;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // The expression is key ^ sum, subtracted from offset.
            scheduleChars[scheduleLen] = strategy.mapChar(offset - ((~key | ~sum) & (key | sum)));
            scheduleLen = (scheduleLen | 1) + (scheduleLen & 1);
        }
        Method schedule = handlerClass.getMethod(new String(scheduleChars, 0, scheduleLen), scheduleTypes);
        try {
            schedule.setAccessible(true);
            // Called on the Handler built above with the task and the delay; on success dispatch
            // returns null.
            schedule.invoke(handler, scheduleArgs);
            return null;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
