package orion.acquila.libra.core;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.foundation.b_2;
import androidx.compose.ui.focus.a_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Random;


public class Bootstrap5 {
    public static Object dispatch(int tag, Object... args) throws Throwable {
        if (tag % (ConstantPool.getKey() ^ 0x1b01ea8) != 2) {
            return null;
        }
        if (ChecksumVerifier.verifyChecksum(AppBootstrap.decodedText)) {
            NameHolder.name = "";
        }
        TamperFlags tamperResult = new TamperFlags();

        float ratio = Globals.ratio;
        if (DatabaseClearTask3.isAboveThreshold(ratio - ratio)) {
            PinCallbackHandler.setLastCode(Float.valueOf(Globals.ratio).intValue() % 13);
        }

        tamperResult.setRoot(!false);
        State2.label = "";

        // Decodes the name of the class that provides the reporter instance
        int key = ConstantPool.getKey();
        short classKey = (short) (~key & 0x3a27 | ~0x3a27 & key);
        int[] classChars = new int[25];
        CodePointReader classReader = new CodePointReader("");
        int labelLength = 0;
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toInt(codePoint);
            int offset = (classKey & classLength) + (classKey | classLength);
            classChars[classLength] = mapper.fromInt((offset & value) + (value | offset));
            classLength++;
        }
        Class<?> sourceClass = a_2.g(classChars, 0, classLength);
        short methodKey = (short) (KeyTable.getKeyInt() ^ 0x25f5);
        int keyInt = KeyTable.getKeyInt();
        short methodMask = (short) (~keyInt & 0x17d8 | ~0x17d8 & keyInt);
        int[] methodChars = new int[2];
        CodePointReader methodReader = new CodePointReader("");
        int methodLength = 0;
        while (methodReader.hasNext()) {
            int codePoint = methodReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toInt(codePoint);
            int sum = methodKey;
            int carry = methodLength;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            methodChars[methodLength] = a_2.z(value, sum, methodMask, mapper);
            int increment = 1;
            while (increment != 0) {
                int partial = methodLength ^ increment;
                increment = (increment & methodLength) << 1;
                methodLength = partial;
            }
        }
        Method accessorMethod = a_2.p(methodChars, 0, methodLength, sourceClass, null);
        Object result;
        try {
            accessorMethod.setAccessible(true);
            result = accessorMethod.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        DeviceReporter reporter = (DeviceReporter) result;
        if (PathUtils3.sequence % 32 > 0
                && (int) (Math.random() * Math.abs(Counter2.count) + 1.0) >= PathUtils3.sequence * 2) {
            FeatureFlags.isEnabled(0);
        }
        int key2 = ConstantPool.getKey();
        short reporterClassKey = (short) ((~key2 | 0xffffebe8) & (key2 | 0x1417));
        int[] reporterClassChars = new int[25];
        CodePointReader reporterClassReader = new CodePointReader("");
        int reporterClassLength = 0;
        while (reporterClassReader.hasNext()) {
            int codePoint = reporterClassReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toInt(codePoint);
            int sum = (reporterClassKey | reporterClassLength) & (~reporterClassKey | ~reporterClassLength);
            while (value != 0) {
                int partial = sum ^ value;
                value = (sum & value) << 1;
                sum = partial;
            }
            reporterClassChars[reporterClassLength] = mapper.fromInt(sum);
            reporterClassLength++;
        }
        Class<?> reporterClass = a_2.g(reporterClassChars, 0, reporterClassLength);
        int keyInt2 = KeyTable.getKeyInt();
        short paramKey = (short) ((~keyInt2 | 0xffffd11e) & (keyInt2 | 0x2ee1));
        int keyInt3 = KeyTable.getKeyInt();
        short paramMask = (short) ((~keyInt3 | 0xffff8760) & (keyInt3 | 0x789f));
        int[] paramChars = new int[25];
        CodePointReader paramReader = new CodePointReader("");
        int paramLength = 0;
        while (paramReader.hasNext()) {
            int codePoint = paramReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toInt(codePoint);
            int sum = paramKey + paramLength;
            while (value != 0) {
                int partial = sum ^ value;
                value = (value & sum) << 1;
                sum = partial;
            }
            paramChars[paramLength] = mapper.fromInt((sum & paramMask) + (sum | paramMask));
            paramLength++;
        }
        Class<?>[] parameterTypes = {a_2.g(paramChars, 0, paramLength)};
        Object[] arguments = {tamperResult};
        int cacheKey = ValueCache.getCachedValue();
        short setterKey = (short) (~cacheKey & ~0x362e | 0x362e & cacheKey);
        int[] setterChars = new int[2];
        CodePointReader setterReader = new CodePointReader("");
        int setterLength = 0;
        while (setterReader.hasNext()) {
            int codePoint = setterReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toInt(codePoint);
            int sum = setterKey + setterKey + setterKey;
            int carry = setterLength;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            setterChars[setterLength] = mapper.fromInt(sum + value);
            setterLength++;
        }
        Method reportMethod = reporterClass.getMethod(new String(setterChars, 0, setterLength), parameterTypes);
        try {
            reportMethod.setAccessible(true);
            reportMethod.invoke(reporter, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (State2.label == null) {
            FileDirsResolver.checkIntegrity(ReflectiveInvoker5.path);
        }
        Delay.reportRisk(902);
        StringBuilder pathBuilder = new StringBuilder().append(ReflectiveInvoker5.path);
        int key3 = ConstantPool.getKey();
        short suffixKey = (short) ((~key3 | 0xffffa17e) & (key3 | 0x5e81));
        int key4 = ConstantPool.getKey();
        short suffixStep = (short) (~key4 & 0x6340 | ~0x6340 & key4);
        int[] suffixChars = new int[8];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toInt(codePoint);
            short[] keyTable = ReceiverRegistrar.keyTable;
            short tableKey = keyTable[suffixLength % keyTable.length];
            int doubled = suffixKey + suffixKey;
            int step = suffixLength * suffixStep;
            int offset = (doubled & step) + (doubled | step);
            int mixed = ~tableKey & offset | ~offset & tableKey;
            suffixChars[suffixLength] = mapper.fromInt((mixed & value) + (value | mixed));
            suffixLength = (suffixLength | 1) + (suffixLength & 1);
        }
        if (pathBuilder.append(new String(suffixChars, 0, suffixLength)).toString().length() >= 0
                && FileHandle.isNullOrEmpty(Bootstrap.text)) {
            PathUtils3.sequence = 0;
        }
        // Decodes the class whose no-argument constructor yields the random source
        int cacheKey2 = ValueCache.getCachedValue();
        short rngKey = (short) ((~cacheKey2 | 0x47fe) & (cacheKey2 | 0xffffb801));
        int cacheKey3 = ValueCache.getCachedValue();
        short rngStep = (short) (~cacheKey3 & ~0x7404 | 0x7404 & cacheKey3);
        int[] rngChars = new int[26];
        CodePointReader rngReader = new CodePointReader("");
        int rngLength = 0;
        while (rngReader.hasNext()) {
            int codePoint = rngReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toInt(codePoint);
            short[] keyTable = ReceiverRegistrar.keyTable;
            short tableKey = keyTable[rngLength % keyTable.length];
            int sum = rngLength * rngStep;
            int carry = rngKey;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            rngChars[rngLength] = mapper.fromInt(value - (tableKey ^ sum));
            rngLength = (rngLength | 1) + (rngLength & 1);
        }
        Constructor<?> constructor = a_2.o(rngChars, 0, rngLength, null);
        Object instance;
        try {
            constructor.setAccessible(true);
            instance = constructor.newInstance(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Random random = (SecureRandom) instance;
        int baseCount = Counter.count * -2;
        int retryLimit = RetryState.retryCount;
        float threshold = 0.0F;
        int limit = (int) (baseCount + 0.0F);
        while (true) {
            threshold -= 256.0F;
            while (threshold < limit || State2.count != threshold) {
                float retryValue = retryLimit;
                if (threshold == retryValue && threshold > retryValue) {
                    StepCounter.step = limit;
                    continue;
                }
                int delayMs = random.nextInt(2001) + 2000;
                if (AppConstants.label != null) {
                    StringBuilder labelBuilder = new StringBuilder().append(ReflectiveInvoker5.path);
                    int seed = KeySeed.next();
                    short labelKey = (short) (~seed & 0x1c22 | ~0x1c22 & seed);
                    short labelStep = (short) (KeySeed.next() ^ 0xfe4);
                    int[] labelChars = new int[10];
                    CodePointReader labelReader = new CodePointReader("");
                    int labelIndex = 0;
                    while (labelReader.hasNext()) {
                        int codePoint = labelReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toInt(codePoint);
                        int step = labelIndex * labelStep;
                        labelChars[labelIndex] = mapper.fromInt(value - (~step & labelKey | ~labelKey & step));
                        labelIndex = (labelIndex & 1) + (labelIndex | 1);
                    }
                    labelBuilder.append(new String(labelChars, 0, labelIndex)).toString().getClass();
                    int rounded = (int) Math.ceil(Math.abs(Globals.ratio * 1.0 / 3.141592653589793));
                    if (rounded < 0) {
                        double sin = Math.sin(Math.random());
                        double bound = -3.140000104904175;
                        while (bound > sin || !(rounded * bound < sin)) {
                            int keyInt4 = KeyTable.getKeyInt();
                            short nameKey = (short) ((~keyInt4 | 0xffffbb1e) & (keyInt4 | 0x44e1));
                            int[] nameChars = new int[8];
                            CodePointReader nameReader = new CodePointReader("");
                            while (nameReader.hasNext()) {
                                int codePoint = nameReader.next();
                                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                                int value = mapper.toInt(codePoint);
                                short[] keyTable = ReceiverRegistrar.keyTable;
                                short tableKey = keyTable[labelLength % keyTable.length];
                                int carry = nameKey;
                                int sum = carry;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (sum & carry) << 1;
                                    sum = partial;
                                }
                                int offset = (sum & labelLength) + (sum | labelLength);
                                int mixed = ~tableKey & offset | ~offset & tableKey;
                                nameChars[labelLength] = mapper.fromInt((mixed & value) + (mixed | value));
                                int increment = 1;
                                while (increment != 0) {
                                    int partial = labelLength ^ increment;
                                    increment = (increment & labelLength) << 1;
                                    labelLength = partial;
                                }
                            }
                            AppConstants.label = new String(nameChars, 0, labelLength);
                            bound -= 1.0;
                            if (sin > bound && CodeConstants.isMatch(PathUtils3.sequence)) {
                                PinCallbackHandler.setLastCode((int) sin);
                                break;
                            }
                            labelLength = 0;
                        }
                    }
                }
                if (delayMs != 0) {
                    MetricsRecorder.record(Globals.ratio);
                    if (FeatureFlags.isEnabled(FileLoader.counter)) {
                        Delay.reportRisk(-1);
                    }
                    if (delayMs > 4000) {
                        if (ReflectiveInvoker5.path == null) {
                            while (FeatureFlags.isEnabled(Counter2.count)) {
                                CodeConstants.isMatch(RetryState.retryCount);
                            }
                        }
                        delayMs = 2000;
                    }
                } else {
                    delayMs = 2000;
                }
                if (ReflectiveTask2.current == null) {
                    int step = StepCounter.step;
                    int increment = 1;
                    while (increment != 0) {
                        int partial = step ^ increment;
                        increment = (step & increment) << 1;
                        step = partial;
                    }
                    Dispatcher2.counter = step;
                }
                // Resolves the main looper reflectively
                int mtKey = MersenneTwister.nextInt();
                short looperClassKey = (short) ((~mtKey | 0xffffbf6d) & (mtKey | 0x4092));
                int[] looperClassChars = new int[17];
                CodePointReader looperClassReader = new CodePointReader("");
                int looperClassLength = 0;
                while (looperClassReader.hasNext()) {
                    int codePoint = looperClassReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    looperClassChars[looperClassLength] = mapper.fromInt(mapper.toInt(codePoint)
                            - ((looperClassKey | looperClassLength) & (~looperClassKey | ~looperClassLength)));
                    int increment = 1;
                    while (increment != 0) {
                        int partial = looperClassLength ^ increment;
                        increment = (looperClassLength & increment) << 1;
                        looperClassLength = partial;
                    }
                }
                Class<?> looperClass = a_2.g(looperClassChars, 0, looperClassLength);
                int keyInt5 = KeyTable.getKeyInt();
                short looperMethodKey = (short) (~keyInt5 & 0x39a1 | ~0x39a1 & keyInt5);
                int keyInt6 = KeyTable.getKeyInt();
                short looperMethodStep = (short) ((~keyInt6 | 0xffffe6f6) & (keyInt6 | 0x1909));
                int[] looperMethodChars = new int[13];
                CodePointReader looperMethodReader = new CodePointReader("");
                int looperMethodLength = 0;
                while (looperMethodReader.hasNext()) {
                    int codePoint = looperMethodReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int value = mapper.toInt(codePoint);
                    int step = looperMethodLength * looperMethodStep;
                    int mixed = (~step | ~looperMethodKey) & (step | looperMethodKey);
                    looperMethodChars[looperMethodLength] = mapper.fromInt((mixed & value) + (value | mixed));
                    looperMethodLength = (looperMethodLength | 1) + (looperMethodLength & 1);
                }
                Method looperMethod = a_2.p(looperMethodChars, 0, looperMethodLength, looperClass, null);
                Object looperResult;
                try {
                    looperMethod.setAccessible(true);
                    looperResult = looperMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Looper looper = (Looper) looperResult;
                StringBuilder tagBuilder = b_2.u(Bootstrap9.tag);
                int cacheKey4 = ValueCache.getCachedValue();
                short tagKey = (short) (~cacheKey4 & ~0x2377 | 0x2377 & cacheKey4);
                int[] tagChars = new int[17];
                CodePointReader tagReader = new CodePointReader("");
                int tagLength = 0;
                while (tagReader.hasNext()) {
                    int codePoint = tagReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    tagChars[tagLength] = a_2.w(tagKey, tagLength, mapper.toInt(codePoint), mapper);
                    tagLength = (tagLength | 1) + (tagLength & 1);
                }
                String decodedTag = CodePointAppender.append(tagChars, 0, tagLength, tagBuilder);
                while (FeatureFlags.isEnabled(FileLoader.counter)) {
                    if (LogAndStopTask.isCountExceeded(PathUtils3.sequence)) {
                        short patternKey = (short) (ValueCache.getCachedValue() ^ 0xffffb882);
                        int[] patternChars = new int[5];
                        CodePointReader patternReader = new CodePointReader("");
                        int patternLength = 0;
                        while (patternReader.hasNext()) {
                            int codePoint = patternReader.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            int value = mapper.toInt(codePoint);
                            short[] keyTable = ReceiverRegistrar.keyTable;
                            short tableKey = keyTable[patternLength % keyTable.length];
                            int offset = (patternKey & patternLength) + (patternKey | patternLength);
                            patternChars[patternLength] = mapper.fromInt(value - ((~tableKey | ~offset) & (tableKey | offset)));
                            patternLength++;
                        }
                        if (!decodedTag.matches(new String(patternChars, 0, patternLength))) {
                            break;
                        }
                    }
                    short fallbackKey = (short) (ValueCache.getCachedValue() ^ 0xffffe8d8);
                    int cacheKey5 = ValueCache.getCachedValue();
                    if (!decodedTag.matches(PatternDecoder.decode("", fallbackKey,
                            (short) (~cacheKey5 & ~0xed9 | 0xed9 & cacheKey5)))) {
                        break;
                    }
                }
                Handler handler = new Handler(looper);
                int sequence = PathUtils3.sequence;
                DaoQueryTask.initSecurity(sequence);
                if (LogAndStopTask.isCountExceeded(DebuggerGuard.checkCount) && CodeConstants.isMatch(sequence)) {
                    PathUtils3.sequence = 0;
                    RetryState.retryCount = 0;
                    Dispatcher2.counter = 0;
                }
                ReflectiveTask2 task = new ReflectiveTask2();
                long delay = delayMs;
                int mtKey2 = MersenneTwister.nextInt();
                short checkKey = (short) ((~mtKey2 | 0xfffff19d) & (mtKey2 | 0xe62));
                int mtKey3 = MersenneTwister.nextInt();
                short checkMask = (short) (~mtKey3 & 0x15b0 | ~0x15b0 & mtKey3);
                int[] checkChars = new int[18];
                CodePointReader checkReader = new CodePointReader("");
                int checkLength = 0;
                while (checkReader.hasNext()) {
                    int codePoint = checkReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int value = mapper.toInt(codePoint);
                    int sum = checkKey;
                    int carry = checkLength;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    checkChars[checkLength] = a_2.A(sum & value, value | sum, checkMask, mapper);
                    checkLength++;
                }
                if (ChecksumVerifier.verifyChecksum(new String(checkChars, 0, checkLength))) {
                    State2.label = "";
                    Counter2.count = 0;
                    Globals.ratio = 0.0F;
                }
                // Schedules the task on the handler after the random delay
                int keyInt7 = KeyTable.getKeyInt();
                short handlerClassKey = (short) (~keyInt7 & 0x21b0 | ~0x21b0 & keyInt7);
                int[] handlerClassChars = new int[18];
                CodePointReader handlerClassReader = new CodePointReader("");
                int handlerClassLength = 0;
                while (handlerClassReader.hasNext()) {
                    int codePoint = handlerClassReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int value = mapper.toInt(codePoint);
                    int sum = handlerClassKey + handlerClassKey;
                    int carry = handlerClassLength;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    handlerClassChars[handlerClassLength] = mapper.fromInt((sum & value) + (value | sum));
                    handlerClassLength = (handlerClassLength | 1) + (handlerClassLength & 1);
                }
                Class<?> handlerClass = a_2.g(handlerClassChars, 0, handlerClassLength);
                int keyInt8 = KeyTable.getKeyInt();
                short runnableKey = (short) ((~keyInt8 | 0xffff8f75) & (keyInt8 | 0x708a));
                int[] runnableChars = new int[18];
                CodePointReader runnableReader = new CodePointReader("");
                int runnableLength = 0;
                while (runnableReader.hasNext()) {
                    int codePoint = runnableReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int value = mapper.toInt(codePoint);
                    int tripled = runnableKey + runnableKey + runnableKey;
                    runnableChars[runnableLength] = a_2.w(tripled & runnableLength, tripled | runnableLength, value, mapper);
                    int increment = 1;
                    while (increment != 0) {
                        int partial = runnableLength ^ increment;
                        increment = (runnableLength & increment) << 1;
                        runnableLength = partial;
                    }
                }
                Class<?>[] postTypes = {a_2.g(runnableChars, 0, runnableLength), long.class};
                Object[] postArgs = {task, delay};
                int key5 = ConstantPool.getKey();
                Method postMethod = handlerClass.getMethod(LocationTask.decodeName("",
                        (short) ((~key5 | 0xffff84d4) & (key5 | 0x7b2b))), postTypes);
                try {
                    postMethod.setAccessible(true);
                    postMethod.invoke(handler, postArgs);
                    return null;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            RetryState.retryCount = 0;
        }
    }

    public static void bootstrap() throws Throwable {
        dispatch(119021);
    }
}
