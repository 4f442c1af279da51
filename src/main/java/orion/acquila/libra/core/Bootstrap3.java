/*
 * Starts a background engine once and then schedules a follow-up task. `start` passes a fixed key
 * to `bootstrap`, which returns null unless the key passes a modulus check. It then enables a
 * `StartupConfig` and passes it to an `Engine` obtained through a reflected static getter. Next it
 * draws a 2000–4000 ms delay from a reflected `SecureRandom` and gets a `Looper` through another
 * reflected getter. Finally it invokes a two-argument `Handler` method with a new `ScheduledTask`
 * and that delay. Every class and member name is rebuilt at run time from code-point arrays, and
 * shared static fields such as `Drift.amount`, `Counter.total` and `Tracker` are updated along the
 * way.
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

public class Bootstrap3 {
    /**
     * Fixed entry point: `bootstrap` only does any work when 119021 leaves remainder 2 against the
     * modulus it computes.
     */
    public static void start() throws Throwable {
        bootstrap(119021);
    }

    // Resolves classes and methods by reflection from encoded names, configures the engine
    // and posts a task on a Handler after a random delay.
    public static Object bootstrap(int key, Object... args) throws Throwable {
        // Calls whose key does not leave remainder 2 against `ConstantPool.getKey() ^ 0x1b01ea8`
        // return null at once with no side effects; `args` is never read.
        if (key % (ConstantPool.getKey() ^ 0x1b01ea8) != 2) {
            return null;
        }
        // The branch needs the ceiling to equal 0 and also exceed `Drift.amount`, so
        // `Drift.amount` must lie in (-1, 0) and `Sentinel.check` must pass; e.g. -0.5 has ceiling
        // -0.0, which equals 0.0 and is greater than -0.5.
        double ceil = Math.ceil(Drift.amount);
        if (ceil == 0.0 && Sentinel.check(Tally.count) && ceil > Drift.amount) {
            Recorder.record(Label.text.lastIndexOf((int) ceil + 16));
        }
        // The config is enabled here but only reaches the engine later, as the single argument of
        // the reflected one-parameter method.
        StartupConfig config = new StartupConfig();
        int counterTotal = Counter.total;
        int tallyCount = Tally.count;
        int stepSize = Step.size;
        Phase.current = Seed.initial;
        // `(c & t) + (c | t)` equals c + t, so `Counter.total` becomes c + t - (2 * `Step.size` -
        // `Seed.initial`); e.g. c=5, t=3, step=2, seed=1 gives 8 - 3 = 5. `Phase.current` is
        // assigned first from the same `Seed.initial`.
        Counter.total = (counterTotal & tallyCount) + (counterTotal | tallyCount) - (Step.size * 2 - Seed.initial);
        config.setEnabled(true);
        int phase = Phase.current;
        // Spins through `Spinner` for as long as `LoopGuard` holds for the phase value captured on
        // the line above.
        while (LoopGuard.holds(phase)) {
            Spinner.spin(Integer.numberOfLeadingZeros(Counter.total));
        }
        int engineSeed = SaltProvider.getKey();
        // `(~s | 0xffffe403) & (s | 0x1bfc)` is `s ^ 0x1bfc`, because 0xffffe403 is ~0x1bfc; the
        // result is truncated to short, and the same xor form recurs for most bases and masks
        // below.
        short engineBase = (short) ((~engineSeed | 0xffffe403) & (engineSeed | 0x1bfc));
        int engineMaskSeed = SaltProvider.getKey();
        // `~s & 0x3f10 | ~0x3f10 & s` is another spelling of `s ^ 0x3f10`.
        short engineMask = (short) (~engineMaskSeed & 0x3f10 | ~0x3f10 & engineMaskSeed);
        // Each name is rebuilt into a fixed-size int array: every code point from the reader is
        // decoded by its `CharCodec`, shifted by a position-dependent key and re-encoded; a longer
        // input would throw `ArrayIndexOutOfBoundsException`.
        int[] engineClassCodes = new int[25];
        CodePointReader engineClassReader = new CodePointReader("");
        int engineClassLength = 0;
        while (engineClassReader.hasNext()) {
            int codePoint = engineClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int sum = engineBase + engineClassLength + codec.decode(codePoint);
            int addend = engineMask;
            // Carry loop: xor adds without carry and the shifted and carries the rest until none
            // remains, so `sum` ends as sum + addend with int wraparound; e.g. 5 + 3 passes
            // through 6, 4 and 0 and ends at 8.
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            engineClassCodes[engineClassLength] = codec.encode(sum);
            // `(n | 1) + (n & 1)` is n + 1 for both parities: an even n gives (n+1) + 0, an odd n
            // gives n + 1.
            engineClassLength = (engineClassLength | 1) + (engineClassLength & 1);
        }
        // `a_2.g` turns the first `engineClassLength` codes into the `Class` on which the engine
        // getter is then looked up.
        Class engineClass = a_2.g(engineClassCodes, 0, engineClassLength);
        int getterSeed = ConstantPool.getKey();
        short getterBase = (short) (~getterSeed & 0x2c33 | ~0x2c33 & getterSeed);
        int[] getterCodes = new int[2];
        CodePointReader getterReader = new CodePointReader("");
        int getterLength = 0;
        while (getterReader.hasNext()) {
            int codePoint = getterReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            // The getter key is 3 * `getterBase` + position, built as base + base, then base again
            // and then the index through carry loops; the decoded code point is added at encode
            // time.
            int sum = getterBase + getterBase;
            int addend = getterBase;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            int offset = getterLength;
            while (offset != 0) {
                int partial = sum ^ offset;
                offset = (sum & offset) << 1;
                sum = partial;
            }
            getterCodes[getterLength] = codec.encode(sum + decoded);
            getterLength++;
        }
        // The method found on `engineClass` is invoked with a null receiver and no arguments, so
        // it has to be a static no-argument method.
        Method engineGetter = a_2.p(getterCodes, 0, getterLength, engineClass, null);
        Object engineObject;
        try {
            // `setAccessible` lets non-public members be called; unwrapping
            // `InvocationTargetException` makes callers see the getter's own exception rather than
            // the reflective wrapper.
            engineGetter.setAccessible(true);
            engineObject = engineGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Throws `ClassCastException` if the getter returns anything other than an `Engine`.
        Engine engine = (Engine) engineObject;
        Meter.feed(Drift.amount);
        if (LoopGuard.holds(Phase.current)) {
            Tracker.update(-1);
        }
        short engineTypeBase = (short) (MaskProvider.getKey() ^ 0xffffe59d);
        short engineTypeStep = (short) (MaskProvider.getKey() ^ 0xffffc0c0);
        int[] engineTypeCodes = new int[25];
        CodePointReader engineTypeReader = new CodePointReader("");
        int engineTypeLength = 0;
        while (engineTypeReader.hasNext()) {
            int codePoint = engineTypeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            // `KeyTable` entries cycle with the position through the modulo, so names longer than
            // the table reuse its keys from the start.
            short tableKey = table[engineTypeLength % table.length];
            int mix = engineTypeLength * engineTypeStep + (engineTypeBase + engineTypeBase);
            // `(k | m) & (~k | ~m)` is k ^ m: the table key xored with position * step + 2 * base.
            // The decoded code point is then added through the carry loop.
            int sum = (tableKey | mix) & (~tableKey | ~mix);
            while (decoded != 0) {
                int partial = sum ^ decoded;
                decoded = (sum & decoded) << 1;
                sum = partial;
            }
            engineTypeCodes[engineTypeLength] = codec.encode(sum);
            int increment = 1;
            // A carry loop that starts with an addend of 1 simply increments the length.
            while (increment != 0) {
                int partial = engineTypeLength ^ increment;
                increment = (increment & engineTypeLength) << 1;
                engineTypeLength = partial;
            }
        }
        Class engineType = a_2.g(engineTypeCodes, 0, engineTypeLength);
        short paramTypeBase = (short) (ConstantPool.getKey() ^ 0x27e);
        short paramTypeStep = (short) (ConstantPool.getKey() ^ 0x10ab);
        int[] paramTypeCodes = new int[25];
        CodePointReader paramTypeReader = new CodePointReader("");
        int paramTypeLength = 0;
        while (paramTypeReader.hasNext()) {
            int codePoint = paramTypeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[paramTypeLength % table.length];
            int mix = paramTypeLength * paramTypeStep;
            int addend = paramTypeBase;
            while (addend != 0) {
                int partial = mix ^ addend;
                addend = (mix & addend) << 1;
                mix = partial;
            }
            // Here the mix is position * step + base, xored with the table key and subtracted from
            // the decoded code point rather than added.
            paramTypeCodes[paramTypeLength] = codec.encode(decoded - (tableKey ^ mix));
            int increment = 1;
            while (increment != 0) {
                int partial = paramTypeLength ^ increment;
                increment = (paramTypeLength & increment) << 1;
                paramTypeLength = partial;
            }
        }
        // The single parameter type lets `getMethod` select the one-argument method on the engine
        // type.
        Class[] configParamTypes = {a_2.g(paramTypeCodes, 0, paramTypeLength)};
        Object[] configArgs = {config};
        int configNameSeed = OffsetProvider.getKey();
        short configNameBase = (short) ((~configNameSeed | 0xffffb6aa) & (configNameSeed | 0x4955));
        int configNameStepSeed = OffsetProvider.getKey();
        short configNameStep = (short) (~configNameStepSeed & 0x6b4c | ~0x6b4c & configNameStepSeed);
        int[] configNameCodes = new int[2];
        CodePointReader configNameReader = new CodePointReader("");
        int configNameLength = 0;
        while (configNameReader.hasNext()) {
            int codePoint = configNameReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            int mix = configNameLength * configNameStep;
            // The key is (position * step) ^ base and is subtracted from each decoded code point;
            // at position 0 the key is just the base.
            configNameCodes[configNameLength] = codec.encode(decoded - (~mix & configNameBase | ~configNameBase & mix));
            int increment = 1;
            while (increment != 0) {
                int partial = configNameLength ^ increment;
                increment = (configNameLength & increment) << 1;
                configNameLength = partial;
            }
        }
        // `getMethod` only finds public methods, inherited ones included, so the name and
        // parameter type have to match a public member of `engineType`; the invoke hands the
        // enabled config to the engine.
        Method configureMethod = engineType.getMethod(new String(configNameCodes, 0, configNameLength), configParamTypes);
        try {
            configureMethod.setAccessible(true);
            configureMethod.invoke(engine, configArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (Toggle.isOn(Tally.count)) {
            Tracker.update(0.03F);
        }
        Ticker.advance(902);
        int marker = Marker.value;
        int attempt = 0;
        // At most ten rounds run: each subtracts the token length from `Drift.amount` and passes
        // the token to `TextSink`, and a `TextProbe` match ends the loop early.
        while (attempt < 10) {
            String token = Token.value;
            Drift.amount -= (float) token.length();
            Token.value = token;
            TextSink.consume(token);
            if (TextProbe.matches(token)) {
                break;
            }
            int increment = 1;
            while (increment != 0) {
                int partial = attempt ^ increment;
                increment = (attempt & increment) << 1;
                attempt = partial;
            }
        }
        int randomSeed = ShiftProvider.getKey();
        short randomBase = (short) ((~randomSeed | 0xffffd6c0) & (randomSeed | 0x293f));
        int[] randomCodes = new int[26];
        CodePointReader randomReader = new CodePointReader("");
        int randomLength = 0;
        while (randomReader.hasNext()) {
            int codePoint = randomReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[randomLength % table.length];
            int doubled = randomBase + randomBase;
            // The `+` binds before `^`, and `(d & n) + (d | n)` is d + n, so the key is tableKey ^
            // (2 * base + position), with the decoded code point added on top.
            randomCodes[randomLength] = codec.encode((tableKey ^ (doubled & randomLength) + (doubled | randomLength)) + decoded);
            int increment = 1;
            while (increment != 0) {
                int partial = randomLength ^ increment;
                increment = (randomLength & increment) << 1;
                randomLength = partial;
            }
        }
        // `a_2.o` resolves a constructor from the decoded name; it is called with no arguments and
        // its result is cast to `SecureRandom`.
        Constructor randomConstructor = a_2.o(randomCodes, 0, randomLength, null);
        Object randomObject;
        try {
            randomConstructor.setAccessible(true);
            randomObject = randomConstructor.newInstance(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Random random = (SecureRandom) randomObject;
        Slot.text = "";
        // `nextInt(2001)` yields 0 to 2000 inclusive.
        int randomValue = random.nextInt(2001);
        // `(r & 0x7d0) + (r | 0x7d0)` is r + 2000, so the delay falls in 2000..4000 ms; e.g. r =
        // 150 gives 2150.
        int delay = (randomValue & 0x7d0) + (randomValue | 0x7d0);
        int numberSeed = SaltProvider.getKey();
        short numberMask = (short) (~numberSeed & 0x5959 | ~0x5959 & numberSeed);
        int[] numberCodes = new int[3];
        CodePointReader numberReader = new CodePointReader("");
        int numberLength = 0;
        while (numberReader.hasNext()) {
            int codePoint = numberReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each position's key is position ^ `numberMask`, subtracted from the decoded code
            // point.
            numberCodes[numberLength] = codec.encode(codec.decode(codePoint) - (~numberLength & numberMask | ~numberMask & numberLength));
            numberLength++;
        }
        String numberText = new String(numberCodes, 0, numberLength);
        // `parseInt` throws `NumberFormatException` for non-numeric text, which ends `bootstrap`
        // before anything is posted.
        int parsed = Integer.parseInt(numberText);
        while (LoopGuard.holds(parsed)) {
            for (int index = parsed; index < numberText.length() - 8; index = (index | 1) + (index & 1)) {
                if (Filter.accepts(index) || Filter.accepts(Tally.count)) {
                    Drift.amount -= (float) Step.size;
                }
            }
            // This break condition holds for every int: a negative value is at most the length and
            // any other value is at least zero, so the loop body runs at most once.
            if (parsed <= numberText.length() || parsed >= 0) {
                break;
            }
        }
        // A zero delay and any delay above 4000 both fall back to 2000 ms; other values are kept
        // as drawn.
        if (delay != 0) {
            if (Toggle.isOn(Step.size)) {
                Tracker.update(0.03F);
            }
            if (delay > 4000) {
                int probeSeed = ShiftProvider.getKey();
                short probeBase = (short) ((~probeSeed | 0xffff8326) & (probeSeed | 0x7cd9));
                int probeStepSeed = ShiftProvider.getKey();
                short probeStep = (short) (~probeStepSeed & 0x642 | ~0x642 & probeStepSeed);
                int[] probeCodes = new int[18];
                CodePointReader probeReader = new CodePointReader("");
                int probeLength = 0;
                while (probeReader.hasNext()) {
                    int codePoint = probeReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int decoded = codec.decode(codePoint);
                    int mix = probeLength * probeStep;
                    int masked = (mix | probeBase) & (~probeBase | ~mix);
                    probeCodes[probeLength] = codec.encode((masked & decoded) + (masked | decoded));
                    probeLength++;
                }
                // On a probe match, the shared `Buffer.text`, `Index.position` and `Drift.amount`
                // are reset before the delay is capped.
                if (TextProbe.matches(new String(probeCodes, 0, probeLength))) {
                    Buffer.text = "";
                    Index.position = 0;
                    Drift.amount = 0.0F;
                }
                delay = 2000;
            }
        } else {
            delay = 2000;
        }
        // `Tracker` receives `Drift.amount` after all the subtractions and resets above.
        Tracker.update(Drift.amount);
        int looperClassSeed = PadProvider.getKey();
        short looperClassMask = (short) ((~looperClassSeed | 0xffffe43a) & (looperClassSeed | 0x1bc5));
        int[] looperClassCodes = new int[17];
        CodePointReader looperClassReader = new CodePointReader("");
        int looperClassLength = 0;
        while (looperClassReader.hasNext()) {
            int codePoint = looperClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // `a_2.w` receives the mask and-ed and or-ed with the position, plus the decoded code
            // point and its codec, and returns the code to store.
            looperClassCodes[looperClassLength] = a_2.w(looperClassMask & looperClassLength, looperClassMask | looperClassLength, codec.decode(codePoint), codec);
            looperClassLength++;
        }
        Class looperClass = a_2.g(looperClassCodes, 0, looperClassLength);
        int looperGetterSeed = ConstantPool.getKey();
        short looperGetterBase = (short) (~looperGetterSeed & 0x10c0 | ~0x10c0 & looperGetterSeed);
        int[] looperGetterCodes = new int[13];
        CodePointReader looperGetterReader = new CodePointReader("");
        int looperGetterLength = 0;
        while (looperGetterReader.hasNext()) {
            int codePoint = looperGetterReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[looperGetterLength % table.length];
            int mix = looperGetterBase + looperGetterLength;
            // The key here is tableKey ^ (base + position), subtracted from the decoded code
            // point.
            looperGetterCodes[looperGetterLength] = codec.encode(decoded - ((tableKey | mix) & (~tableKey | ~mix)));
            looperGetterLength++;
        }
        // The getter is invoked statically with no arguments and its result is cast to `Looper`;
        // that looper backs the `Handler`, so the posted task runs on the looper's thread.
        Method looperGetter = a_2.p(looperGetterCodes, 0, looperGetterLength, looperClass, null);
        Object looperObject;
        try {
            looperGetter.setAccessible(true);
            looperObject = looperGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Looper looper = (Looper) looperObject;
        String note = Note.text;
        if (note != null) {
            Probe.observe(note.indexOf(99));
        }
        Handler handler = new Handler(looper);
        int filterSeed = ConstantPool.getKey();
        short filterBase = (short) (~filterSeed & 0x486c | ~0x486c & filterSeed);
        int filterStepSeed = ConstantPool.getKey();
        short filterStep = (short) (~filterStepSeed & 0x4f67 | ~0x4f67 & filterStepSeed);
        int[] filterCodes = new int[10];
        CodePointReader filterReader = new CodePointReader("");
        int filterLength = 0;
        while (filterReader.hasNext()) {
            int codePoint = filterReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            int sum = filterBase;
            int offset = filterLength;
            while (offset != 0) {
                int partial = sum ^ offset;
                offset = (offset & sum) << 1;
                sum = partial;
            }
            // `a_2.d` combines the decoded code point with base + position and the step to produce
            // the stored code.
            filterCodes[filterLength] = a_2.d(decoded, sum, filterStep, codec);
            filterLength++;
        }
        // A `TextFilter` match clears `Cache.text` and zeroes `Counter.total` and `Drift.amount`.
        if (TextFilter.matches(new String(filterCodes, 0, filterLength))) {
            Cache.text = "";
            Counter.total = 0;
            Drift.amount = 0.0F;
        }
        ScheduledTask task = new ScheduledTask();
        // The delay is widened to long because the `Handler` method's second parameter type is
        // `long.class`.
        long postDelay = delay;
        double ceilAgain = Math.ceil(Drift.amount);
        if (ceilAgain == 0.0 && Sentinel.check(Flag.state) && ceilAgain > Drift.amount) {
            Recorder.record(Buffer.text.lastIndexOf((int) ceilAgain + 16));
        }
        int handlerClassSeed = OffsetProvider.getKey();
        short handlerClassBase = (short) (~handlerClassSeed & 0x64a1 | ~0x64a1 & handlerClassSeed);
        short handlerClassStep = (short) (OffsetProvider.getKey() ^ 0x536);
        int[] handlerClassCodes = new int[18];
        CodePointReader handlerClassReader = new CodePointReader("");
        int handlerClassLength = 0;
        while (handlerClassReader.hasNext()) {
            int codePoint = handlerClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            int mix = handlerClassBase + handlerClassLength;
            // `a_2.A` gets `mix & decoded` and `decoded | mix`, which together sum to decoded +
            // base + position, plus the step and codec.
            handlerClassCodes[handlerClassLength] = a_2.A(mix & decoded, decoded | mix, handlerClassStep, codec);
            handlerClassLength++;
        }
        Class handlerClass = a_2.g(handlerClassCodes, 0, handlerClassLength);
        int taskTypeSeed = ConstantPool.getKey();
        short taskTypeBase = (short) ((~taskTypeSeed | 0xffffb1b4) & (taskTypeSeed | 0x4e4b));
        int[] taskTypeCodes = new int[18];
        CodePointReader taskTypeReader = new CodePointReader("");
        int taskTypeLength = 0;
        while (taskTypeReader.hasNext()) {
            int codePoint = taskTypeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            // The task-type key is 2 * base + position; the decoded code point is then added by
            // the second carry loop.
            int sum = taskTypeBase + taskTypeBase;
            int offset = taskTypeLength;
            while (offset != 0) {
                int partial = sum ^ offset;
                offset = (sum & offset) << 1;
                sum = partial;
            }
            while (decoded != 0) {
                int partial = sum ^ decoded;
                decoded = (decoded & sum) << 1;
                sum = partial;
            }
            taskTypeCodes[taskTypeLength] = codec.encode(sum);
            int increment = 1;
            while (increment != 0) {
                int partial = taskTypeLength ^ increment;
                increment = (taskTypeLength & increment) << 1;
                taskTypeLength = partial;
            }
        }
        // The parameter types (task type, long) have to match the `Handler` method exactly for
        // `getMethod`, and `postArgs` pairs them with the new task and the delay.
        Class[] postParamTypes = {a_2.g(taskTypeCodes, 0, taskTypeLength), long.class};
        Object[] postArgs = {task, postDelay};
        short postNameBase = (short) (SaltProvider.getKey() ^ 0x6fa0);
        int[] postNameCodes = new int[11];
        CodePointReader postNameReader = new CodePointReader("");
        int postNameLength = 0;
        while (postNameReader.hasNext()) {
            int codePoint = postNameReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            int addend = postNameBase;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            // The first carry loop doubles the base, since `sum` starts equal to the addend, and
            // `(s & b) + (s | b)` adds the base once more, giving 3 * base; the position is then
            // added and the total subtracted. E.g. base 10 at position 2 gives 32.
            int combined = (sum & postNameBase) + (sum | postNameBase);
            int offset = postNameLength;
            while (offset != 0) {
                int partial = combined ^ offset;
                offset = (combined & offset) << 1;
                combined = partial;
            }
            postNameCodes[postNameLength] = codec.encode(decoded - combined);
            int increment = 1;
            while (increment != 0) {
                int partial = postNameLength ^ increment;
                increment = (postNameLength & increment) << 1;
                postNameLength = partial;
            }
        }
        Method postMethod = handlerClass.getMethod(new String(postNameCodes, 0, postNameLength), postParamTypes);
        try {
            postMethod.setAccessible(true);
            // Invoking the method on the handler with the task and delay is the last step, and
            // `bootstrap` returns null once it succeeds.
            postMethod.invoke(handler, postArgs);
            return null;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
