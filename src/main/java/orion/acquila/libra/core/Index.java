/*
 * Runs one of two start-up routines, chosen by reducing an opcode with a key read at run time.
 * Class and method names are built character by character from cursors and key classes, then
 * resolved and called by reflection. One branch registers a fresh TamperFlags with a registry
 * obtained from a static getter, then posts a DelayedCheck on a Handler after a random delay. The
 * other runs PelneLinEntry's pending work and reads two strings through static getters. It then
 * builds a record from a random token, a thread hash, those strings and a clock value. It encodes
 * the record into PelneLinEntry.encryptedCalls under that list's lock and starts a
 * MethodInvokerThread carrying the same token and strings.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;
import android.os.Handler;
import android.os.Looper;


import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;

public class Index {
    public static int counter = 0;

    // Opcodes are reduced by a runtime key before selecting the branch.
    public static Object dispatch(int op, Object... args) {
        try {
            int hashMethodLength = 0;
            // Remainders other than the two listed reach default and return null, so an opcode
            // reducing to anything else does nothing.
            switch (op % (OpcodeKey.value() ^ 0x1b01ea8)) {
                case 3 -> {
                    // A new flags object is created on every pass through this branch and handed
                    // to the registry below as the sole argument.
                    TamperFlags flags = new TamperFlags();
                    Class<?> registryClass = Class.forName(ShortKeyDecoder.decode("",
                            (short) (SuffixKey.value() ^ 0x12cf)));
                    short registryBase = (short) (LooperKey.value() ^ 0xffffdd28);
                    int registrySeed = LooperKey.value();
                    // The expression (~s | k) & (s | ~k) equals ~(s ^ k), so the offset is the
                    // complement of the seed XOR 0x63ec, cut to a short.
                    short registryOffset = (short) ((~registrySeed | 0x63ec) & (registrySeed | 0xffff9c13));
                    int[] registryChars = new int[2];
                    StringCursor registryCursor = new StringCursor("");
                    int registryLength = 0;
                    while (registryCursor.hasNext()) {
                        int code = registryCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int value = strategy.offsetOf(code);
                        // The expression (a & b) + (a | b) equals a + b, so each character starts
                        // from base plus its index. The loop then adds the decoded value; for
                        // example, base 10, index 1 and value 4 give 15, and then the offset is
                        // added.
                        int sum = (registryBase & registryLength) + (registryBase | registryLength);
                        // carry-propagating addition
                        while (value != 0) {
                            int partial = sum ^ value;
                            value = (value & sum) << 1;
                            sum = partial;
                        }
                        int carry = 1;
                        registryChars[registryLength] = strategy.mapChar(sum + registryOffset);
                        // The loop adds 1 to registryLength by carry propagation, giving the next
                        // write position.
                        while (carry != 0) {
                            int partial = registryLength ^ carry;
                            carry = (registryLength & carry) << 1;
                            registryLength = partial;
                        }
                    }
                    // The returned Method is invoked statically with no arguments, so the resolved
                    // name must denote a static no-argument method.
                    Method registryGetter = a_2.x(registryChars, 0, registryLength, registryClass, null);
                    Object registryResult;
                    try {
                        registryGetter.setAccessible(true);
                        registryResult = registryGetter.invoke(null, (Object[]) null);
                    } catch (InvocationTargetException e) {
                        // Unwrapping the cause lets the caller see the exception the reflected
                        // method threw rather than the reflection wrapper; every reflective call
                        // below does the same.
                        throw e.getCause();
                    }
                    FlagRegistry registry = (FlagRegistry) registryResult;
                    short targetBase = (short) (SuffixKey.value() ^ 0x27e7);
                    int[] targetChars = new int[25];
                    StringCursor targetCursor = new StringCursor("");
                    int targetLength = 0;
                    while (targetCursor.hasNext()) {
                        int code = targetCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int value = strategy.offsetOf(code);
                        int addend = targetBase;
                        // Adding addend to a copy of itself doubles it, and the next loop adds
                        // targetBase once more, so sum ends as three times targetBase.
                        int sum = addend;
                        while (addend != 0) {
                            int partial = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = partial;
                        }
                        int carry = 1;
                        int extra = targetBase;
                        while (extra != 0) {
                            int partial = sum ^ extra;
                            extra = (extra & sum) << 1;
                            sum = partial;
                        }
                        // This adds the index, and the loop below adds the decoded value: with
                        // base 10, index 2 and value 5 the character code is 30 + 2 + 5 = 37.
                        int total = (sum & targetLength) + (sum | targetLength);
                        while (value != 0) {
                            int partial = total ^ value;
                            value = (value & total) << 1;
                            total = partial;
                        }
                        targetChars[targetLength] = strategy.mapChar(total);
                        while (carry != 0) {
                            int partial = targetLength ^ carry;
                            carry = (targetLength & carry) << 1;
                            targetLength = partial;
                        }
                    }
                    Class<?> targetClass = a_2.g(targetChars, 0, targetLength);
                    int paramSeed = OpcodeKey.value();
                    // The pattern ~a & k | ~k & a is a XOR k, so paramBase is the seed XOR 0x4cc4.
                    short paramBase = (short) (~paramSeed & 0x4cc4 | ~0x4cc4 & paramSeed);
                    short paramFactor = (short) (OpcodeKey.value() ^ 0x7a94);
                    int[] paramChars = new int[25];
                    StringCursor paramCursor = new StringCursor("");
                    int paramLength = 0;
                    while (paramCursor.hasNext()) {
                        int code = paramCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int value = strategy.offsetOf(code);
                        short[] table = KeyTable.values;
                        short tableValue = table[paramLength % table.length];
                        int addend = paramBase;
                        int sum = addend;
                        while (addend != 0) {
                            int partial = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = partial;
                        }
                        // Because ^ binds looser than +, the table entry is XORed with (index *
                        // paramFactor + 2 * paramBase), and the decoded value is added afterwards.
                        // The table is indexed modulo its length, so it repeats over long names.
                        paramChars[paramLength] = strategy.mapChar((tableValue ^ paramLength * paramFactor + sum) + value);
                        // The expression (n | 1) + (n & 1) equals n + 1.
                        paramLength = (paramLength | 1) + (paramLength & 1);
                    }
                    Class<?>[] paramTypes = {a_2.g(paramChars, 0, paramLength)};
                    Object[] paramValues = {flags};
                    int registerSeed = OpcodeKey.value();
                    short registerBase = (short) (~registerSeed & 0x5026 | ~0x5026 & registerSeed);
                    int registerMaskSeed = OpcodeKey.value();
                    short registerFactor = (short) ((~registerMaskSeed | 0xffffe2c6) & (registerMaskSeed | 0x1d39));
                    int[] registerChars = new int[2];
                    StringCursor registerCursor = new StringCursor("");
                    int registerLength = 0;
                    while (registerCursor.hasNext()) {
                        int code = registerCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int value = strategy.offsetOf(code);
                        short[] table = KeyTable.values;
                        short tableValue = table[registerLength % table.length];
                        int scaled = registerLength * registerFactor;
                        int mixed = (scaled & registerBase) + (scaled | registerBase);
                        // The subtracted term is tableValue XOR (index * registerFactor +
                        // registerBase), because the inner pattern is another XOR.
                        registerChars[registerLength] = strategy.mapChar(value - (~tableValue & mixed | ~mixed & tableValue));
                        registerLength++;
                    }
                    // getMethod finds only public methods, unlike the getDeclaredMethod lookup in
                    // the other branch.
                    Method registerMethod = targetClass.getMethod(new String(registerChars, 0, registerLength), paramTypes);
                    try {
                        registerMethod.setAccessible(true);
                        registerMethod.invoke(registry, paramValues);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // The tracker is marked only after registration has returned, so an exception
                    // from the registry skips this mark and everything after it.
                    StepTracker.mark(906);
                    int randomSeed = MethodKey.value();
                    int randomMask = MethodKey.value();
                    Constructor<?> constructor = Class.forName(DualKeyDecoder.decode("",
                            (short) (~randomSeed & 0x5b71 | ~0x5b71 & randomSeed), (short) ((~randomMask | 0xffff8a5f) & (randomMask | 0x75a0))))
                            .getConstructor((Class<?>[]) null);
                    Object randomInstance;
                    try {
                        constructor.setAccessible(true);
                        randomInstance = constructor.newInstance((Object[]) null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // nextInt(2001) returns a value from 0 to 2000 inclusive.
                    int jitter = ((SecureRandom) randomInstance).nextInt(2001);
                    int delay = 2000;
                    // The expression (j & 0x7d0) + (j | 0x7d0) equals j + 2000, so candidate lies
                    // between 2000 and 4000. A jitter of 500, for example, gives a 2500 ms delay.
                    int candidate = (jitter & 0x7d0) + (jitter | 0x7d0);
                    if (candidate != 0 && candidate <= 4000) {
                        delay = candidate;
                    }
                    short looperBase = (short) (LooperKey.value() ^ 0xffffaf85);
                    int[] looperClassChars = new int[17];
                    StringCursor looperClassCursor = new StringCursor("");
                    int looperClassLength = 0;
                    while (looperClassCursor.hasNext()) {
                        int code = looperClassCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int value = strategy.offsetOf(code);
                        short[] table = KeyTable.values;
                        short tableValue = table[looperClassLength % table.length];
                        // The index is added to twice the base, and the next line XORs that with
                        // the table entry, since (~t | ~s) & (t | s) is t XOR s.
                        int shifted = looperBase + looperBase + looperClassLength;
                        int sum = (~tableValue | ~shifted) & (tableValue | shifted);
                        while (value != 0) {
                            int partial = sum ^ value;
                            value = (value & sum) << 1;
                            sum = partial;
                        }
                        looperClassChars[looperClassLength] = strategy.mapChar(sum);
                        looperClassLength++;
                    }
                    Class<?> looperClass = a_2.g(looperClassChars, 0, looperClassLength);
                    int looperMethodSeed = LooperKey.value();
                    short looperMethodKey = (short) ((~looperMethodSeed | 0x25bf) & (looperMethodSeed | 0xffffda40));
                    int[] looperMethodChars = new int[13];
                    StringCursor looperMethodCursor = new StringCursor("");
                    int looperMethodLength = 0;
                    while (looperMethodCursor.hasNext()) {
                        int code = looperMethodCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        looperMethodChars[looperMethodLength] = strategy.mapChar(strategy.offsetOf(code)
                                - (~looperMethodLength & looperMethodKey | ~looperMethodKey & looperMethodLength));
                        int carry = 1;
                        while (carry != 0) {
                            int partial = looperMethodLength ^ carry;
                            carry = (looperMethodLength & carry) << 1;
                            looperMethodLength = partial;
                        }
                    }
                    Method looperGetter = a_2.x(looperMethodChars, 0, looperMethodLength, looperClass, null);
                    Object looperResult;
                    try {
                        looperGetter.setAccessible(true);
                        looperResult = looperGetter.invoke(null, (Object[]) null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // The Handler is bound to the Looper returned by the reflected static getter,
                    // so the check runs on that looper's thread.
                    Looper looper = (Looper) looperResult;
                    Handler handler = new Handler(looper);
                    DelayedCheck check = new DelayedCheck();
                    long delayMillis = delay;
                    int handlerClassSeed = LooperKey.value();
                    Class<?> handlerClass = Class.forName(MixedKeyDecoder.decode("",
                            (short) ((~handlerClassSeed | 0x2d1f) & (handlerClassSeed | 0xffffd2e0)), (short) (LooperKey.value() ^ 0xffffa40e)));
                    int taskTypeSeed = TimeKey.value();
                    short taskTypeKey = (short) ((~taskTypeSeed | 0x7596) & (taskTypeSeed | 0xffff8a69));
                    int[] taskTypeChars = new int[18];
                    StringCursor taskTypeCursor = new StringCursor("");
                    int taskTypeLength = 0;
                    while (taskTypeCursor.hasNext()) {
                        int code = taskTypeCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        taskTypeChars[taskTypeLength] = a_2.w(taskTypeKey, taskTypeLength, strategy.offsetOf(code), strategy);
                        taskTypeLength++;
                    }
                    Class<?>[] postTypes = {a_2.g(taskTypeChars, 0, taskTypeLength), long.class};
                    // The delay is widened to long to match the second parameter type, long.class,
                    // that the lookup expects.
                    Object[] postArgs = {check, delayMillis};
                    int postSeed = SuffixKey.value();
                    Method postMethod = handlerClass.getMethod(MethodNameDecoder.decode("",
                            (short) (~postSeed & 0x3e2f | ~0x3e2f & postSeed)), postTypes);
                    try {
                        postMethod.setAccessible(true);
                        postMethod.invoke(handler, postArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
                case 4 -> {
                    // Pending PelneLinEntry work runs before any names are resolved in this
                    // branch.
                    PelneLinEntry.runPending();
                    short firstClassBase = (short) (ClassKey.value() ^ 0x2399);
                    short firstClassKey = (short) (ClassKey.value() ^ 0x7a3c);
                    int[] firstClassChars = new int[25];
                    StringCursor firstClassCursor = new StringCursor("");
                    int firstClassLength = 0;
                    while (firstClassCursor.hasNext()) {
                        int code = firstClassCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int value = strategy.offsetOf(code);
                        // sum starts at base plus index; it is combined with the decoded value and
                        // firstClassKey in the call below.
                        int sum = firstClassBase;
                        int addend = firstClassLength;
                        while (addend != 0) {
                            int partial = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = partial;
                        }
                        firstClassChars[firstClassLength] = a_2.z(value, sum, firstClassKey, strategy);
                        firstClassLength++;
                    }
                    Class<?> firstClass = a_2.g(firstClassChars, 0, firstClassLength);
                    short firstMethodBase = (short) (MethodKey.value() ^ 0x6a25);
                    int firstMethodSeed = MethodKey.value();
                    short firstMethodKey = (short) (~firstMethodSeed & 0x6484 | ~0x6484 & firstMethodSeed);
                    int[] firstMethodChars = new int[2];
                    StringCursor firstMethodCursor = new StringCursor("");
                    int firstMethodLength = 0;
                    while (firstMethodCursor.hasNext()) {
                        int code = firstMethodCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        firstMethodChars[firstMethodLength] = a_2.y(firstMethodBase, firstMethodLength,
                                strategy.offsetOf(code), firstMethodKey, strategy);
                        firstMethodLength++;
                    }
                    Method firstGetter = a_2.x(firstMethodChars, 0, firstMethodLength, firstClass, null);
                    Object firstResult;
                    try {
                        firstGetter.setAccessible(true);
                        firstResult = firstGetter.invoke(null, (Object[]) null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // Both getters must return String; another type fails the cast with
                    // ClassCastException.
                    String firstValue = (String) firstResult;
                    short secondClassBase = (short) (SaltKey.value() ^ 0x11ab);
                    int[] secondClassChars = new int[25];
                    StringCursor secondClassCursor = new StringCursor("");
                    int secondClassLength = 0;
                    while (secondClassCursor.hasNext()) {
                        int code = secondClassCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int value = strategy.offsetOf(code);
                        // The code is twice the base plus the index plus the decoded value; base
                        // 7, index 3 and value 2 give 19.
                        int sum = secondClassBase + secondClassBase;
                        int addend = secondClassLength;
                        while (addend != 0) {
                            int partial = sum ^ addend;
                            addend = (sum & addend) << 1;
                            sum = partial;
                        }
                        secondClassChars[secondClassLength] = strategy.mapChar((sum & value) + (value | sum));
                        secondClassLength++;
                    }
                    Class<?> secondClass = a_2.g(secondClassChars, 0, secondClassLength);
                    int secondMethodSeed = MethodKey.value();
                    short secondMethodKey = (short) (~secondMethodSeed & 0x130d | ~0x130d & secondMethodSeed);
                    int[] secondMethodChars = new int[2];
                    StringCursor secondMethodCursor = new StringCursor("");
                    int secondMethodLength = 0;
                    while (secondMethodCursor.hasNext()) {
                        int code = secondMethodCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int value = strategy.offsetOf(code);
                        // Three times the key plus the index is subtracted from the decoded value.
                        int sum = secondMethodKey + secondMethodKey + secondMethodKey;
                        int addend = secondMethodLength;
                        while (addend != 0) {
                            int partial = sum ^ addend;
                            addend = (sum & addend) << 1;
                            sum = partial;
                        }
                        secondMethodChars[secondMethodLength] = strategy.mapChar(value - sum);
                        secondMethodLength = (secondMethodLength | 1) + (secondMethodLength & 1);
                    }
                    Method secondGetter = a_2.x(secondMethodChars, 0, secondMethodLength, secondClass, null);
                    Object secondResult;
                    try {
                        secondGetter.setAccessible(true);
                        secondResult = secondGetter.invoke(null, (Object[]) null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    String secondValue = (String) secondResult;
                    int randomSeed = SeedKey.value();
                    short randomKey = (short) ((~randomSeed | 0xffffbbb5) & (randomSeed | 0x444a));
                    int[] randomChars = new int[26];
                    StringCursor randomCursor = new StringCursor("");
                    int randomLength = 0;
                    while (randomCursor.hasNext()) {
                        int code = randomCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int value = strategy.offsetOf(code);
                        int addend = randomKey;
                        int sum = addend;
                        while (addend != 0) {
                            int partial = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = partial;
                        }
                        randomChars[randomLength] = a_2.w(sum & randomLength, sum | randomLength, value, strategy);
                        randomLength++;
                    }
                    Constructor<?> constructor = a_2.o(randomChars, 0, randomLength, null);
                    Object randomInstance;
                    try {
                        constructor.setAccessible(true);
                        randomInstance = constructor.newInstance((Object[]) null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // The token lies between 0 and Integer.MAX_VALUE - 1 and is passed both to the
                    // new thread and to the int derived from it and the thread id below.
                    int token = ((SecureRandom) randomInstance).nextInt(Integer.MAX_VALUE);
                    Thread thread = new MethodInvokerThread(token, firstValue, secondValue);
                    int threadToken = ReceiverDecoder.decodeInt(token, thread.getId());
                    // The whole record is built and added, and the thread started, while holding
                    // the list's lock. Adding before start means the entry is already in the list
                    // when the thread begins.
                    synchronized (PelneLinEntry.encryptedCalls) {
                        long threadId = thread.getId();
                        StringBuilder builder = new StringBuilder().append("").append(threadToken);
                        short separatorKey = (short) (SuffixKey.value() ^ 0x6d9b);
                        int[] separatorChars = new int[1];
                        StringCursor separatorCursor = new StringCursor("");
                        int separatorLength = 0;
                        while (separatorCursor.hasNext()) {
                            int code = separatorCursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            int value = strategy.offsetOf(code);
                            int addend = separatorLength;
                            // Each separator character is the key plus its index plus its decoded
                            // value.
                            int sum = separatorKey;
                            while (addend != 0) {
                                int partial = sum ^ addend;
                                addend = (sum & addend) << 1;
                                sum = partial;
                            }
                            separatorChars[separatorLength] = strategy.mapChar((sum & value) + (sum | value));
                            int carry = 1;
                            while (carry != 0) {
                                int partial = separatorLength ^ carry;
                                carry = (carry & separatorLength) << 1;
                                separatorLength = partial;
                            }
                        }
                        String separator = new String(separatorChars, 0, separatorLength);
                        String prefix = builder.append(separator).toString();
                        StringBuilder headerBuilder = new StringBuilder().append(prefix);
                        Object[] hashArgs = new Object[1];
                        int hashClassSeed = ClassKey.value();
                        int hashClassMask = ClassKey.value();
                        Class<?> hashClass = Class.forName(DecryptDecoder.decode("",
                                (short) (~hashClassSeed & 0x284b | ~0x284b & hashClassSeed), (short) ((~hashClassMask | 0xffff9152) & (hashClassMask | 0x6ead))));
                        Class<?>[] hashTypes = {int.class};
                        // The thread id is cast to int, so ids beyond the int range lose their
                        // high bits before hashing.
                        hashArgs[0] = (int) threadId;
                        int hashMethodSeed = ClassKey.value();
                        short hashMethodKey = (short) ((~hashMethodSeed | 0xffffd517) & (hashMethodSeed | 0x2ae8));
                        int[] hashMethodChars = new int[2];
                        StringCursor hashMethodCursor = new StringCursor("");
                        // The index hashMethodLength is declared before the switch and starts at
                        // 0, so this loop writes from the first slot.
                        while (hashMethodCursor.hasNext()) {
                            int code = hashMethodCursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            int value = strategy.offsetOf(code);
                            // The pattern (k | l) & (~k | ~l) is k XOR l, so each character is the
                            // decoded value plus (key XOR index).
                            int sum = (hashMethodKey | hashMethodLength) & (~hashMethodKey | ~hashMethodLength);
                            while (value != 0) {
                                int partial = sum ^ value;
                                value = (sum & value) << 1;
                                sum = partial;
                            }
                            hashMethodChars[hashMethodLength] = strategy.mapChar(sum);
                            hashMethodLength++;
                        }
                        Method hashMethod = hashClass.getDeclaredMethod(new String(hashMethodChars, 0, hashMethodLength), hashTypes);
                        Object hashResult;
                        try {
                            hashMethod.setAccessible(true);
                            hashResult = hashMethod.invoke(null, hashArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // The record so far reads: derived token, separator, hash of the thread
                        // id, separator, first string, separator, second string, separator. The
                        // clock value is appended as the last field.
                        String withFirst = headerBuilder.append(((Integer) hashResult).intValue()).append(separator).toString() + firstValue + separator;
                        String withSecond = withFirst + secondValue + separator;
                        StringBuilder payloadBuilder = new StringBuilder().append(withSecond);
                        long clockValue = 0L;
                        try {
                            int clockClassSeed = LooperKey.value();
                            short clockClassBase = (short) ((~clockClassSeed | 0x6f27) & (clockClassSeed | 0xffff90d8));
                            short clockClassKey = (short) (LooperKey.value() ^ 0xffffa0b5);
                            int[] clockClassChars = new int[16];
                            StringCursor clockClassCursor = new StringCursor("");
                            int clockClassLength = 0;
                            while (clockClassCursor.hasNext()) {
                                int code = clockClassCursor.readChar();
                                Strategy strategy = Strategy.forCode(code);
                                // The code is base plus index plus decoded value, with the key
                                // added by the loop below.
                                int sum = (clockClassBase & clockClassLength) + (clockClassBase | clockClassLength) + strategy.offsetOf(code);
                                int addend = clockClassKey;
                                while (addend != 0) {
                                    int partial = sum ^ addend;
                                    addend = (addend & sum) << 1;
                                    sum = partial;
                                }
                                clockClassChars[clockClassLength] = strategy.mapChar(sum);
                                clockClassLength++;
                            }
                            Class<?> clockClass = Class.forName(new String(clockClassChars, 0, clockClassLength));
                            int clockMethodSeed = TimeKey.value();
                            short clockMethodKey = (short) ((~clockMethodSeed | 0x1b79) & (clockMethodSeed | 0xffffe486));
                            int[] clockMethodChars = new int[17];
                            StringCursor clockMethodCursor = new StringCursor("");
                            int clockMethodLength = 0;
                            while (clockMethodCursor.hasNext()) {
                                int code = clockMethodCursor.readChar();
                                Strategy strategy = Strategy.forCode(code);
                                int value = strategy.offsetOf(code);
                                int sum = clockMethodKey + clockMethodKey;
                                int addend = clockMethodKey;
                                while (addend != 0) {
                                    int partial = sum ^ addend;
                                    addend = (sum & addend) << 1;
                                    sum = partial;
                                }
                                int index = clockMethodLength;
                                while (index != 0) {
                                    int partial = sum ^ index;
                                    index = (sum & index) << 1;
                                    sum = partial;
                                }
                                clockMethodChars[clockMethodLength] = strategy.mapChar(sum + value);
                                clockMethodLength = (clockMethodLength | 1) + (clockMethodLength & 1);
                            }
                            // The result is unboxed from Long, so a method returning another type
                            // or null ends in the catch below.
                            clockValue = (Long) clockClass.getMethod(new String(clockMethodChars, 0, clockMethodLength), (Class<?>[]) null)
                                    .invoke(null, (Object[]) null);
                        } catch (Exception e) {
                            // keeps 0 when the lookup fails
                        }
                        // The text is encoded before storage, so the list holds bytes rather than
                        // the readable record.
                        byte[] payload = PelneLinEntry.encodeEntry(payloadBuilder.append(clockValue).toString());
                        PelneLinEntry.encryptedCalls.add(payload);
                        thread.start();
                    }
                }
                default -> {
                    return null;
                }
            }

            return null;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static void prepare() { dispatch(42948); }
    public static void launch() { dispatch(93256); }

    /**
     * The unchecked generic cast lets a checked exception be thrown without a throws clause. The
     * method never returns, so the throw at the call site only satisfies the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T { throw (T) thrown; }
}
