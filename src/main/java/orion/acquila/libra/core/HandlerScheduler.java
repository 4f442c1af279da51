/*
 * Marks a fresh TamperFlags as app-tampered, hands it to a DeviceReporter, then schedules a
 * ServiceStarter2 on a Handler with a random delay of 2000 to 4000. Every class and method on this
 * path is found by reflection from a name rebuilt character by character: a StringCursor yields
 * raw codes, Strategy.forCode picks how each code is mapped, and a key-mixed offset gives the
 * final code point. dispatch does this work only when its selector passes a modulus check, and run
 * supplies that selector. The interleaved side calls on Globals.ratio and other static counters do
 * not feed the values the main path uses.
 */
package orion.acquila.libra.core;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

public class HandlerScheduler {
    public static double threshold = 0.0;

    /**
     * Returns a string from DatabaseWriteTask2.decodeString with two 16-bit keys. The first key is
     * the low half of mask1 XOR key3, because (~a | ~b) & (b | a) equals a ^ b. The second key is
     * the low half of mask2 XOR key4. mask2 is key2 XOR 0x690e3188, because 0x690e3188 and
     * 0x96f1ce77 are bitwise complements.
     */
    public static String buildToken() {
        int mask1 = MersenneTwister.nextInt() ^ 0x39504ceb;
        int key2 = RandomSource3.nextInt();
        int mask2 = ~key2 & 0x690e3188 | 0x96f1ce77 & key2;
        int key3 = ConstantPool.getKey();
        int key4 = ConstantPool.getKey();
        return DatabaseWriteTask2.decodeString("", (short) ((~mask1 | ~key3) & (key3 | mask1)), (short) ((~mask2 | ~key4) & (key4 | mask2)));
    }

    public static void run() throws Throwable {
        // This fixed selector must pass dispatch's modulus check for any work to happen; otherwise
        // run does nothing and returns normally.
        dispatch(6140);
    }

