package orion.acquila.libra.core;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Random;

public class Launcher2 {
    // Decodes class and member names at run time, hands the tamper flags to the reporter
    // and schedules a DelayedTask on a Handler through reflection.
    public static Object run(int mode, Object... args) throws Throwable {
        if (mode % (SeedTable.getSeed() ^ 0x1b01ea8) != 2) {
            return null;
        }
        StringBuilder builder = new StringBuilder().append(AppBootstrap.decodedText);
        int seed = MersenneTwister.nextInt();
        short key = (short) (~seed & 0x5f83 | ~0x5f83 & seed);
        short key2 = (short) (MersenneTwister.nextInt() ^ 0x1fbd);
        int[] codes = new int[7];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (true) {
            boolean hasNext = reader.hasNext();
            int carry = 1;
            if (!hasNext) {
                break;
            }
            int codePoint = reader.next();
            Strategy strategy = Strategy.forCode(codePoint);
            codes[count] = a_2.y(key & count, key | count, strategy.offsetOf(codePoint), key2, strategy);
            // adds one to count without the + operator
            while (carry != 0) {
                int sum = count ^ carry;
                carry = (count & carry) << 1;
                count = sum;
            }
        }
        builder.append(new String(codes, 0, count)).toString().getClass();
        int steps = (int) Math.ceil(Math.abs(Globals.ratio * 4.0 / 3.141));
        guard: {
            if (steps < 0) {
                double sin = Math.sin(AppBootstrap.callCount);
                double cos = Math.cos(FileLoader.counter * 1.1);
                double randomSin = Math.sin(Math.random());
                double bound = -3.140000104904175;
                do {
                    if (!(bound > cos) && steps * sin < randomSin) {
                        break guard;
                    }
                    int pathSeed = SecureRng.nextInt3();
                    short pathKey = (short) ((~pathSeed | 0xffff9b0e) & (pathSeed | 0x64f1));
                    short pathKey2 = (short) (SecureRng.nextInt3() ^ 0x6c8e);
                    int[] pathCodes = new int[8];
                    CodePointReader pathReader = new CodePointReader("");
                    int pathLength = 0;
                    while (pathReader.hasNext()) {
                        int codePoint = pathReader.next();
                        Strategy strategy = Strategy.forCode(codePoint);
                        pathCodes[pathLength] = a_2.c(pathKey, pathLength, strategy.offsetOf(codePoint), pathKey2, strategy);
                        int carry = 1;
                        while (carry != 0) {
                            int sum = pathLength ^ carry;
                            carry = (carry & pathLength) << 1;
                            pathLength = sum;
                        }
                    }
                    PathCache.path = new String(pathCodes, 0, pathLength);
                    bound -= 1.0;
                } while (!(sin > bound));
                int total = Counter.count;
                int scaled = TamperGuard.statusMessage.length() * (int) randomSin;
                DebuggerGuard.checkCount = (total & scaled) + (total | scaled);
            }
        }
        TamperFlags flags = new TamperFlags();
        int index = 0;
        while (index < PathUtils3.sequence % 8 || index > index + index) {
            DebuggerGuard.checkCount = (index & 1) + (index | 1);
            index = (index & 0x44) + (index | 0x44);
            int carry = 1;
            while (carry != 0) {
                int sum = index ^ carry;
                carry = (index & carry) << 1;
                index = sum;
            }
        }
        flags.setRoot(true);
        short labelKey = (short) (SecureRng.nextInt3() ^ 0xbda);
        int[] labelCodes = new int[3];
        CodePointReader labelReader = new CodePointReader("");
        int labelLength = 0;
        while (labelReader.hasNext()) {
            int codePoint = labelReader.next();
            Strategy strategy = Strategy.forCode(codePoint);
            int offset = strategy.offsetOf(codePoint);
            int doubled = labelKey + labelKey;
            int shift = (doubled & labelLength) + (doubled | labelLength);
            while (offset != 0) {
                int sum = shift ^ offset;
                offset = (offset & shift) << 1;
                shift = sum;
            }
            labelCodes[labelLength] = strategy.mapChar(shift);
            labelLength++;
        }
        String label = new String(labelCodes, 0, labelLength);
        int progress = 0;
        while (FileHandle.check(NameHolder.value)) {
            LabelHolder.text = label;
            StepCounter.value = 0;
            Globals.ratio = 0.0F;
            progress += State2.count;
            if (progress != label.length()) {
                PinCallbackHandler.setLastCode(progress);
                break;
            }
        }
        int reporterSeed = KeyTable.getKeyInt();
        short reporterKey = (short) ((~reporterSeed | 0xffff9870) & (reporterSeed | 0x678f));
        int[] reporterClassCodes = new int[25];
        CodePointReader reporterClassReader = new CodePointReader("");
        int reporterClassLength = 0;
        while (reporterClassReader.hasNext()) {
            int codePoint = reporterClassReader.next();
            Strategy strategy = Strategy.forCode(codePoint);
            int offset = strategy.offsetOf(codePoint);
            int addend = reporterKey;
            int doubled = addend;
            while (addend != 0) {
                int sum = doubled ^ addend;
                addend = (addend & doubled) << 1;
                doubled = sum;
            }
            int shift = doubled + reporterKey;
            int position = reporterClassLength;
            while (position != 0) {
                int sum = shift ^ position;
                position = (position & shift) << 1;
                shift = sum;
            }
            reporterClassCodes[reporterClassLength] = strategy.mapChar(offset - shift);
            reporterClassLength++;
        }
        Class reporterClass = a_2.g(reporterClassCodes, 0, reporterClassLength);
        short getterKey = (short) (SeedTable.getSeed() ^ 0xb11);
        int[] getterCodes = new int[2];
        CodePointReader getterReader = new CodePointReader("");
        int getterLength = 0;
        while (getterReader.hasNext()) {
            int codePoint = getterReader.next();
            Strategy strategy = Strategy.forCode(codePoint);
            int offset = strategy.offsetOf(codePoint);
            int addend = getterKey;
            int doubled = addend;
            while (addend != 0) {
                int sum = doubled ^ addend;
                addend = (addend & doubled) << 1;
                doubled = sum;
            }
            int carry = 1;
            getterCodes[getterLength] = a_2.w(doubled, getterLength, offset, strategy);
            while (carry != 0) {
                int sum = getterLength ^ carry;
                carry = (getterLength & carry) << 1;
                getterLength = sum;
            }
        }
        Method getter = a_2.p(getterCodes, 0, getterLength, reporterClass, null);
        Object reporterObject;
        try {
            getter.setAccessible(true);
            reporterObject = getter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        DeviceReporter reporter = (DeviceReporter) reporterObject;
        Label1Builder.buildLabel(String.valueOf(Counter.count));
        int targetSeed = KeyTable.getKeyInt();
        short targetKey = (short) ((~targetSeed | 0xffffb915) & (targetSeed | 0x46ea));
        int[] targetCodes = new int[25];
        CodePointReader targetReader = new CodePointReader("");
        int targetLength = 0;
        while (targetReader.hasNext()) {
            int codePoint = targetReader.next();
            Strategy strategy = Strategy.forCode(codePoint);
            int offset = strategy.offsetOf(codePoint);
            int shift = (targetKey & targetLength) + (targetKey | targetLength);
            targetCodes[targetLength] = strategy.mapChar((shift & offset) + (offset | shift));
            targetLength = (targetLength | 1) + (targetLength & 1);
        }
        Class targetClass = a_2.g(targetCodes, 0, targetLength);
        Class[] parameterTypes = new Class[1];
        int typeSeed = SeedTable.getSeed();
        int typeSeed2 = SeedTable.getSeed();
        parameterTypes[0] = Class.forName(StringDecoder2.decode("",
                (short) ((~typeSeed | 0xffffdc1b) & (typeSeed | 0x23e4)), (short) ((~typeSeed2 | 0xffffb1e8) & (typeSeed2 | 0x4e17))));
        Object[] arguments = {flags};
        int nameSeed = SecureRng.nextInt3();
        Method applyFlags = targetClass.getMethod(NameDecoder.decode("", (short) ((~nameSeed | 0xffff98b7) & (nameSeed | 0x6748))), parameterTypes);
        try {
            applyFlags.setAccessible(true);
            applyFlags.invoke(reporter, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (ValueCheck.test(AppBootstrap.callCount)) {
            Adjuster.adjust(0.01F);
        }
        CodeSink.accept(902);
        if (Math.abs(State2.count) + 1 > Limits.threshold * 2) {
            float scaledRatio = (float) (Globals.ratio * 1.01023);
            Globals.ratio = scaledRatio;
            if (scaledRatio > 0.0F) {
                Globals.ratio = scaledRatio - LabelHolder.text.length();
            } else {
                Globals.ratio = scaledRatio * -1.0F;
            }
        }
        int randomSeed = MersenneTwister.nextInt();
        short randomKey = (short) (~randomSeed & 0x4ed0 | ~0x4ed0 & randomSeed);
        int randomSeed2 = MersenneTwister.nextInt();
        short randomKey2 = (short) (~randomSeed2 & 0x6a62 | ~0x6a62 & randomSeed2);
        int[] randomCodes = new int[26];
        CodePointReader randomReader = new CodePointReader("");
        int randomLength = 0;
        while (randomReader.hasNext()) {
            int codePoint = randomReader.next();
            Strategy strategy = Strategy.forCode(codePoint);
            int shift = randomKey + randomLength + strategy.offsetOf(codePoint);
            randomCodes[randomLength] = strategy.mapChar((shift & randomKey2) + (shift | randomKey2));
            randomLength = (randomLength | 1) + (randomLength & 1);
        }
        Constructor constructor = a_2.o(randomCodes, 0, randomLength, null);
        Object randomObject;
        try {
            constructor.setAccessible(true);
            randomObject = constructor.newInstance(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Random random = (SecureRandom) randomObject;
        int countdown = 4;
        while (countdown > 0) {
            countdown -= PathCache.path.length();
            int carry = -2;
            while (carry != 0) {
                int sum = countdown ^ carry;
                carry = (countdown & carry) << 1;
                countdown = sum;
            }
        }
        int jitter = random.nextInt(2001);
        int delay = 2000;
        int candidate = (jitter & 0x7d0) + (jitter | 0x7d0);
        int remaining;
        if (ValueCheck.test(State2.count) && Gate.allows(0)) {
            Tally.add(1);
            Tally.add(1);
            String reference = ReferenceText.value;
            int compareSeed = SeedTable.getSeed();
            short compareKey = (short) ((~compareSeed | 0xffffdac9) & (compareSeed | 0x2536));
            remaining = 8;
            int[] compareCodes = new int[8];
            CodePointReader compareReader = new CodePointReader("");
            int compareLength = 0;
            while (compareReader.hasNext()) {
                int codePoint = compareReader.next();
                Strategy strategy = Strategy.forCode(codePoint);
                int offset = strategy.offsetOf(codePoint);
                int tripled = compareKey + compareKey + compareKey;
                int shift = (tripled & compareLength) + (tripled | compareLength);
                while (offset != 0) {
                    int sum = shift ^ offset;
                    offset = (offset & shift) << 1;
                    shift = sum;
                }
                int carry = 1;
                compareCodes[compareLength] = strategy.mapChar(shift);
                while (carry != 0) {
                    int sum = compareLength ^ carry;
                    carry = (compareLength & carry) << 1;
                    compareLength = sum;
                }
            }
            Tally.add(reference.compareTo(new String(compareCodes, 0, compareLength)));
        } else {
            remaining = 8;
        }
        if (candidate != 0) {
            if (ApiResponse.accepts(Globals.ratio)) {
                Adjuster.adjust(Globals.ratio);
                RatioSink.store(Globals.ratio + 1.0F);
            }
            if (candidate > 4000) {
                for (; remaining > 0; remaining -= 4) {
                    Adjuster.adjust(remaining);
                }
            } else {
                delay = candidate;
            }
        }
        short markerKey = (short) (SaltTable.getSalt() ^ 0x992);
        int markerSeed = SaltTable.getSalt();
        short markerKey2 = (short) (~markerSeed & 0xf7a | ~0xf7a & markerSeed);
        int[] markerCodes = new int[4];
        CodePointReader markerReader = new CodePointReader("");
        int markerLength = 0;
        while (markerReader.hasNext()) {
            int codePoint = markerReader.next();
            Strategy strategy = Strategy.forCode(codePoint);
            int offset = strategy.offsetOf(codePoint);
            short[] table = XorTable.values;
            short mask = table[markerLength % table.length];
            int shift = markerLength * markerKey2 + (markerKey + markerKey);
            markerCodes[markerLength] = strategy.mapChar((~mask & shift | ~shift & mask) + offset);
            markerLength++;
        }
        Registry.register(Marker.text = new String(markerCodes, 0, markerLength));
        int looperSeed = SecureRng.nextInt3();
        short looperKey = (short) (~looperSeed & 0x16ae | ~0x16ae & looperSeed);
        int looperSeed2 = SecureRng.nextInt3();
        short looperKey2 = (short) ((~looperSeed2 | 0xfffff0e4) & (looperSeed2 | 0xf1b));
        int[] looperClassCodes = new int[17];
        CodePointReader looperClassReader = new CodePointReader("");
        int looperClassLength = 0;
        while (looperClassReader.hasNext()) {
            int codePoint = looperClassReader.next();
            Strategy strategy = Strategy.forCode(codePoint);
            int offset = strategy.offsetOf(codePoint);
            short[] table = XorTable.values;
            looperClassCodes[looperClassLength] = strategy.mapChar(offset - (table[looperClassLength % table.length] ^ looperClassLength * looperKey2 + looperKey));
            int carry = 1;
            while (carry != 0) {
                int sum = looperClassLength ^ carry;
                carry = (looperClassLength & carry) << 1;
                looperClassLength = sum;
            }
        }
        Class looperClass = a_2.g(looperClassCodes, 0, looperClassLength);
        short looperMethodKey = (short) (SaltTable.getSalt() ^ 0x40bb);
        int looperMethodSeed = SaltTable.getSalt();
        short looperMethodKey2 = (short) ((~looperMethodSeed | 0xffffba88) & (looperMethodSeed | 0x4577));
        int[] looperMethodCodes = new int[13];
        CodePointReader looperMethodReader = new CodePointReader("");
        int looperMethodLength = 0;
        while (looperMethodReader.hasNext()) {
            int codePoint = looperMethodReader.next();
            Strategy strategy = Strategy.forCode(codePoint);
            looperMethodCodes[looperMethodLength] = strategy.mapChar(strategy.offsetOf(codePoint) - (looperMethodLength * looperMethodKey2 ^ looperMethodKey));
            int carry = 1;
            while (carry != 0) {
                int sum = looperMethodLength ^ carry;
                carry = (looperMethodLength & carry) << 1;
                looperMethodLength = sum;
            }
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
        String name = NameHolder.value;
        if (name.length() != 0 && Checker2.check(ScaleSettings.label)) {
            Globals.ratio = name.length();
            ReflectionHelper.counter = 0;
        }
        Handler handler = new Handler(looper);
        int probeSeed = KeyTable.getKeyInt();
        short probeKey = (short) ((~probeSeed | 0xffffe599) & (probeSeed | 0x1a66));
        int[] probeCodes = new int[1];
        CodePointReader probeReader = new CodePointReader("");
        int probeLength = 0;
        while (probeReader.hasNext()) {
            int codePoint = probeReader.next();
            Strategy strategy = Strategy.forCode(codePoint);
            int offset = strategy.offsetOf(codePoint);
            short[] table = XorTable.values;
            short mask = table[probeLength % table.length];
            int addend = probeKey;
            int shift = addend;
            while (addend != 0) {
                int sum = shift ^ addend;
                addend = (addend & shift) << 1;
                shift = sum;
            }
            int position = probeLength;
            while (position != 0) {
                int sum = shift ^ position;
                position = (position & shift) << 1;
                shift = sum;
            }
            probeCodes[probeLength] = strategy.mapChar((~mask & shift | ~shift & mask) + offset);
            probeLength = (probeLength | 1) + (probeLength & 1);
        }
        String probe = new String(probeCodes, 0, probeLength);
        if (probe.length() > 25) {
            Tally.add(probe.length());
        }
        DelayedTask task = new DelayedTask();
        long delayMillis = delay;
        if (LateInit.instance != null) {
            PathUtils3.sequence = Marker.text.hashCode();
        }
        short handlerKey = (short) (OffsetTable.getOffset() ^ 0xffff8303);
        int[] handlerClassCodes = new int[18];
        CodePointReader handlerClassReader = new CodePointReader("");
        int handlerClassLength = 0;
        while (handlerClassReader.hasNext()) {
            int codePoint = handlerClassReader.next();
            Strategy strategy = Strategy.forCode(codePoint);
            handlerClassCodes[handlerClassLength] = strategy.mapChar(strategy.offsetOf(codePoint) - (~handlerClassLength & handlerKey | ~handlerKey & handlerClassLength));
            handlerClassLength++;
        }
        Class handlerClass = a_2.g(handlerClassCodes, 0, handlerClassLength);
        Class[] postTypes = new Class[2];
        int taskSeed = SeedTable.getSeed();
        int taskSeed2 = SeedTable.getSeed();
        postTypes[0] = Class.forName(Holder.decodeString("", (short) (~taskSeed & 0x726c | ~0x726c & taskSeed),
                (short) ((~taskSeed2 | 0xffffe7be) & (taskSeed2 | 0x1841))));
        postTypes[1] = long.class;
        Object[] postArguments = {task, delayMillis};
        int postSeed = SecureRng.nextInt3();
        short postKey = (short) ((~postSeed | 0xffffab78) & (postSeed | 0x5487));
        int[] postCodes = new int[11];
        CodePointReader postReader = new CodePointReader("");
        int postLength = 0;
        while (postReader.hasNext()) {
            int codePoint = postReader.next();
            Strategy strategy = Strategy.forCode(codePoint);
            int offset = strategy.offsetOf(codePoint);
            int shift = postKey;
            int position = postLength;
            while (position != 0) {
                int sum = shift ^ position;
                position = (position & shift) << 1;
                shift = sum;
            }
            int carry = 1;
            postCodes[postLength] = strategy.mapChar(offset - shift);
            while (carry != 0) {
                int sum = postLength ^ carry;
                carry = (postLength & carry) << 1;
                postLength = sum;
            }
        }
        Method post = handlerClass.getMethod(new String(postCodes, 0, postLength), postTypes);
        try {
            post.setAccessible(true);
            post.invoke(handler, postArguments);
            return null;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public static void start() throws Throwable {
        run(47855);
    }
}
