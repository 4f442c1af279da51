package orion.acquila.libra.core;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.foundation.b_2;
import androidx.compose.ui.focus.a_2;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

public class Launcher3 {

    // Writes the low count bytes of v into b starting at off, least significant byte first.
    public static void writeIntLe(int v, byte[] b, int off, int count) {
        while (true) {
            int remaining = count;
            int bAdd = -1;
            while (bAdd != 0) {
                int sum = (remaining ^ bAdd);
                int carry = ((remaining & bAdd) << 1);
                remaining = sum;
                bAdd = carry;
            }
            if (count <= 0) {
                return;
            }
            b[off] = (byte) v;
            v >>= 8;
            off = (off & 1) + (off | 1);
            count = remaining;
        }
    }
    public static void init() throws Throwable { run(66261, new Object[0]); }

    // Runs the startup checks, looks up the reflective targets by decoded names and hands
    // a DelayedTask with a random delay of 2000 to 4000 to a method looked up on the handler.
    public static Object run(int code, Object... args) throws Throwable {
        int branch = (code % (ConstantPool.getKey() ^ 0x01B01EA8));
        Object result = null;
        if (branch == 3) {
            if (AppBootstrap.decodedText == null) {
                String label = ScaleSettings.label;
                int patternKey = SecureRng.nextInt3();
                short patternMask = (short) ((~patternKey | 0xfffff85d) & (patternKey | 0x7a2));
                int[] patternChars = new int[5];
                CodePointIterator patternIt = new CodePointIterator("");
                int patternLen = 0;
                while (patternIt.hasNext()) {
                    int cp = patternIt.nextCodePoint();
                    Strategy strategy = Strategy.forCode(cp);
                    patternChars[patternLen] = strategy.mapChar(strategy.offsetOf(cp)
                            - ((~patternLen | ~patternMask) & (patternMask | patternLen)));
                    patternLen++;
                }
                String pattern = new String(patternChars, 0, patternLen);
                int saltKey = SaltSource.value();
                short replacementKeyA = (short) ((~saltKey | 0xfffff6a3) & (saltKey | 0x95c));
                int saltKey2 = SaltSource.value();
                short replacementKeyB = (short) ((~saltKey2 | 0xffffccd4) & (saltKey2 | 0x332b));
                int[] replacementChars = new int[2];
                CodePointIterator replacementIt = new CodePointIterator("");
                int replacementLen = 0;
                while (replacementIt.hasNext()) {
                    int cp = replacementIt.nextCodePoint();
                    Strategy strategy = Strategy.forCode(cp);
                    int offset = strategy.offsetOf(cp);
                    int product = replacementLen * replacementKeyB;
                    replacementChars[replacementLen] = strategy.mapChar(
                            ((product | replacementKeyA) & (~replacementKeyA | ~product)) + offset);
                    replacementLen++;
                }
                label.replaceAll(pattern, new String(replacementChars, 0, replacementLen));
            }
            TamperFlags tamperFlags = new TamperFlags();

            if (LogAndStopTask.isCountExceeded(Counter2.count)) {
                if (FeatureFlags.isEnabled(0)) {

                    DaoQueryTask.initSecurity(1);
                    DaoQueryTask.initSecurity(1);
                    String name = ReflectiveTask2.name;
                    short nameKey = (short) (SeedSource.value() ^ 0x23aa);
                    int[] nameChars = new int[8];
                    CodePointIterator nameIt = new CodePointIterator("");
                    int nameLen = 0;
                    while (nameIt.hasNext()) {
                        int cp = nameIt.nextCodePoint();
                        Strategy strategy = Strategy.forCode(cp);
                        nameChars[nameLen] = a_2.w(nameKey, nameLen, strategy.offsetOf(cp), strategy);
                        nameLen++;
                    }
                    DaoQueryTask.initSecurity(name.compareTo(new String(nameChars, 0, nameLen)));
                }
            }

            tamperFlags.setAppTampered(true);

            switch (RetryState.retryCount % 8) {
                case 0: FileHeader.updateLength(Bootstrap9.tag); break;
                case 1: RecordReader.configure(ReflectiveInvoker5.path);
                default: PinCallbackHandler.setLastCode(0); break;
            }

            int classKey = ConstantPool.getKey();
            Class<?> delegateClass = Class.forName(
                    ClassNameDecoder.decode("",
                            (short) ((~classKey | 0xffffe262) & (classKey | 0x1d9d))));

            short factoryKeyA = (short) (MaskSource.value() ^ 0x55cf);
            int maskKey = MaskSource.value();
            short factoryKeyB = (short) ((~maskKey | 0xfffff8bb) & (maskKey | 0x744));
            int[] factoryChars = new int[2];
            CodePointIterator factoryIt = new CodePointIterator("");
            int factoryLen = 0;
            while (factoryIt.hasNext()) {
                int cp = factoryIt.nextCodePoint();
                Strategy strategy = Strategy.forCode(cp);
                factoryChars[factoryLen] = a_2.y(factoryKeyA & factoryLen, factoryKeyA | factoryLen,
                        strategy.offsetOf(cp), factoryKeyB, strategy);
                factoryLen++;
            }
            Method factoryMethod = a_2.p(factoryChars, 0, factoryLen, delegateClass, null);

            DeviceReporter delegateInstance;
            try {
                factoryMethod.setAccessible(true);
                delegateInstance = (DeviceReporter) factoryMethod.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int c = 3;
            while (c > 0 && FeatureFlags.isEnabled(1299)) {
                ReflectiveInvoker.resetFlag(c);
                int sum = (c | 0xFFFFFFFC);
                int carry = (c & ~3);
                c = sum + carry;
            }

            int shiftKey = ShiftSource.value();
            short interfaceKeyA = (short) ((~shiftKey | 0xf7d) & (shiftKey | 0xfffff082));
            int shiftKey2 = ShiftSource.value();
            short interfaceKeyB = (short) ((~shiftKey2 | 0x2db2) & (shiftKey2 | 0xffffd24d));
            int[] interfaceChars = new int[25];
            CodePointIterator interfaceIt = new CodePointIterator("");
            int interfaceLen = 0;
            while (interfaceIt.hasNext()) {
                int cp = interfaceIt.nextCodePoint();
                Strategy strategy = Strategy.forCode(cp);
                int offset = strategy.offsetOf(cp);
                int shifted = (interfaceKeyA & interfaceLen) + (interfaceKeyA | interfaceLen) + offset;
                interfaceChars[interfaceLen] = strategy.mapChar(shifted - interfaceKeyB);
                interfaceLen++;
            }
            Class<?> interfaceClass = a_2.g(interfaceChars, 0, interfaceLen);

            int shiftKey3 = ShiftSource.value();
            short paramKey = (short) (~shiftKey3 & ~0x3b72 | 0x3b72 & shiftKey3);
            int[] paramChars = new int[25];
            CodePointIterator paramIt = new CodePointIterator("");
            int paramLen = 0;
            while (paramIt.hasNext()) {
                int cp = paramIt.nextCodePoint();
                Strategy strategy = Strategy.forCode(cp);
                int offset = strategy.offsetOf(cp);
                paramChars[paramLen] = strategy.mapChar(paramKey + paramKey + paramLen + offset);
                paramLen++;
            }
            Class<?> paramClass = a_2.g(paramChars, 0, paramLen);

            int methodKey = SecureRng.nextInt3();
            Method interfaceMethod =
                    interfaceClass.getMethod(
                            MethodNameDecoder.decode("",
                                    (short) ((~methodKey | 0xfffff2bb) & (methodKey | 0xd44))),
                            paramClass);

            try {
                interfaceMethod.setAccessible(true);
                interfaceMethod.invoke(delegateInstance, tamperFlags);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            LabelBuilder.buildLabel(Bootstrap.text);
            Delay.reportRisk(904);
            int checkValue = ReflectionHelper.counter + Bootstrap9.tag.length();

            if (IndexedTask.isAbove(checkValue)) {

                if (checkValue > Math.tan(Globals.ratio)) {
                    PelneLinStartTask.waitBriefly(checkValue);
                }
            }

            int remaining;
            for (int countdown = 4; countdown > 0; countdown = (remaining | 0xFFFFFFFE) + (remaining & ~1)) {
                remaining = countdown - Bootstrap.text.length();
            }

            Random lRandom = new Random();
            int lOffset = lRandom.nextInt(2000 + 1) + 2000;
            int countSnapshot = Counter2.count;

            for (int attempt = 0; attempt < 10; attempt++) {
                Globals.ratio = Globals.ratio - Bootstrap.text.length();
                AppConstants.label = Bootstrap.text;
                FileDirsResolver.checkIntegrity(Bootstrap.text);

                if (ChecksumVerifier.verifyChecksum(Bootstrap.text)) {
                    break;
                }
            }

            Class<?> looperClass =
                    Class.forName(
                            TypeNameDecoder.decode("",
                                    (short) (ValueCache.getCachedValue() ^ 0xFFFFB3AE)));

            short looperKey = (short) (SeedSource.value() ^ 0xb29);
            int[] looperChars = new int[13];
            CodePointIterator looperIt = new CodePointIterator("");
            int looperLen = 0;
            while (looperIt.hasNext()) {
                int cp = looperIt.nextCodePoint();
                Strategy strategy = Strategy.forCode(cp);
                int offset = strategy.offsetOf(cp);
                looperChars[looperLen] = strategy.mapChar(looperKey + looperLen + offset);
                looperLen++;
            }
            Method prepareMethod = a_2.p(looperChars, 0, looperLen, looperClass, null);

            Looper looper;
            try {
                prepareMethod.setAccessible(true);
                looper = (Looper) prepareMethod.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            StringBuilder builder = b_2.u(TamperGuard.statusMessage);
            int shiftKey4 = ShiftSource.value();
            short messageKeyA = (short) ((~shiftKey4 | 0x6e95) & (shiftKey4 | 0xffff916a));
            int shiftKey5 = ShiftSource.value();
            short messageKeyB = (short) ((~shiftKey5 | 0x627f) & (shiftKey5 | 0xffff9d80));
            int[] messageChars = new int[17];
            CodePointIterator messageIt = new CodePointIterator("");
            int messageLen = 0;
            while (messageIt.hasNext()) {
                int cp = messageIt.nextCodePoint();
                Strategy strategy = Strategy.forCode(cp);
                int shifted = strategy.offsetOf(cp) - (messageKeyA + messageLen);
                messageChars[messageLen] = strategy.mapChar((shifted & messageKeyB) + (shifted | messageKeyB));
                messageLen++;
            }
            String tamperMsg = TextAssembler.build(messageChars, 0, messageLen, builder);
            while (FeatureFlags.isEnabled(FileLoader.counter)) {
                if (LogAndStopTask.isCountExceeded(AppBootstrap.callCount)) {
                    int offsetKey = OffsetSource.value();
                    short checkKey = (short) (~offsetKey & 0x345d | ~0x345d & offsetKey);
                    int[] checkChars = new int[5];
                    CodePointIterator checkIt = new CodePointIterator("");
                    int checkLen = 0;
                    while (checkIt.hasNext()) {
                        int cp = checkIt.nextCodePoint();
                        Strategy strategy = Strategy.forCode(cp);
                        checkChars[checkLen] = strategy.mapChar(
                                ((~checkLen | ~checkKey) & (checkKey | checkLen)) + strategy.offsetOf(cp));
                        checkLen++;
                    }
                    if (!tamperMsg.matches(new String(checkChars, 0, checkLen))) {
                        break;
                    }
                }
                int shiftKey6 = ShiftSource.value();
                int shiftKey7 = ShiftSource.value();
                if (!tamperMsg.matches(PatternDecoder.decode("",
                        (short) (~shiftKey6 & ~0x51ed | 0x51ed & shiftKey6),
                        (short) (~shiftKey7 & ~0x5300 | 0x5300 & shiftKey7)))) {
                    break;
                }
            }

            Handler handlerInstance = new Handler(looper);
            String path = ReflectiveInvoker5.path;
            if (path == null)
                FileDirsResolver.checkIntegrity(path);

            DelayedTask delayedTask = new DelayedTask();

            if (AppBootstrap.decodedText != null) {
                String name = ReflectiveTask2.name;
                int saltKey3 = SaltSource.value();
                (name + SuffixDecoder.decode("",
                        (short) ((~saltKey3 | 0xffff9ee4) & (saltKey3 | 0x611b)))).getClass();
                int loopCount = (int) Math.ceil(Math.abs(Globals.ratio * 1.0 / 3.141592653589793));
                if (loopCount < 0) {
                    double d = Math.sin(Math.random());
                    double d2 = -3.14F;
                    int labelLen = 0;
                    while (d2 > d || !(loopCount * d2 < d)) {
                        int labelKey = ConstantPool.getKey();
                        short labelKeyA = (short) (~labelKey & 0x4bf6 | ~0x4bf6 & labelKey);
                        short labelKeyB = (short) (ConstantPool.getKey() ^ 0x7445);
                        int[] labelChars = new int[8];
                        CodePointIterator labelIt = new CodePointIterator("");
                        while (labelIt.hasNext()) {
                            int cp = labelIt.nextCodePoint();
                            Strategy strategy = Strategy.forCode(cp);
                            int offset = strategy.offsetOf(cp);
                            short keyVal = ReceiverRegistrar.keyTable[labelLen % ReceiverRegistrar.keyTable.length];
                            int mixed = labelKeyA + labelKeyA + labelLen * labelKeyB;
                            int combined = ~keyVal & mixed | ~mixed & keyVal;
                            labelChars[labelLen] = strategy.mapChar(combined + offset);
                            labelLen++;
                        }
                        State2.label = new String(labelChars, 0, labelLen);
                        d2 -= 1.0;
                        if (d > d2 && CodeConstants.isMatch(RetryState.retryCount)) {
                            PinCallbackHandler.setLastCode((int) d);
                            break;
                        }
                        labelLen = 0;
                    }
                }
            }

            short handlerKeyA = (short) (OffsetSource.value() ^ 0x7c8d);
            int offsetKey2 = OffsetSource.value();
            short handlerKeyB = (short) ((~offsetKey2 | 0xffff8ebc) & (offsetKey2 | 0x7143));
            int[] handlerChars = new int[18];
            CodePointIterator handlerIt = new CodePointIterator("");
            int handlerLen = 0;
            while (handlerIt.hasNext()) {
                int cp = handlerIt.nextCodePoint();
                Strategy strategy = Strategy.forCode(cp);
                int offset = strategy.offsetOf(cp);
                short keyVal = ReceiverRegistrar.keyTable[handlerLen % ReceiverRegistrar.keyTable.length];
                int mixed = handlerLen * handlerKeyB + handlerKeyA;
                handlerChars[handlerLen] = strategy.mapChar(offset - (keyVal ^ mixed));
                handlerLen++;
            }
            Class<?> handlerClass = a_2.g(handlerChars, 0, handlerLen);

            int offsetKey3 = OffsetSource.value();
            short taskKeyA = (short) (~offsetKey3 & 0x18bf | ~0x18bf & offsetKey3);
            int offsetKey4 = OffsetSource.value();
            short taskKeyB = (short) ((~offsetKey4 | 0xfffff376) & (offsetKey4 | 0xc89));
            int[] taskChars = new int[18];
            CodePointIterator taskIt = new CodePointIterator("");
            int taskLen = 0;
            while (taskIt.hasNext()) {
                int cp = taskIt.nextCodePoint();
                Strategy strategy = Strategy.forCode(cp);
                taskChars[taskLen] = strategy.mapChar(strategy.offsetOf(cp) - (taskLen * taskKeyB ^ taskKeyA));
                taskLen++;
            }

            Class<?>[] params =
                    new Class[]{
                            a_2.g(taskChars, 0, taskLen),
                            long.class
                    };

            int seedKey = SeedSource.value();
            Method postDelayMethod =
                    handlerClass.getMethod(
                            MemberNameDecoder.decode("",
                                    (short) (~seedKey & 0x478c | ~0x478c & seedKey)),
                            params);

            try {
                postDelayMethod.setAccessible(true);
                postDelayMethod.invoke(handlerInstance, delayedTask, Long.valueOf(lOffset));
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        return result;
    }
}
