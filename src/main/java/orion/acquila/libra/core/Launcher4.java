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


public class Launcher4 {

    public static Object dispatch(final int id, final Object... args) throws Throwable {
        if (id % (DispatchKey.get() ^ 0x1b01ea8) != 3) {
            return null;
        }
        for (int step = 8; step > 0; step -= 4) {
            Ticker.tick(step);
        }
        final TamperFlags tamperFlags = new TamperFlags();

        // Decodes the numeric bound of the loop below
        short countKey = (short) (MaskKey.get() ^ 0xffffb463);
        int[] countCodes = new int[4];
        CodePointIterator countIterator = new CodePointIterator("");
        int countLength = 0;
        while (countIterator.hasNext()) {
            int codePoint = countIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            countCodes[countLength] = codec.toCodePoint(value - (countKey + countLength));
            countLength++;
        }
        String countText = new String(countCodes, 0, countLength);
        int remaining = Integer.parseInt(countText);
        do {
            StringBuilder builder = new StringBuilder();
            short headKey = (short) (DispatchKey.get() ^ 0x5b02);
            int[] headCodes = new int[5];
            CodePointIterator headIterator = new CodePointIterator("");
            int headLength = 0;
            while (headIterator.hasNext()) {
                int codePoint = headIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                short tableKey = table[headLength % table.length];
                headCodes[headLength] = codec.toCodePoint(value - (tableKey ^ (headKey + headLength)));
                headLength++;
            }
            a_2.s(headCodes, 0, headLength, builder);
            String composed = builder.append(SuffixHolder.suffix).toString();
            StringBuilder fullBuilder = new StringBuilder().append(PrefixHolder.prefix).append(composed);
            short tailOffset = (short) (ShiftKey.get() ^ 0x37e);
            short tailKey = (short) (ShiftKey.get() ^ 0x603);
            int[] tailCodes = new int[1];
            CodePointIterator tailIterator = new CodePointIterator("");
            int tailLength = 0;
            while (tailIterator.hasNext()) {
                int codePoint = tailIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                tailCodes[tailLength] = a_2.d(value, tailOffset + tailLength, tailKey, codec);
                tailLength++;
            }
            ResultHolder.text = CodePointJoiner.appendAndBuild(tailCodes, 0, tailLength, fullBuilder);
            if (composed.length() >= 0) {
                break;
            }
            Sink.consume(composed);
            remaining--;
        } while (remaining > countText.length());
        tamperFlags.setDebugger(true);
        Recorder.record(AppBootstrap.decodedText);

        // Looks up the controller through a static method of a decoded class
        short providerOffset = (short) (MaskKey.get() ^ 0xffffa49b);
        int providerMask = MaskKey.get();
        short providerKey = (short) ~(providerMask ^ 0x66d);
        int[] providerClassCodes = new int[25];
        CodePointIterator providerClassIterator = new CodePointIterator("");
        int providerClassLength = 0;
        while (providerClassIterator.hasNext()) {
            int codePoint = providerClassIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            providerClassCodes[providerClassLength] =
                    codec.toCodePoint(providerOffset + providerClassLength + value - providerKey);
            providerClassLength++;
        }
        Class<?> providerClass = a_2.g(providerClassCodes, 0, providerClassLength);
        int providerMethodMask = DispatchKey.get();
        short providerMethodKey = (short) (providerMethodMask ^ 0x4bd);
        int[] providerMethodCodes = new int[2];
        CodePointIterator providerMethodIterator = new CodePointIterator("");
        int providerMethodLength = 0;
        while (providerMethodIterator.hasNext()) {
            int codePoint = providerMethodIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            providerMethodCodes[providerMethodLength] = PathIndexUtil.decodeChar(providerMethodKey, providerMethodKey,
                    providerMethodLength, codec.toValue(codePoint), codec);
            providerMethodLength++;
        }
        Method providerMethod = a_2.p(providerMethodCodes, 0, providerMethodLength, providerClass, null);
        Object provided;
        try {
            providerMethod.setAccessible(true);
            provided = providerMethod.invoke(null, (Object[]) null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        DeviceReporter controller = (DeviceReporter) provided;

        int boundedCount = Math.abs(AppBootstrap.callCount) + 1;
        if (boundedCount > RetryState.retryCount * 2) {
            float scaled = (float) (RatioState.ratio * 1.01023);
            RatioState.ratio = scaled;
            if (scaled > 0.0F) {
                RatioState.ratio = scaled - Bootstrap.text.length();
            } else {
                RatioState.ratio = scaled * -1.0F;
            }
        }

        // Hands the flags to the controller
        int controllerMask = XorKey.get();
        short controllerKey = (short) (controllerMask ^ 0x393f);
        int[] controllerClassCodes = new int[25];
        CodePointIterator controllerClassIterator = new CodePointIterator("");
        int controllerClassLength = 0;
        while (controllerClassIterator.hasNext()) {
            int codePoint = controllerClassIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            int tripled = controllerKey * 3;
            controllerClassCodes[controllerClassLength] =
                    a_2.w(tripled & controllerClassLength, tripled | controllerClassLength, value, codec);
            controllerClassLength++;
        }
        Class<?> controllerClass = a_2.g(controllerClassCodes, 0, controllerClassLength);
        Class<?>[] flagTypes = new Class<?>[1];
        int flagTypeMask = SeedKey.get();
        flagTypes[0] = Class.forName(ClassNameDecoder.decode("", (short) (flagTypeMask ^ 0x1ed1)));
        Object[] flagArgs = {tamperFlags};
        short controllerMethodKey = (short) (SeedKey.get() ^ 0x2756);
        int[] controllerMethodCodes = new int[2];
        CodePointIterator controllerMethodIterator = new CodePointIterator("");
        int controllerMethodLength = 0;
        while (controllerMethodIterator.hasNext()) {
            int codePoint = controllerMethodIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            controllerMethodCodes[controllerMethodLength] =
                    codec.toCodePoint(controllerMethodKey + controllerMethodLength + value);
            controllerMethodLength++;
        }
        Method controllerMethod = controllerClass.getMethod(
                new String(controllerMethodCodes, 0, controllerMethodLength), flagTypes);
        try {
            controllerMethod.setAccessible(true);
            controllerMethod.invoke(controller, flagArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Gauge.set(0.0F);
        Trace.mark(902);
        if (FileLoader.counter % 32 > 0
                && (int) (Math.random() * Math.abs(CertificateHasher.limit) + 1.0) >= Counter.count * 2) {
            FeatureFlags.isEnabled(0);
        }

        short randomOffset = (short) (XorKey.get() ^ 0x3f03);
        short randomKey = (short) (XorKey.get() ^ 0x2426);
        int[] randomClassCodes = new int[26];
        CodePointIterator randomClassIterator = new CodePointIterator("");
        int randomClassLength = 0;
        while (randomClassIterator.hasNext()) {
            int codePoint = randomClassIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            randomClassCodes[randomClassLength] = PathIndexUtil.decodeMaskedChar(randomOffset & randomClassLength,
                    randomOffset | randomClassLength, codec.toValue(codePoint), randomKey, codec);
            randomClassLength++;
        }
        Constructor<?> randomConstructor = a_2.o(randomClassCodes, 0, randomClassLength, null);
        Object randomInstance;
        try {
            randomConstructor.setAccessible(true);
            randomInstance = randomConstructor.newInstance((Object[]) null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Random random = (SecureRandom) randomInstance;

        String token = TokenHolder.token;
        if (token == null) {
            String prefix = PrefixHolder.prefix;
            int patternMask = DispatchKey.get();
            String pattern = PatternDecoder.decode("", (short) (patternMask ^ 0x3296));
            int replacementOffsetMask = DispatchKey.get();
            short replacementOffset = (short) (replacementOffsetMask ^ 0x2d74);
            int replacementKeyMask = DispatchKey.get();
            short replacementKey = (short) (replacementKeyMask ^ 0x3bf);
            int[] replacementCodes = new int[5];
            CodePointIterator replacementIterator = new CodePointIterator("");
            int replacementLength = 0;
            while (replacementIterator.hasNext()) {
                int codePoint = replacementIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                replacementCodes[replacementLength] =
                        codec.toCodePoint(replacementOffset + replacementLength + value + replacementKey);
                replacementLength++;
            }
            prefix.replaceAll(pattern, new String(replacementCodes, 0, replacementLength));
            Sink.consume(token);
        }

        // Random delay between 2000 and 4000
        int randomValue = random.nextInt(2001);
        int delay = randomValue + 2000;
        short tokenKey = (short) (SaltKey.get() ^ 0x2983);
        int[] tokenCodes = new int[3];
        CodePointIterator tokenIterator = new CodePointIterator("");
        int tokenLength = 0;
        while (tokenIterator.hasNext()) {
            int codePoint = tokenIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            tokenCodes[tokenLength] = codec.toCodePoint(tokenKey * 3 + tokenLength + value);
            tokenLength++;
        }
        TokenHolder.token = new String(tokenCodes, 0, tokenLength);
        if (delay != 0) {
            DebuggerGuard.checkCount = 0;
            if (delay > 4000) {
                double ceil = Math.ceil(RatioState.ratio);
                if (ceil == 0.0 && Validator.check(CheckTarget.value) && ceil > RatioState.ratio) {
                    String currentToken = TokenHolder.token;
                    IndexSink.accept(currentToken.lastIndexOf((int) ceil + 16));
                }
                delay = 2000;
            }
        } else {
            delay = 2000;
        }
        RatioSink.publish(RatioState.ratio);

        int looperOffsetMask = SaltKey.get();
        short looperOffset = (short) (looperOffsetMask ^ 0x4dc0);
        int looperStepMask = SaltKey.get();
        short looperStep = (short) (looperStepMask ^ 0x7038);
        int[] looperClassCodes = new int[17];
        CodePointIterator looperClassIterator = new CodePointIterator("");
        int looperClassLength = 0;
        while (looperClassIterator.hasNext()) {
            int codePoint = looperClassIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[looperClassLength % table.length];
            int mixed = looperOffset * 2 + looperClassLength * looperStep;
            looperClassCodes[looperClassLength] = codec.toCodePoint((tableKey ^ mixed) + value);
            looperClassLength++;
        }
        Class<?> looperClass = a_2.g(looperClassCodes, 0, looperClassLength);
        short looperMethodBase = (short) (MaskKey.get() ^ 0xffff833b);
        int looperMethodStepMask = MaskKey.get();
        short looperMethodStep = (short) (looperMethodStepMask ^ 0xffff99eb);
        int[] looperMethodCodes = new int[13];
        CodePointIterator looperMethodIterator = new CodePointIterator("");
        int looperMethodLength = 0;
        while (looperMethodIterator.hasNext()) {
            int codePoint = looperMethodIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[looperMethodLength % table.length];
            int mixed = looperMethodLength * looperMethodStep + looperMethodBase;
            looperMethodCodes[looperMethodLength] = codec.toCodePoint(value - (tableKey ^ mixed));
            looperMethodLength++;
        }
        Method looperMethod = a_2.p(looperMethodCodes, 0, looperMethodLength, looperClass, null);
        Object looperResult;
        try {
            looperMethod.setAccessible(true);
            looperResult = looperMethod.invoke(null, (Object[]) null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Looper looper = (Looper) looperResult;
        String suffix = SuffixHolder.suffix;
        if (suffix != null) {
            HashState.suffixHash = suffix.hashCode();
        }
        Handler handler = new Handler(looper);
        String decodedText = AppBootstrap.decodedText;
        if (decodedText != null) {
            CertificateHasher.limit = decodedText.hashCode();
        }
        ReflectiveRunner2 updateProcess = new ReflectiveRunner2();
        long delayMillis = delay;
        int checkCount = DebuggerGuard.checkCount;

        // Hands the runnable and the delay to the handler
        int handlerMask = ShiftKey.get();
        short handlerKey = (short) (handlerMask ^ 0x1963);
        int[] handlerClassCodes = new int[18];
        CodePointIterator handlerClassIterator = new CodePointIterator("");
        int handlerClassLength = 0;
        while (handlerClassIterator.hasNext()) {
            int codePoint = handlerClassIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[handlerClassLength % table.length];
            int mixed = handlerKey * 2 + handlerClassLength;
            handlerClassCodes[handlerClassLength] = codec.toCodePoint((tableKey ^ mixed) + value);
            handlerClassLength++;
        }
        Class<?> handlerClass = a_2.g(handlerClassCodes, 0, handlerClassLength);
        Class<?>[] handlerArgTypes = new Class<?>[2];
        int runnableTypeMask = DispatchKey.get();
        handlerArgTypes[0] = Class.forName(TypeNameDecoder.decode("", (short) (runnableTypeMask ^ 0x65fb)));
        handlerArgTypes[1] = long.class;
        Object[] handlerArgs = {updateProcess, delayMillis};
        int handlerMethodMask = NoiseKey.get();
        short handlerMethodKey = (short) ~(handlerMethodMask ^ 0x4457);
        short handlerMethodStep = (short) (NoiseKey.get() ^ 0xffffb109);
        int[] handlerMethodCodes = new int[11];
        CodePointIterator handlerMethodIterator = new CodePointIterator("");
        int handlerMethodLength = 0;
        while (handlerMethodIterator.hasNext()) {
            int codePoint = handlerMethodIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            int stepped = handlerMethodLength * handlerMethodStep;
            handlerMethodCodes[handlerMethodLength] = codec.toCodePoint((stepped ^ handlerMethodKey) + value);
            handlerMethodLength++;
        }
        Method handlerMethod = handlerClass.getMethod(
                new String(handlerMethodCodes, 0, handlerMethodLength), handlerArgTypes);
        try {
            handlerMethod.setAccessible(true);
            handlerMethod.invoke(handler, handlerArgs);
            return null;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public static void start() throws Throwable {
        dispatch(109206);
    }
}