    /**
     * Every path that completes returns null; the selector only decides whether the scheduling
     * runs. A NoSuchMethodException from getMethod or a ClassNotFoundException from Class.forName
     * propagates as is. An exception thrown inside an invoked method is rethrown as its own cause
     * rather than as InvocationTargetException.
     */
    public static Object dispatch(int selector, Object... args) throws Throwable {
        // A selector whose remainder, modulo the pool key mixed with 0x1b01ea8, is not 5 skips
        // everything, including the tamper report. Java's remainder takes the sign of the
        // dividend, so a negative selector gives zero or less and never passes.
        if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) != 5) {
            return null;
        }
        float val = Globals.ratio;
        if (Math.random() == Math.ceil(val)) {
            CertificateHasher.limit = (int) (Counter2.count - (val * 2.0F - State2.count));
        }
        TamperFlags flags = new TamperFlags();
        if (ApiResponse.isInfinite(Globals.ratio)) {
            RatioSink.accept(Globals.ratio);
            AttestationResult.mixSeed(Globals.ratio + 1.0F);
        }
        // The flag is set unconditionally, before the reporter is found, so the object the
        // reporter receives always carries the tampered mark.
        flags.setAppTampered(true);
        String str = TamperGuard.statusMessage;
        if (str != null) {
            DecryptingInputStream.bytesRead = str.hashCode();
        }

        // Resolve the reporter class and its static accessor.
        int key1 = MersenneTwister.nextInt();
        short classKey = (short) ((~key1 | 0xffffa1b2) & (key1 | 0x5e4d));
        // The buffer holds at most 25 decoded codes; a longer encoded name would throw
        // ArrayIndexOutOfBoundsException.
        int[] classChars = new int[25];
        StringCursor classCursor = new StringCursor("");
        int classLength = 0;
        while (classCursor.hasNext()) {
            int rawChar = classCursor.readChar();
            Strategy strat = Strategy.forCode(rawChar);
            int off = strat.offsetOf(rawChar);
            short[] keyTable = ReceiverRegistrar.keyTable;
            // Because + binds tighter than ^, the key-table entry for this position (index modulo
            // table length) is XORed with 2 * classKey + classLength, and then the strategy offset
            // is added.
            classChars[classLength] = strat.mapChar((keyTable[classLength % keyTable.length] ^ classKey + classKey + classLength) + off);
            // (n | 1) + (n & 1) equals n + 1 for both parities: 4 gives 5 + 0 and 5 gives 5 + 1.
            classLength = (classLength | 1) + (classLength & 1);
        }
        Class reporterClass = a_2.g(classChars, 0, classLength);
        int key3 = ConstantPool.getKey();
        short getterKey = (short) (~key3 & 0x5b16 | ~0x5b16 & key3);
        int[] getterChars = new int[2];
        StringCursor getterCursor = new StringCursor("");
        int getterLength = 0;
        while (getterCursor.hasNext()) {
            int rawChar = getterCursor.readChar();
            Strategy strat = Strategy.forCode(rawChar);
            getterChars[getterLength] = strat.mapChar(strat.offsetOf(rawChar) - (getterKey ^ getterLength));
            getterLength = (getterLength | 1) + (getterLength & 1);
        }
        Method method1 = a_2.p(getterChars, 0, getterLength, reporterClass, null);
        Object result;
        try {
            method1.setAccessible(true);
            // A null receiver means the getter must be static and take no arguments. Its result is
            // cast to DeviceReporter below, so any other return type fails with
            // ClassCastException.
            result = method1.invoke(null, (Object[]) null);
        } catch (InvocationTargetException e) {
            // Unwrapping keeps the invoked method's own exception type visible to callers of run.
            throw e.getCause();
        }
        DeviceReporter reporter = (DeviceReporter) result;
        float val2 = Globals.ratio;
        if (DatabaseClearTask3.isAboveThreshold(val2 - val2)) {
            float f = Globals.ratio;
            PinCallbackHandler.setLastCode(new Float(f).intValue() % 13);
        }

        // Resolve the reporter interface and hand the tamper flags to it.
        int key4 = RandomSource.nextInt2();
        short s5 = (short) (~key4 & ~0x7884 | 0x7884 & key4);
        int key5 = RandomSource.nextInt2();
        short s6 = (short) (~key5 & ~0x6393 | 0x6393 & key5);
        int[] chars = new int[25];
        StringCursor iter = new StringCursor("");
        int i2 = 0;
        while (iter.hasNext()) {
            int c = iter.readChar();
            Strategy strategy = Strategy.forCode(c);
            int offset = strategy.offsetOf(c);
            int product = i2 * s6;
            // (~s5 | ~product) & (product | s5) is s5 XOR product, so each code is the strategy
            // offset plus s5 ^ (index * s6).
            chars[i2] = strategy.mapChar(((~s5 | ~product) & (product | s5)) + offset);
            int inc = 1;
            // This carry loop adds inc to i2 without using +. For i2 = 3, the passes give 2 with
            // carry 2, then 0 with carry 4, then 4 with carry 0, ending at 4.
            while (inc != 0) {
                int xor = i2 ^ inc;
                inc = (inc & i2) << 1;
                i2 = xor;
            }
        }
        Class reporterInterface = a_2.g(chars, 0, i2);
        // The reporter method's single parameter type comes from a separately decoded class name.
        // It must match a public method signature, or getMethod throws NoSuchMethodException.
        Class[] classes = {Class.forName(LocationTask.decodeStringAlt("", (short) (ValueCache.getCachedValue() ^ 0xffffd769)))};
        Object[] methodArgs = {flags};
        short cipherVal = (short) (RandomSource3.nextInt() ^ 0x6bf8);
        int[] nameChars = new int[2];
        StringCursor cursor = new StringCursor("");
        int charIndex = 0;
        while (cursor.hasNext()) {
            int currentChar = cursor.readChar();
            Strategy selectedStrategy = Strategy.forCode(currentChar);
            int basePosition = selectedStrategy.offsetOf(currentChar);
            short[] keyTable = ReceiverRegistrar.keyTable;
            short secretKey = keyTable[charIndex % keyTable.length];
            int step1 = cipherVal;
            int step = charIndex;
            // Adds charIndex to cipherVal by XOR and carry, so the key at position 2 is cipherVal
            // + 2.
            while (step != 0) {
                int sum = step1 ^ step;
                step = (step1 & step) << 1;
                step1 = sum;
            }
            // step1 & ~secretKey | ~step1 & secretKey is step1 XOR the key-table entry, and this
            // is subtracted from the strategy offset.
            nameChars[charIndex] = selectedStrategy.mapChar(basePosition - (step1 & ~secretKey | ~step1 & secretKey));
            int inc = 1;
            while (inc != 0) {
                int xor = charIndex ^ inc;
                inc = (inc & charIndex) << 1;
                charIndex = xor;
            }
        }
        Method method2 = reporterInterface.getMethod(new String(nameChars, 0, charIndex), classes);
        try {
            method2.setAccessible(true);
            // Called on the reporter instance, with the tamper flags as the only argument.
            method2.invoke(reporter, methodArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        float val1 = Globals.ratio;
        if (DatabaseClearTask3.isAboveThreshold(val1 - val1)) {
            float f = Globals.ratio;
            PinCallbackHandler.setLastCode(new Float(f).intValue() % 13);
        }
        // The risk report runs only after the reporter call has returned without throwing.
        Delay.reportRisk(904);
        if (Checker2.check(ScaleSettings.label)) {
            LabelBuilder.buildLabel(TamperGuard.statusMessage);
        }
        Random rand = new Random();
        if (Math.random() * 100.0 < 0.0) {
            ConfigEntity.wrapOffset(PathUtils3.sequence * Globals.ratio);
        }
        // nextInt(2001) returns 0 to 2000, so the delay is 2000 to 4000 inclusive. It is later
        // passed as the long argument when the starter is posted.
        int delay1 = rand.nextInt(2001) + 2000;
        String ghostName = ReflectiveTask2.name;
        // Only an empty ReflectiveTask2.name triggers building the two decoded strings and passing
        // the name to RecordReader.configure.
        if (ghostName.isEmpty()) {
            int ky = PcgRandom.getInt();
            short y1 = (short) (~ky & 0x669f | ~0x669f & ky);
            short keyValue = (short) (PcgRandom.getInt() ^ 0x7522);
            int[] symbols = new int[8];
            StringCursor patternCursor = new StringCursor("");
            int idx1 = 0;
            while (patternCursor.hasNext()) {
                int rawChar = patternCursor.readChar();
                Strategy strat = Strategy.forCode(rawChar);
                symbols[idx1] = a_2.y(y1, idx1, strat.offsetOf(rawChar), keyValue, strat);
                idx1 = (idx1 & 1) + (idx1 | 1);
            }
            String pattern = new String(symbols, 0, idx1);
            int key8 = ValueCache.getCachedValue();
            short y2 = (short) (~key8 & ~0x426a | 0x426a & key8);
            short y3 = (short) (ValueCache.getCachedValue() ^ 0xffffd935);
            int[] chars2 = new int[10];
            StringCursor iterator = new StringCursor("");
            int i2222 = 0;
            while (iterator.hasNext()) {
                int c = iterator.readChar();
                Strategy strat = Strategy.forCode(c);
                int offset = strat.offsetOf(c);
                int temp4 = y2;
                int temp1 = i2222;
                while (temp1 != 0) {
                    int tempXor = temp4 ^ temp1;
                    temp1 = (temp4 & temp1) << 1;
                    temp4 = tempXor;
                }
                chars2[i2222] = a_2.A(temp4 & offset, temp4 | offset, y3, strat);
                int stepInner = 1;
                while (stepInner != 0) {
                    int xorInner = i2222 ^ stepInner;
                    stepInner = (stepInner & i2222) << 1;
                    i2222 = xorInner;
                }
            }
            ghostName.replaceAll(pattern, new String(chars2, 0, i2222));
            RecordReader.configure(ghostName);
        }

        // Resolve the class providing the target looper.
        short mixA = (short) (KeyTable.getKeyInt() ^ 0x6ea2);
        int[] finalChars = new int[17];
        StringCursor scan = new StringCursor("");
        int myIndex = 0;
        while (scan.hasNext()) {
            int c = scan.readChar();
            Strategy strat = Strategy.forCode(c);
            int offset = strat.offsetOf(c);
            // temp starts at 2 * mixA and the loop adds myIndex, so position 3 uses 2 * mixA + 3.
            int temp = mixA + mixA;
            int keepIdx = myIndex;
            while (keepIdx != 0) {
                int bXor = temp ^ keepIdx;
                keepIdx = (temp & keepIdx) << 1;
                temp = bXor;
            }
            // AND plus OR of two ints equals their sum, so this is temp + offset.
            finalChars[myIndex] = strat.mapChar((temp & offset) + (offset | temp));
            int adjust = 1;
            while (adjust != 0) {
                int xResult = myIndex ^ adjust;
                adjust = (myIndex & adjust) << 1;
                myIndex = xResult;
            }
        }
        Class hiddenClass = a_2.g(finalChars, 0, myIndex);
        int ky = RandomSource.nextInt2();
        short z1 = (short) (~ky & ~0x6980 | 0x6980 & ky);
        int[] resolvedChars = new int[13];
        StringCursor walker = new StringCursor("");
        int index = 0;
        while (walker.hasNext()) {
            int key10 = walker.readChar();
            Strategy picker = Strategy.forCode(key10);
            int scrambleValue = picker.offsetOf(key10);
            // ltmp becomes 3 * z1 after the first loop and 3 * z1 + index after the second; that
            // total is subtracted from the strategy offset.
            int ltmp = z1 + z1;
            int rtmp = z1;
            while (rtmp != 0) {
                int tx1 = ltmp ^ rtmp;
                rtmp = (ltmp & rtmp) << 1;
                ltmp = tx1;
            }
            int idxcopy = index;
            while (idxcopy != 0) {
                int ntemp = ltmp ^ idxcopy;
                idxcopy = (ltmp & idxcopy) << 1;
                ltmp = ntemp;
            }
            resolvedChars[index] = picker.mapChar(scrambleValue - ltmp);
            int adjustIdx = 1;
            while (adjustIdx != 0) {
                int adjVal = index ^ adjustIdx;
                adjustIdx = (index & adjustIdx) << 1;
                index = adjVal;
            }
        }
        Method method3 = a_2.p(resolvedChars, 0, index, hiddenClass, null);
        Object result07;
        try {
            method3.setAccessible(true);
            // The decoded static, no-argument method must return a Looper. The Handler is bound to
            // that looper, so the posted starter runs on that looper's thread.
            result07 = method3.invoke(null, (Object[]) null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Looper logic = (Looper) result07;
        if (Math.random() * 100.0 < 0.0) {
            AppBootstrap.callCount = RetryState.retryCount - (State2.count * 2 - RetryState.retryCount);
        }
        Handler handler = new Handler(logic);
        ConfigEntity.wrapOffset(0.0F);
        ServiceStarter2 starter = new ServiceStarter2();
        long duration = delay1;
        if (Bootstrap9.tag != null) {
            Counter2.count = NameHolder.name.hashCode();
        }

        // Post the starter on the handler after the random delay.
        int ky2 = RandomSource3.nextInt();
        short m1 = (short) (~ky2 & 0x7f1a | ~0x7f1a & ky2);
        int[] jchars = new int[18];
        StringCursor looker = new StringCursor("");
        int pos = 0;
        while (looker.hasNext()) {
            int tmp = looker.readChar();
            Strategy bridge = Strategy.forCode(tmp);
            int offsetX = bridge.offsetOf(tmp);
            int shiftFlag = m1;
            // merge3 starts equal to m1 and the loop adds m1 once, leaving 2 * m1 at every
            // position.
            int merge3 = shiftFlag;
            while (shiftFlag != 0) {
                int partial = merge3 ^ shiftFlag;
                shiftFlag = (shiftFlag & merge3) << 1;
                merge3 = partial;
            }
            jchars[pos] = a_2.w(merge3 & pos, merge3 | pos, offsetX, bridge);
            int tail1 = 1;
            while (tail1 != 0) {
                int tailVal = pos ^ tail1;
                tail1 = (pos & tail1) << 1;
                pos = tailVal;
            }
        }
        Class handlerClass = a_2.g(jchars, 0, pos);
        int keyA = ValueCache.getCachedValue();
        short finalKeyM = (short) (~keyA & ~0x1f9 | 0x1f9 & keyA);
        int[] postChars = new int[18];
        StringCursor cursorPost = new StringCursor("");
        int pidx = 0;
        while (cursorPost.hasNext()) {
            int cp = cursorPost.readChar();
            Strategy strat = Strategy.forCode(cp);
            // Unlike the carry loops above, this loop advances with pidx++. The buffer holds at
            // most 18 codes.
            postChars[pidx] = PathIndexUtil.mapCharAtSum(finalKeyM, pidx, strat.offsetOf(cp), strat);
            pidx++;
        }
        // The posting method is matched by a decoded class followed by long, which lines up with
        // the starter and the boxed delay in postArgs.
        Class[] paramTypes = {a_2.g(postChars, 0, pidx), long.class};
        Object[] postArgs = {starter, duration};
        short firePatch = (short) (PcgRandom.getInt() ^ 0x2b2d);
        int keyFire = PcgRandom.getInt();
        short adjMask = (short) ((~keyFire | 0xfffff8c8) & (keyFire | 0x737));
        int[] fireChars = new int[11];
        StringCursor fireIt = new StringCursor("");
        int ix = 0;
        while (fireIt.hasNext()) {
            int fc = fireIt.readChar();
            Strategy fs = Strategy.forCode(fc);
            fireChars[ix] = PathIndexUtil.mapCharAtOffset(firePatch, ix, fs.offsetOf(fc), adjMask, fs);
            ix++;
        }
        Method method4 = handlerClass.getMethod(new String(fireChars, 0, ix), paramTypes);
        try {
            method4.setAccessible(true);
            // Called on the handler built from the resolved looper; dispatch then returns null
            // whatever the invoked method returns.
            method4.invoke(handler, postArgs);
            return null;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
