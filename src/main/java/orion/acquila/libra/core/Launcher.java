/*
 * Loads a provider class and a target class by reflection and obtains an NgoBase from the
 * provider's static no-argument getter. It then passes that NgoBase a TamperFlags whose hooking
 * flag is set. Next it builds a SecureRandom by reflection, draws a delay from 2000 to 4000, and
 * fetches a Looper from a static getter. It calls a two-parameter method on a Handler bound to
 * that Looper, passing a new ReflectiveTaskRunner and the delay. Every name comes from one
 * pattern: LabelBuilder3 yields code points, BinderCache decodes each one, a shift that depends on
 * a key and the index is applied, and the result is re-encoded into a bounded int array. The
 * method writes AppBootstrap.decodedText near its end and reads it at its start, which links
 * successive calls.
 */
package orion.acquila.libra.core;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Random;

public class Launcher {
    public static Object runTask(int code, Object... oArr) throws Throwable {
        // Only a remainder of exactly 2 proceeds. A negative code gives a remainder of zero or
        // less and returns null. A zero divisor throws ArithmeticException.
        if (code % (ConstantPool.getKey() ^ (0x1B01EA8 ^ 0)) != 2) {
            return null;
        }
        String decodedText = AppBootstrap.decodedText;
        int labelLength = 0;
        // decodedText is written later in this same method, so a value stored by one run makes the
        // next run enter this branch.
        if (decodedText != null) {
            StringBuilder builder = new StringBuilder().append(ScaleSettings.label);
            int suffixSeed = PcgRandom.getInt();
            short suffixKey = (short) (~suffixSeed & 0x447 | ~0x447 & suffixSeed);
            int[] suffixCodes = new int[10];
            LabelBuilder3 suffixReader = new LabelBuilder3("");
            int suffixLength = 0;
            while (suffixReader.hasNext()) {
                int codePoint = suffixReader.next();
                BinderCache cache = BinderCache.of(codePoint);
                int value = cache.decode(codePoint);
                short[] keyTable = ReceiverRegistrar.keyTable;
                short tableKey = keyTable[suffixLength % keyTable.length];
                int offset = suffixKey + suffixLength;
                // suffixKey is suffixSeed XOR 0x447, and this expression is tableKey XOR
                // (suffixKey + index). So each code point is lowered by keyTable[i % length] XOR
                // (suffixKey + i).
                suffixCodes[suffixLength] = cache.encode(value - ((~tableKey | ~offset) & (tableKey | offset)));
                suffixLength++;
            }
            builder.append(new String(suffixCodes, 0, suffixLength)).toString().getClass();
            int turns = (int) Math.ceil(Math.abs(Globals.ratio * 1.0d / Math.PI));
            if (turns < 0) {
                double sin = Math.sin(Math.random());
                double bound = -3.14f;
                while (bound > sin || !(turns * bound < sin)) {
                    int labelSeedA = MersenneTwister.nextInt();
                    short labelKeyA = (short) (~labelSeedA & 0x16b1 | ~0x16b1 & labelSeedA);
                    int labelSeedB = MersenneTwister.nextInt();
                    short labelKeyB = (short) (~labelSeedB & 0x68b9 | ~0x68b9 & labelSeedB);
                    int[] labelCodes = new int[8];
                    LabelBuilder3 labelReader = new LabelBuilder3("");
                    while (labelReader.hasNext()) {
                        int codePoint = labelReader.next();
                        BinderCache cache = BinderCache.of(codePoint);
                        labelCodes[labelLength] = a_2.y(labelKeyA & labelLength, labelKeyA | labelLength, cache.decode(codePoint), labelKeyB, cache);
                        int increment = 1;
                        while (increment != 0) {
                            int partial = labelLength ^ increment;
                            increment = (labelLength & increment) << 1;
                            labelLength = partial;
                        }
                    }
                    AppConstants.label = new String(labelCodes, 0, labelLength);
                    bound -= 1.0d;
                    if (sin > bound && CodeConstants.isMatch(Counter.count)) {
                        PinCallbackHandler.setLastCode((int) sin);
                        break;
                    }
                    labelLength = 0;
                }
            }
        }
        TamperFlags tamperFlags = new TamperFlags();
        if (Math.random() * 100.0 < 0.0) {
            int current = CounterState.current;
            int count = Counter.count;
            ReflectionHelper.counter = current - (count * 2 - count);
        }
        // The flag is set before tamperFlags becomes the only argument to the method called on the
        // NgoBase below.
        tamperFlags.setHooking(true);
        int state = CounterState.current;
        while (FeatureFlags.isEnabled(Integer.lowestOneBit(PathUtils3.sequence)) && ReflectiveInvoker5.path.length() < 0) {
            JsonHolder.applyCosineScale(state);
        }
        int providerSeedA = KeyTable.getKeyInt();
        // providerKey equals providerSeedA XOR 0x1468 and providerOffset equals providerSeedB XOR
        // 0x7a80, each cut to 16 bits. This holds because 0xffffeb97 and 0xffff857f are the
        // complements of those constants.
        short providerKey = (short) ((~providerSeedA | 0xffffeb97) & (providerSeedA | 0x1468));
        int providerSeedB = KeyTable.getKeyInt();
        short providerOffset = (short) ((~providerSeedB | 0xffff857f) & (providerSeedB | 0x7a80));
        // There is room for 25 code points; a longer class name overflows the array.
        int[] providerCodes = new int[25];
        LabelBuilder3 providerReader = new LabelBuilder3("");
        int providerLength = 0;
        while (providerReader.hasNext()) {
            int codePoint = providerReader.next();
            BinderCache cache = BinderCache.of(codePoint);
            int value = cache.decode(codePoint);
            int sum = providerKey + providerLength;
            // This carry loop adds value into providerKey + index, so each stored code is value +
            // providerKey + index - providerOffset. With key 10, index 2, offset 4 and value 100,
            // it stores 108 before encoding.
            while (value != 0) {
                int partial = sum ^ value;
                value = (value & sum) << 1;
                sum = partial;
            }
            providerCodes[providerLength] = cache.encode(sum - providerOffset);
            providerLength++;
        }
        Class<?> ngoProviderClass = a_2.g(providerCodes, 0, providerLength);
        int getterSeed = RandomSource.nextInt2();
        // getterKey is the 16-bit complement of getterSeed XOR 0x193f, because 0xffffe6c0 is
        // ~0x193f.
        short getterKey = (short) ((~getterSeed | 0x193f) & (getterSeed | 0xffffe6c0));
        int[] getterCodes = new int[2];
        LabelBuilder3 getterReader = new LabelBuilder3("");
        int getterLength = 0;
        while (getterReader.hasNext()) {
            int codePoint = getterReader.next();
            BinderCache cache = BinderCache.of(codePoint);
            int value = cache.decode(codePoint);
            int doubled = getterKey + getterKey;
            // Both lines rely on (a & b) + (a | b) == a + b, so each code is value + 2 * getterKey
            // + index. Key 3, index 1 and value 50 give 50 + 7 = 57. The array has only two slots,
            // so the getter name holds at most two code points.
            int offset = (doubled & getterLength) + (doubled | getterLength);
            getterCodes[getterLength] = cache.encode((offset & value) + (value | offset));
            int increment = 1;
            while (increment != 0) {
                int partial = getterLength ^ increment;
                increment = (getterLength & increment) << 1;
                getterLength = partial;
            }
        }
        // The Method comes from a_2.p, given the rebuilt name and the provider class. Calling it
        // with a null receiver and no arguments requires a static method that takes none,
        // otherwise invoke throws.
        Method ngoGetter = a_2.p(getterCodes, 0, getterLength, ngoProviderClass, null);
        Object provided;
        try {
            ngoGetter.setAccessible(true);
            provided = ngoGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A provider result of another type throws ClassCastException here, before any later step
        // runs.
        NgoBase ngo = (NgoBase) provided;
        PathTracker.track(ReflectiveInvoker5.path);
        short ngoClassKey = (short) (PcgRandom.getInt() ^ 0x73dd);
        int[] ngoClassCodes = new int[25];
        LabelBuilder3 ngoClassReader = new LabelBuilder3("");
        int ngoClassLength = 0;
        while (ngoClassReader.hasNext()) {
            int codePoint = ngoClassReader.next();
            BinderCache cache = BinderCache.of(codePoint);
            int value = cache.decode(codePoint);
            // This carry loop doubles ngoClassKey, the next line adds the key once more, and the
            // index loop adds the position. So the code is value - (3 * key + index); key 4 at
            // index 2 subtracts 14.
            int carry = ngoClassKey;
            int doubled = carry;
            while (carry != 0) {
                int partial = doubled ^ carry;
                carry = (carry & doubled) << 1;
                doubled = partial;
            }
            int offset = (doubled & ngoClassKey) + (doubled | ngoClassKey);
            int indexCarry = ngoClassLength;
            while (indexCarry != 0) {
                int partial = offset ^ indexCarry;
                indexCarry = (offset & indexCarry) << 1;
                offset = partial;
            }
            ngoClassCodes[ngoClassLength] = cache.encode(value - offset);
            ngoClassLength++;
        }
        Class<?> ngoClass = a_2.g(ngoClassCodes, 0, ngoClassLength);
        int paramSeed = MersenneTwister.nextInt();
        short paramKey = (short) (~paramSeed & 0x6b63 | ~0x6b63 & paramSeed);
        int[] paramCodes = new int[25];
        LabelBuilder3 paramReader = new LabelBuilder3("");
        int paramLength = 0;
        while (paramReader.hasNext()) {
            int codePoint = paramReader.next();
            BinderCache cache = BinderCache.of(codePoint);
            paramCodes[paramLength] = a_2.v(paramKey, paramKey, paramLength, cache.decode(codePoint), cache);
            paramLength++;
        }
        // The single parameter type is the class returned by a_2.g for the rebuilt name. getMethod
        // below needs the target method to accept exactly that type.
        Class<?>[] ngoParamTypes = {a_2.g(paramCodes, 0, paramLength)};
        Object[] ngoArgs = {tamperFlags};
        short ngoMethodKey = (short) (SecureRng.nextInt3() ^ 0x3312);
        int[] ngoMethodCodes = new int[2];
        LabelBuilder3 ngoMethodReader = new LabelBuilder3("");
        int ngoMethodLength = 0;
        while (ngoMethodReader.hasNext()) {
            int codePoint = ngoMethodReader.next();
            BinderCache cache = BinderCache.of(codePoint);
            int value = cache.decode(codePoint);
            // The code is value + ngoMethodKey + index, computed as two carry additions. The
            // length update (n | 1) + (n & 1) equals n + 1, so 0 becomes 1 and 1 becomes 2, which
            // at most fills both slots of the two-entry array.
            int sum = ngoMethodKey;
            int carry = ngoMethodLength;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int total;
            while (true) {
                total = sum;
                if (value == 0) {
                    break;
                }
                sum = total ^ value;
                value = (value & total) << 1;
            }
            ngoMethodCodes[ngoMethodLength] = cache.encode(total);
            ngoMethodLength = (ngoMethodLength | 1) + (ngoMethodLength & 1);
        }
        // getMethod finds only public methods, inherited ones included. Because ngo is the
        // receiver, it must be an instance of ngoClass or invoke throws IllegalArgumentException.
        Method ngoMethod = ngoClass.getMethod(new String(ngoMethodCodes, 0, ngoMethodLength), ngoParamTypes);
        try {
            ngoMethod.setAccessible(true);
            ngoMethod.invoke(ngo, ngoArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        AttestationResult.mixSeed(0.0f);
        Delay.reportRisk(901);
        int step = 0;
        while (true) {
            // RetryState.retryCount % 8 is at most 7. If that remainder is zero or negative, step
            // 0 enters the scheduling block at once. Otherwise one pass sets ModeState.mode to 1
            // and moves step to 69, which then passes.
            if (step >= RetryState.retryCount % 8) {
                int pending = step;
                // The carry loop leaves twice equal to step + step, so step <= twice holds for 0
                // and for 69 (69 <= 138).
                int twice = pending;
                while (pending != 0) {
                    int partial = twice ^ pending;
                    pending = (pending & twice) << 1;
                    twice = partial;
                }
                if (step <= twice) {
                    // randomKey is the cached value XOR 0xffff941d, cut to 16 bits. randomOffset
                    // is the complement of the second cached value XOR 0x2e6c. Each position's
                    // shift is randomKey + index, passed together with randomOffset to a_2.z.
                    short randomKey = (short) (ValueCache.getCachedValue() ^ 0xffff941d);
                    int randomSeed = ValueCache.getCachedValue();
                    short randomOffset = (short) ((~randomSeed | 0x2e6c) & (randomSeed | 0xffffd193));
                    int[] randomCodes = new int[26];
                    LabelBuilder3 randomReader = new LabelBuilder3("");
                    int randomLength = 0;
                    while (randomReader.hasNext()) {
                        int codePoint = randomReader.next();
                        BinderCache cache = BinderCache.of(codePoint);
                        int value = cache.decode(codePoint);
                        int sum = randomKey;
                        int carry = randomLength;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = partial;
                        }
                        randomCodes[randomLength] = a_2.z(value, sum, randomOffset, cache);
                        randomLength = (randomLength | 1) + (randomLength & 1);
                    }
                    // newInstance(null) passes no arguments, so the Constructor from a_2.o must
                    // take none.
                    Constructor<?> randomConstructor = a_2.o(randomCodes, 0, randomLength, null);
                    Object randomInstance;
                    try {
                        randomConstructor.setAccessible(true);
                        randomInstance = randomConstructor.newInstance(null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // The new object must be a SecureRandom or the cast throws. It is used only to
                    // draw the delay below.
                    Random random = (SecureRandom) randomInstance;
                    float ratioValue = Globals.ratio;
                    ScaleSink.accept(ratioValue + ratioValue);
                    float currentRatio = Globals.ratio;
                    PinCallbackHandler.setLastCode(new Float(currentRatio).intValue() % 34);
                    // delay becomes a random value in [2000, 4000]
                    int delay = random.nextInt(2001);
                    // delayMillis starts at 2000 and is replaced below by the drawn delay.
                    int delayMillis = 2000;
                    int addend = 2000;
                    while (addend != 0) {
                        int partial = delay ^ addend;
                        addend = (delay & addend) << 1;
                        delay = partial;
                    }
                    if (Math.random() * 100.0 < 0.0) {
                        int mode = ModeState.mode;
                        if (mode == 1) {
                            float first = Globals.ratio;
                            Globals.ratio = first + first;
                            float second = Globals.ratio;
                            Globals.ratio = second + second;
                            float third = Globals.ratio;
                            Globals.ratio = third - -2.0F * third;
                        } else if (mode == 2) {
                            float second = Globals.ratio;
                            Globals.ratio = second + second;
                            float third = Globals.ratio;
                            Globals.ratio = third - -2.0F * third;
                        } else if (mode == 3) {
                            float third = Globals.ratio;
                            Globals.ratio = third - -2.0F * third;
                        }
                    }
                    // With delay between 2000 and 4000 it is nonzero and not above 4000, so
                    // delayMillis takes the drawn value. If nextInt returns 750, delay and
                    // delayMillis are both 2750.
                    if (delay != 0) {
                        int bytesRead = DecryptingInputStream.bytesRead;
                        if (delay > 4000) {
                            LimitState.value = 0;
                        } else {
                            delayMillis = delay;
                        }
                    }
                    PinCallbackHandler.setLastCode(0);
                    int looperSourceSeed = RandomSource3.nextInt();
                    // looperSourceKey is the seed XOR 0x9d1, and each code is value + (index XOR
                    // key), using XOR rather than addition. With key 0x10, index 3 adds 0x13 and
                    // index 0x10 adds 0. The array has 17 slots.
                    short looperSourceKey = (short) (~looperSourceSeed & 0x9d1 | ~0x9d1 & looperSourceSeed);
                    int[] looperSourceCodes = new int[17];
                    LabelBuilder3 looperSourceReader = new LabelBuilder3("");
                    int looperSourceLength = 0;
                    while (looperSourceReader.hasNext()) {
                        int codePoint = looperSourceReader.next();
                        BinderCache cache = BinderCache.of(codePoint);
                        looperSourceCodes[looperSourceLength] = cache.encode((~looperSourceLength & looperSourceKey | ~looperSourceKey & looperSourceLength) + cache.decode(codePoint));
                        looperSourceLength++;
                    }
                    Class<?> looperSourceClass = a_2.g(looperSourceCodes, 0, looperSourceLength);
                    int looperGetterSeedA = SecureRng.nextInt3();
                    // Both keys are a seed XOR a constant. The code is value + looperGetterKey +
                    // index + looperGetterOffset, with the last sum written as (a & b) + (a | b).
                    // Thirteen slots bound the name.
                    short looperGetterKey = (short) (~looperGetterSeedA & 0xb9 | ~0xb9 & looperGetterSeedA);
                    int looperGetterSeedB = SecureRng.nextInt3();
                    short looperGetterOffset = (short) (~looperGetterSeedB & 0x15b1 | ~0x15b1 & looperGetterSeedB);
                    int[] looperGetterCodes = new int[13];
                    LabelBuilder3 looperGetterReader = new LabelBuilder3("");
                    int looperGetterLength = 0;
                    while (looperGetterReader.hasNext()) {
                        int codePoint = looperGetterReader.next();
                        BinderCache cache = BinderCache.of(codePoint);
                        int value = cache.decode(codePoint);
                        int sum = looperGetterKey;
                        int carry = looperGetterLength;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = partial;
                        }
                        int shifted = sum + value;
                        looperGetterCodes[looperGetterLength] = cache.encode((shifted & looperGetterOffset) + (shifted | looperGetterOffset));
                        int increment = 1;
                        while (increment != 0) {
                            int partial = looperGetterLength ^ increment;
                            increment = (looperGetterLength & increment) << 1;
                            looperGetterLength = partial;
                        }
                    }
                    Method looperGetter = a_2.p(looperGetterCodes, 0, looperGetterLength, looperSourceClass, null);
                    Object looperObject;
                    try {
                        looperGetter.setAccessible(true);
                        looperObject = looperGetter.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // The static no-argument method found on looperSourceClass must return a
                    // Looper, otherwise this cast throws ClassCastException.
                    Looper looper = (Looper) looperObject;
                    short textKey = (short) (KeyTable.getKeyInt() ^ 0x540);
                    int[] textCodes = new int[4];
                    LabelBuilder3 textReader = new LabelBuilder3("");
                    int textLength = 0;
                    while (textReader.hasNext()) {
                        int codePoint = textReader.next();
                        BinderCache cache = BinderCache.of(codePoint);
                        int value = cache.decode(codePoint);
                        // Each code is value + 3 * textKey + index, because doubled is 2 * key and
                        // (doubled & key) + (doubled | key) adds the key again. The string goes
                        // into AppBootstrap.decodedText, which the opening branch checks on the
                        // next call.
                        int doubled = textKey + textKey;
                        int sum = (doubled & textKey) + (doubled | textKey) + textLength;
                        while (value != 0) {
                            int partial = sum ^ value;
                            value = (value & sum) << 1;
                            sum = partial;
                        }
                        textCodes[textLength] = cache.encode(sum);
                        textLength++;
                    }
                    AppBootstrap.decodedText = new String(textCodes, 0, textLength);
                    // Work posted through this Handler runs on the thread of the Looper obtained
                    // above.
                    Handler handler = new Handler(looper);
                    int reversed = Integer.reverseBytes(Counter.count);
                    if (reversed < 0 && CodeConstants.isMatch(DecryptingInputStream.bytesRead)) {
                        int hash = ScaleSettings.label.hashCode();
                        // ((~r | ~h) & (h | r)) is reversed XOR hash, so this part runs only when
                        // the byte-reversed count equals the label's hash code.
                        if (((~reversed | ~hash) & (hash | reversed)) == 0) {
                            int counter = Dispatcher2.counter;
                            String text = AppBootstrap.decodedText;
                            short searchKey = (short) (RandomSource3.nextInt() ^ 0x7827);
                            int searchSeed = RandomSource3.nextInt();
                            short searchStep = (short) ((~searchSeed | 0xffff99c7) & (searchSeed | 0x6638));
                            int[] searchCodes = new int[4];
                            LabelBuilder3 searchReader = new LabelBuilder3("");
                            int searchLength = 0;
                            while (searchReader.hasNext()) {
                                int codePoint = searchReader.next();
                                BinderCache cache = BinderCache.of(codePoint);
                                int value = cache.decode(codePoint);
                                short[] keyTable = ReceiverRegistrar.keyTable;
                                short tableKey = keyTable[searchLength % keyTable.length];
                                int offset = searchLength * searchStep + (searchKey + searchKey);
                                // The shift is keyTable[i % length] XOR (i * searchStep + 2 *
                                // searchKey), added to the decoded value.
                                searchCodes[searchLength] = cache.encode(((~tableKey | ~offset) & (tableKey | offset)) + value);
                                searchLength++;
                            }
                            int lastIndex = text.lastIndexOf(new String(searchCodes, 0, searchLength));
                            // The argument is counter + lastIndex, and lastIndex is -1 when the
                            // search text is absent. So counter 5 with no match passes 4.
                            PinCallbackHandler.setLastCode((counter & lastIndex) + (counter | lastIndex));
                        }
                    }
                    ReflectiveTaskRunner reflectiveTaskRunner = new ReflectiveTaskRunner();
                    // Widened to long so that it matches the long.class second parameter type.
                    long delayValue = delayMillis;
                    double ceil = Math.ceil(Globals.ratio);
                    if (ceil == 0.0 && TransactionCallback.matchesHash(PathUtils3.sequence) && ceil > Globals.ratio) {
                        String status = TamperGuard.statusMessage;
                        int ceilValue = (int) ceil;
                        IndexTracker.track(status.lastIndexOf((ceilValue & 0x10) + (ceilValue | 0x10)));
                    }
                    int handlerSeedA = ValueCache.getCachedValue();
                    // handlerKey is the complement of the seed XOR 0x725b, and handlerStep the
                    // complement of the seed XOR 0x7cb8. Each code is value - (keyTable[i %
                    // length] XOR (i * handlerStep + handlerKey)). An empty keyTable would make i
                    // % length throw ArithmeticException.
                    short handlerKey = (short) ((~handlerSeedA | 0x725b) & (handlerSeedA | 0xffff8da4));
                    int handlerSeedB = ValueCache.getCachedValue();
                    short handlerStep = (short) (~handlerSeedB & ~0x7cb8 | 0x7cb8 & handlerSeedB);
                    int[] handlerCodes = new int[18];
                    LabelBuilder3 handlerReader = new LabelBuilder3("");
                    int handlerLength = 0;
                    while (handlerReader.hasNext()) {
                        int codePoint = handlerReader.next();
                        BinderCache cache = BinderCache.of(codePoint);
                        int value = cache.decode(codePoint);
                        short[] keyTable = ReceiverRegistrar.keyTable;
                        short tableKey = keyTable[handlerLength % keyTable.length];
                        int sum = handlerLength * handlerStep;
                        int carry = handlerKey;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = partial;
                        }
                        handlerCodes[handlerLength] = cache.encode(value - ((~tableKey | ~sum) & (tableKey | sum)));
                        int increment = 1;
                        while (increment != 0) {
                            int partial = handlerLength ^ increment;
                            increment = (handlerLength & increment) << 1;
                            handlerLength = partial;
                        }
                    }
                    Class<?> handlerType = a_2.g(handlerCodes, 0, handlerLength);
                    // The lookup signature is a class named by StringDecoder.decode followed by
                    // primitive long. The method found must take those two types in that order,
                    // which matches handlerArgs.
                    Class<?>[] handlerParamTypes = new Class<?>[2];
                    int handlerParamSeedA = SecureRng.nextInt3();
                    int handlerParamSeedB = SecureRng.nextInt3();
                    handlerParamTypes[0] = Class.forName(StringDecoder.decode("",
                            (short) ((~handlerParamSeedA | 0xffff8750) & (handlerParamSeedA | 0x78af)), (short) (~handlerParamSeedB & 0x54b7 | ~0x54b7 & handlerParamSeedB)));
                    handlerParamTypes[1] = long.class;
                    Object[] handlerArgs = {reflectiveTaskRunner, delayValue};
                    int handlerMethodSeed = RandomSource.nextInt2();
                    short handlerMethodKey = (short) ((~handlerMethodSeed | 0x3625) & (handlerMethodSeed | 0xffffc9da));
                    int[] handlerMethodCodes = new int[11];
                    LabelBuilder3 handlerMethodReader = new LabelBuilder3("");
                    int handlerMethodLength = 0;
                    while (handlerMethodReader.hasNext()) {
                        int codePoint = handlerMethodReader.next();
                        BinderCache cache = BinderCache.of(codePoint);
                        int value = cache.decode(codePoint);
                        short[] keyTable = ReceiverRegistrar.keyTable;
                        short tableKey = keyTable[handlerMethodLength % keyTable.length];
                        // Each code is value + (keyTable[i % length] XOR (2 * handlerMethodKey +
                        // i)), where handlerMethodKey is the complement of the seed XOR 0x3625.
                        // Eleven slots bound the name.
                        int offset = handlerMethodKey + handlerMethodKey + handlerMethodLength;
                        handlerMethodCodes[handlerMethodLength] = cache.encode((~tableKey & offset | ~offset & tableKey) + value);
                        int increment = 1;
                        while (increment != 0) {
                            int partial = handlerMethodLength ^ increment;
                            increment = (handlerMethodLength & increment) << 1;
                            handlerMethodLength = partial;
                        }
                    }
                    Method handlerMethod = handlerType.getMethod(new String(handlerMethodCodes, 0, handlerMethodLength), handlerParamTypes);
                    try {
                        handlerMethod.setAccessible(true);
                        // The runner and the delay are passed to the method on this handler. A
                        // normal return ends runTask with null.
                        handlerMethod.invoke(handler, handlerArgs);
                        return null;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            }
            // (step & 1) + (step | 1) is step + 1, so from step 0 the mode becomes 1. The next
            // lines add 0x44 and then 1, taking step from 0 to 69.
            ModeState.mode = (step & 1) + (step | 1);
            step = (step & 0x44) + (step | 0x44);
            int increment = 1;
            while (increment != 0) {
                int partial = step ^ increment;
                increment = (step & increment) << 1;
                step = partial;
            }
        }
    }

    public static void start() throws Throwable {
        // The value 2 leaves a remainder of 2 only when the divisor's magnitude exceeds 2. The
        // returned value is discarded.
        runTask(2, new Object[0]);
    }
}
