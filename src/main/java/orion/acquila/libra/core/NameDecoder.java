package orion.acquila.libra.core;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

public class NameDecoder
{
    public NameDecoder()
    {
    }

    public static Object bootstrap(int key, Object... args) throws Throwable {
        switch (key % ((KeyTable.getKeyInt() ^ 0x1B01EA8) + 0))
        {
            case 3:
                Bootstrap9.load(TagHolder.tag);
                DefenseLevel defenseLevel = new DefenseLevel();
                if (State2.label == null) {
                    while (NumberCheck.isInvalid(CertificateHasher.limit)) {
                        FeatureFlags.isEnabled(Limits.capacity);
                    }
                }
                defenseLevel.setLevel(true);
                float density = Globals.density;
                if (NumberCheck.isInvalid(density - density)) {
                    float densityValue = Globals.density;
                    PinCallbackHandler.setLastCode(new Float(densityValue).intValue() % 13);
                }

                // Decode the holder class name and call its static accessor.
                short classKey = (short) (SecureRng.nextInt3() ^ 0x34da);
                int classSeed = SecureRng.nextInt3();
                short classStep = (short) (~classSeed & 0x652b | ~0x652b & classSeed);
                int[] classCodes = new int[25];
                CharCursor2 classCursor = new CharCursor2("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int code = classCursor.readChar();
                    CharDecoder2 decoder = CharDecoder2.forCode(code);
                    classCodes[classLength] = decoder.mapChar(decoder.offsetOf(code) - (classLength * classStep ^ classKey));
                    classLength = (classLength | 1) + (classLength & 1);
                }
                Class holderClass = a_2.g(classCodes, 0, classLength);

                int methodSeed = SecureRng.nextInt3();
                short methodKey = (short) (~methodSeed & 0x29a | ~0x29a & methodSeed);
                int[] methodCodes = new int[2];
                CharCursor2 methodCursor = new CharCursor2("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int code = methodCursor.readChar();
                    CharDecoder2 decoder = CharDecoder2.forCode(code);
                    int offset = decoder.offsetOf(code);
                    short[] table = ReceiverRegistrar.keyTable;
                    short tableKey = table[methodLength % table.length];
                    int shift = methodKey + methodKey + methodLength;
                    int mask = ~shift & tableKey | ~tableKey & shift;
                    methodCodes[methodLength] = decoder.mapChar((mask & offset) + (mask | offset));
                    methodLength++;
                }
                Method getter = a_2.p(methodCodes, 0, methodLength, holderClass, null);
                Object reporterObject;
                try {
                    getter.setAccessible(true);
                    reporterObject = getter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                DeviceReporter deviceReporter = (DeviceReporter) reporterObject;

                int checkSeed = SecureRng.nextInt3();
                short checkKey = (short) ((~checkSeed | 0xffff983a) & (checkSeed | 0x67c5));
                int[] checkCodes = new int[1];
                CharCursor2 checkCursor = new CharCursor2("");
                int checkLength = 0;
                while (checkCursor.hasNext()) {
                    int code = checkCursor.readChar();
                    CharDecoder2 decoder = CharDecoder2.forCode(code);
                    checkCodes[checkLength] = decoder.mapChar(decoder.offsetOf(code) - ((checkKey | checkLength) & (~checkKey | ~checkLength)));
                    checkLength = (checkLength | 1) + (checkLength & 1);
                }
                String checkText = new String(checkCodes, 0, checkLength);
                if (checkText.length() < 25) {
                    int sum = DebuggerGuard.checkCount;
                    int length = checkText.length();
                    int addend = (length & ~3) + (length | 0xfffffffc);
                    while (addend != 0) {
                        int partial = sum ^ addend;
                        addend = (sum & addend) << 1;
                        sum = partial;
                    }
                    ScratchState.value = sum;
                }

                // Resolve the reporter's setter and hand it the defense level.
                int reporterSeed = SensorEmulator.energyJitter();
                short reporterKey = (short) (~reporterSeed & ~0x6bb0 | 0x6bb0 & reporterSeed);
                short reporterStep = (short) (SensorEmulator.energyJitter() ^ 0xffffecd2);
                int[] reporterClassCodes = new int[25];
                CharCursor2 reporterCursor = new CharCursor2("");
                int reporterClassLength = 0;
                while (reporterCursor.hasNext()) {
                    int code = reporterCursor.readChar();
                    CharDecoder2 decoder = CharDecoder2.forCode(code);
                    int offset = decoder.offsetOf(code);
                    int product = reporterClassLength * reporterStep;
                    int sum = (~reporterKey | ~product) & (product | reporterKey);
                    while (offset != 0) {
                        int partial = sum ^ offset;
                        offset = (sum & offset) << 1;
                        sum = partial;
                    }
                    reporterClassCodes[reporterClassLength] = decoder.mapChar(sum);
                    reporterClassLength = (reporterClassLength | 1) + (reporterClassLength & 1);
                }
                Class reporterClass = a_2.g(reporterClassCodes, 0, reporterClassLength);

                int paramSeed = KeyTable.getKeyInt();
                short paramKey = (short) (~paramSeed & 0x452e | ~0x452e & paramSeed);
                int[] paramCodes = new int[25];
                CharCursor2 paramCursor = new CharCursor2("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int code = paramCursor.readChar();
                    CharDecoder2 decoder = CharDecoder2.forCode(code);
                    int offset = decoder.offsetOf(code);
                    int sum = paramKey;
                    int addend = paramLength;
                    while (addend != 0) {
                        int partial = sum ^ addend;
                        addend = (addend & sum) << 1;
                        sum = partial;
                    }
                    paramCodes[paramLength] = decoder.mapChar(offset - sum);
                    int carry = 1;
                    while (carry != 0) {
                        int partial = paramLength ^ carry;
                        carry = (paramLength & carry) << 1;
                        paramLength = partial;
                    }
                }
                Class[] setterTypes = {a_2.g(paramCodes, 0, paramLength)};
                Object[] setterArgs = {defenseLevel};

                int setterSeed = SeedSource.nextInt();
                short setterKey = (short) ((~setterSeed | 0xffff9537) & (setterSeed | 0x6ac8));
                int[] setterCodes = new int[2];
                CharCursor2 setterCursor = new CharCursor2("");
                int setterLength = 0;
                while (setterCursor.hasNext()) {
                    int code = setterCursor.readChar();
                    CharDecoder2 decoder = CharDecoder2.forCode(code);
                    int offset = decoder.offsetOf(code);
                    short[] table = ReceiverRegistrar.keyTable;
                    setterCodes[setterLength] = decoder.mapChar(offset - (table[setterLength % table.length] ^ setterKey + setterLength));
                    setterLength = (setterLength | 1) + (setterLength & 1);
                }
                Method setter = reporterClass.getMethod(new String(setterCodes, 0, setterLength), setterTypes);
                try {
                    setter.setAccessible(true);
                    setter.invoke(deviceReporter, setterArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                if (RegexHolder.rule == null) {
                    String tag = TagHolder.tag;
                    short patternKey = (short) (RandomSource.nextInt2() ^ 0xffff8530);
                    int patternSeed = RandomSource.nextInt2();
                    short patternMask = (short) ((~patternSeed | 0x5978) & (patternSeed | 0xffffa687));
                    int[] patternCodes = new int[5];
                    CharCursor2 patternCursor = new CharCursor2("");
                    int patternLength = 0;
                    while (patternCursor.hasNext()) {
                        int code = patternCursor.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        int sum = patternKey;
                        int addend = patternLength;
                        while (addend != 0) {
                            int partial = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = partial;
                        }
                        patternCodes[patternLength] = a_2.d(offset, sum, patternMask, decoder);
                        patternLength = (patternLength | 1) + (patternLength & 1);
                    }
                    String pattern = new String(patternCodes, 0, patternLength);
                    int replacementSeed = NonceSource.nextValue();
                    short replacementKey = (short) ((~replacementSeed | 0xffffc251) & (replacementSeed | 0x3dae));
                    int replacementMaskSeed = NonceSource.nextValue();
                    short replacementMask = (short) ((~replacementMaskSeed | 0xffff87fd) & (replacementMaskSeed | 0x7802));
                    int[] replacementCodes = new int[2];
                    CharCursor2 replacementCursor = new CharCursor2("");
                    int replacementLength = 0;
                    while (replacementCursor.hasNext()) {
                        int code = replacementCursor.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        int sum = replacementKey;
                        int addend = replacementLength;
                        while (addend != 0) {
                            int partial = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = partial;
                        }
                        replacementCodes[replacementLength] = a_2.A(sum, offset, replacementMask, decoder);
                        replacementLength = (replacementLength | 1) + (replacementLength & 1);
                    }
                    tag.replaceAll(pattern, new String(replacementCodes, 0, replacementLength));
                }
                CheckpointLog.mark(901);

                check:
                {
                    if (PinGuard.code != null) {
                        StringBuilder builder = new StringBuilder().append(TagHolder.tag);
                        int suffixSeed = KeyTable.getKeyInt();
                        short suffixKey = (short) (~suffixSeed & 0x17b6 | ~0x17b6 & suffixSeed);
                        int[] suffixCodes = new int[10];
                        CharCursor2 suffixCursor = new CharCursor2("");
                        int suffixLength = 0;
                        while (suffixCursor.hasNext()) {
                            int code = suffixCursor.readChar();
                            CharDecoder2 decoder = CharDecoder2.forCode(code);
                            int offset = decoder.offsetOf(code);
                            int sum = suffixKey + suffixKey;
                            int addend = suffixLength;
                            while (addend != 0) {
                                int partial = sum ^ addend;
                                addend = (sum & addend) << 1;
                                sum = partial;
                            }
                            while (offset != 0) {
                                int partial = sum ^ offset;
                                offset = (offset & sum) << 1;
                                sum = partial;
                            }
                            suffixCodes[suffixLength] = decoder.mapChar(sum);
                            suffixLength = (suffixLength | 1) + (suffixLength & 1);
                        }
                        builder.append(new String(suffixCodes, 0, suffixLength)).toString().getClass();
                        int ratio = (int) Math.ceil(Math.abs(Globals.density * 1.0 / 3.141592653589793));
                        if (ratio < 0) {
                            double sine = Math.sin(Math.random());
                            double bound = -3.140000104904175;
                            do {
                                if (!(bound > sine) && ratio * bound < sine) {
                                    break check;
                                }
                                int pathSeed = SeedSource.nextInt();
                                ReflectiveInvoker5.path = StringDecoder3.decode("", (short) ((~pathSeed | 0xffffbd8f) & (pathSeed | 0x4270)));
                                bound -= 1.0;
                            } while (!(sine > bound) || !FeatureFlags.isEnabled(GuardState.flag));
                            PinCallbackHandler.setLastCode((int) sine);
                        }
                    }
                }

                Random random = new Random();
                for (int step = 4; step > 0; step -= 2) {
                    SeedMixer.mixSeed(step);
                }
                int delay = random.nextInt(2001) + 2000;

                short lengthKey = (short) (SensorEmulator.energyJitter() ^ 0xfffffedd);
                int[] lengthCodes = new int[1];
                CharCursor2 lengthCursor = new CharCursor2("");
                int lengthIndex = 0;
                while (lengthCursor.hasNext()) {
                    int code = lengthCursor.readChar();
                    CharDecoder2 decoder = CharDecoder2.forCode(code);
                    int offset = decoder.offsetOf(code);
                    int doubled = lengthKey + lengthKey;
                    lengthCodes[lengthIndex] = a_2.w(doubled & lengthIndex, doubled | lengthIndex, offset, decoder);
                    int carry = 1;
                    while (carry != 0) {
                        int partial = lengthIndex ^ carry;
                        carry = (lengthIndex & carry) << 1;
                        lengthIndex = partial;
                    }
                }
                String lengthText = new String(lengthCodes, 0, lengthIndex);
                if (lengthText.length() > 25) {
                    LengthTracker.record(lengthText.length());
                }

                // Resolve the looper through its static accessor.
                short looperKey = (short) (RandomSource3.nextInt() ^ 0x1f6d);
                int[] looperClassCodes = new int[17];
                CharCursor2 looperClassCursor = new CharCursor2("");
                int looperClassLength = 0;
                while (looperClassCursor.hasNext()) {
                    int code = looperClassCursor.readChar();
                    CharDecoder2 decoder = CharDecoder2.forCode(code);
                    int offset = decoder.offsetOf(code);
                    int shift = looperKey + looperClassLength;
                    looperClassCodes[looperClassLength] = decoder.mapChar((shift & offset) + (offset | shift));
                    looperClassLength++;
                }
                Class looperClass = a_2.g(looperClassCodes, 0, looperClassLength);

                int looperSeed = RandomSource.nextInt2();
                short looperMethodKey = (short) ((~looperSeed | 0x6fe3) & (looperSeed | 0xffff901c));
                short looperMethodMask = (short) (RandomSource.nextInt2() ^ 0xffffcd67);
                int[] looperMethodCodes = new int[13];
                CharCursor2 looperMethodCursor = new CharCursor2("");
                int looperMethodLength = 0;
                while (looperMethodCursor.hasNext()) {
                    int code = looperMethodCursor.readChar();
                    CharDecoder2 decoder = CharDecoder2.forCode(code);
                    int shifted = decoder.offsetOf(code) - ((looperMethodKey & looperMethodLength) + (looperMethodKey | looperMethodLength));
                    looperMethodCodes[looperMethodLength] = decoder.mapChar((shifted & looperMethodMask) + (shifted | looperMethodMask));
                    looperMethodLength++;
                }
                Method looperGetter = a_2.p(looperMethodCodes, 0, looperMethodLength, looperClass, null);
                Object looperObject;
                try {
                    looperGetter.setAccessible(true);
                    looperObject = looperGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Looper looper = (Looper) looperObject;
                DebuggerGuard.checkCount = 1;
                Handler handler = new Handler(looper);
                SeedMixer.mixSeed(Globals.density);
                MetricsRecorder.record(Globals.density);
                BackgroundWorker worker = new BackgroundWorker();
                long delayMillis = delay;
                CertificateHasher.limit = 0;

                // Schedule the worker on the handler after the random delay.
                int handlerSeed = RandomSource.nextInt2();
                short handlerKey = (short) (~handlerSeed & ~0x2036 | 0x2036 & handlerSeed);
                int[] handlerClassCodes = new int[18];
                CharCursor2 handlerClassCursor = new CharCursor2("");
                int handlerClassLength = 0;
                while (handlerClassCursor.hasNext()) {
                    int code = handlerClassCursor.readChar();
                    CharDecoder2 decoder = CharDecoder2.forCode(code);
                    handlerClassCodes[handlerClassLength] = decoder.mapChar(((handlerKey | handlerClassLength) & (~handlerKey | ~handlerClassLength)) + decoder.offsetOf(code));
                    int carry = 1;
                    while (carry != 0) {
                        int partial = handlerClassLength ^ carry;
                        carry = (handlerClassLength & carry) << 1;
                        handlerClassLength = partial;
                    }
                }
                Class handlerClass = a_2.g(handlerClassCodes, 0, handlerClassLength);
                Class[] postTypes = new Class[2];
                int runnableSeed = SecureRng.nextInt3();
                postTypes[0] = Class.forName(StringDecoder4.decodeString("", (short) ((~runnableSeed | 0xfffff1ba) & (runnableSeed | 0xe45)),
                        (short) (SecureRng.nextInt3() ^ 0x791b)));
                postTypes[1] = long.class;
                Object[] postArgs = {worker, delayMillis};

                int postSeed = RandomSource.nextInt2();
                short postKey = (short) (~postSeed & ~0x72d0 | 0x72d0 & postSeed);
                int[] postCodes = new int[11];
                CharCursor2 postCursor = new CharCursor2("");
                int postLength = 0;
                while (postCursor.hasNext()) {
                    int code = postCursor.readChar();
                    CharDecoder2 decoder = CharDecoder2.forCode(code);
                    int offset = decoder.offsetOf(code);
                    int sum = postKey + postKey;
                    int addend = postKey;
                    while (addend != 0) {
                        int partial = sum ^ addend;
                        addend = (sum & addend) << 1;
                        sum = partial;
                    }
                    int total = sum + postLength;
                    while (offset != 0) {
                        int partial = total ^ offset;
                        offset = (offset & total) << 1;
                        total = partial;
                    }
                    postCodes[postLength] = decoder.mapChar(total);
                    postLength = (postLength | 1) + (postLength & 1);
                }
                Method scheduleMethod = handlerClass.getMethod(new String(postCodes, 0, postLength), postTypes);
                try {
                    scheduleMethod.setAccessible(true);
                    scheduleMethod.invoke(handler, postArgs);
                    return null;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            default:
                break;
        }
        return null;
    }

    public static void init()
        throws Throwable
    {
        bootstrap(107979);
    }

    public static String decodeText(String string, short keyHex, short keyDec) {
        int[] codes = new int[string.length()];
        CharCursor2 cursor = new CharCursor2(string);
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            short tableKey = table[index % table.length];
            int sum = keyHex + keyHex;
            int addend = index * keyDec;
            int carry;
            while (true) {
                carry = 1;
                if (addend == 0) {
                    break;
                }
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            int mask = ~tableKey & sum | ~sum & tableKey;
            codes[index] = decoder.mapChar((mask & offset) + (offset | mask));
            while (carry != 0) {
                int partial = index ^ carry;
                carry = (index & carry) << 1;
                index = partial;
            }
        }
        return new String(codes, 0, index);
    }

    public static String decode(String p0, short p1) {
        return p0;
    }

    public static String decode(String p0, short p1, short p2) {
        return p0;
    }
}
