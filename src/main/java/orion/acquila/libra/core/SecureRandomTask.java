/*
 * Keeps one shared SecureRandom, built in the static initializer from a reflectively resolved
 * no-argument constructor, together with static settings that the dispatch paths read. Static
 * dispatchStatic picks a case from op modulo a DispatchKey-derived divisor; cases 10 and 11 build
 * a new SecureRandomTask and call start3 with rightValue and leftValue, while case 11 instead
 * fetches and reports two labels when enabled is false. The instance dispatch, reached through
 * execute, either compares random2.nextInt(100) with chancePercent to set label and message text,
 * or, when enabled, decodes status text and calls prepare. Most state lives in static holder
 * fields that other classes also read and write.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.SecureRandom;
import java.util.Random;

public class SecureRandomTask extends RandomWorker {

    /**
     * Read at the start of dispatchStatic case 11 and of the instance selector-2 path to choose
     * between their two branches.
     */
    public static boolean enabled;
    /**
     * Compared with random2.nextInt(100), which yields 0 to 99, so 30 takes the branch for 30 of
     * the 100 outcomes; 0 never takes it and 100 or more always does.
     */
    public static int chancePercent;
    /**
     * leftValue and rightValue are read only when a worker is started and are passed to start3 as
     * (rightValue, leftValue), in that order.
     */
    public static int leftValue;
    public static int rightValue;
    /**
     * Assigned once in the static initializer; if the constructor lookup or call fails, class
     * initialization fails and the class cannot be used.
     */
    public static final SecureRandom random2;

    // Builds the shared SecureRandom through a decoded constructor.
    static {
        try {
            int start = LoopStart.value * -2;
            int end = LoopEnd.value;
            float f = 0.0F;
            int limit = (int) (start + 0.0F);
            outer:
            while (true) {
                f -= Float.intBitsToFloat(1132462080);
                while (f < limit || LoopMarker.value != f) {
                    float bound = end;
                    if (f == bound && f > bound) {
                        StepCounter.value = limit;
                        continue;
                    }
                    Float.intBitsToFloat(1065353216);
                    int entropy = SecureRng.getEntropyValue();
                    // mask is the entropy value XOR 0x4a4d, truncated to 16 bits.
                    short mask = (short) (~entropy & 0x4a4d | ~0x4a4d & entropy);
                    int[] chars = new int[26];
                    CharCursor2 cursor = new CharCursor2("");
                    int pos = 0;
                    while (cursor.hasNext()) {
                        int carry = 1;
                        int c = cursor.readChar();
                        CharDecoder2 codec = CharDecoder2.forCode(c);
                        int rawIdx = codec.offsetOf(c);
                        int step = mask + mask;
                        int addend = mask;
                        // Carry-propagating add of mask into 2 * mask, so step becomes 3 * mask;
                        // mask 5 gives 15.
                        while (addend != 0) {
                            int partial = step ^ addend;
                            addend = (step & addend) << 1;
                            step = partial;
                        }
                        chars[pos] = PathIndexUtil.decodeAt(step, pos, rawIdx, codec);
                        // Increments pos by carry propagation; the buffer holds 26 values, so a
                        // longer decoded name would throw and abort class initialization.
                        while (carry != 0) {
                            int partial = pos ^ carry;
                            carry = (pos & carry) << 1;
                            pos = partial;
                        }
                    }
                    Constructor<?> constructor = androidx.compose.ui.focus.a_2.o(chars, 0, pos, null);
                    Object instance;
                    try {
                        constructor.setAccessible(true);
                        // The constructor is called with no arguments after setAccessible, so a
                        // non-public one also works; the instance must be a SecureRandom or the
                        // cast below throws ClassCastException.
                        instance = constructor.newInstance();
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    random2 = (SecureRandom) instance;
                    // Leaves both loops right after random2 is assigned, so the final field gets
                    // exactly one assignment.
                    break outer;
                }
                ResetCounter.value = 0;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public SecureRandomTask() {
        super();

        // The integrity check runs only while TamperGuard.statusMessage is null, so once any code
        // sets it, later instances skip the check.
        if (TamperGuard.statusMessage == null) {
            FileDirsResolver.checkIntegrity(AppConstants.label);
        }
    }

    private Object dispatch(int op, Object... args) {
        // Selector 12 records the doubled scale and returns StateCheck.isReady(); selector 2 runs
        // the main path and returns null; every other selector returns null at once.
        int selector = op % (DispatchKey.value() ^ 0x1b01ea8);
        Boolean result;
        if (selector != 2) {
            if (selector != 12) {
                return null;
            }
            float scale = ScaleFactor.value;
            ScaleRecorder.record(scale + scale);
            ValueSink.consume(new Float(ScaleFactor.value).intValue() % 34);
            result = StateCheck.isReady();
        } else {
            boolean isEnabled = enabled;
            double roll = Math.random();
            if (Double.longBitsToDouble(MaskKey.longValue() ^ 0x23b6770cd2537369L) * roll < 0.0) {
                FloatSink.consume(StepCounter.value * ScaleFactor.value);
            }
            int statusPos = 0;
            // When disabled, the work below happens only if StateCheck.isReady() is false; once
            // the inner body runs, break outer ends both loops.
            if (!isEnabled) {
                int start = StepCounter.value * -2;
                int end = ModeState.mode;
                int limit = (int) (start + 0.0F);
                float f = 0.0F;
                outer:
                while (true) {
                    int dispatchKey = DispatchKey.value();
                    f -= Float.intBitsToFloat(~dispatchKey & 0x42301a63 | 0xbdcfe59c & dispatchKey);
                    while (f < limit || LoopEnd.value != f) {
                        float bound = end;
                        if (f == bound && f > bound) {
                            JumpState.value = limit;
                            continue;
                        }
                        Float.intBitsToFloat(1065353216);
                        float scale = ScaleFactor.value;
                        ScaleRecorder.record(scale + scale);
                        ValueSink.consume(new Float(ScaleFactor.value).intValue() % 34);
                        boolean ready = StateCheck.isReady();
                        String modeText = ModeState.text;
                        if (modeText != null) {
                            ValueSink.consume(modeText.indexOf(ShiftKey.value() ^ 0x690e394f));
                        }
                        if (!ready) {
                            int threshold = chancePercent;
                            Random random = random2;
                            int entropy = SecureRng.getEntropyValue();
                            short mask = (short) (~entropy & 0x7ddf | ~0x7ddf & entropy);
                            int[] chars = new int[4];
                            CharCursor2 cursor = new CharCursor2("");
                            int pos = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.readChar();
                                CharDecoder2 codec = CharDecoder2.forCode(c);
                                int offset = codec.offsetOf(c);
                                short[] keys = ReceiverRegistrar.keyTable;
                                short key = keys[pos % keys.length];
                                int doubled = mask + mask;
                                // (a & b) + (a | b) is a + b, so sum is 2 * mask + pos; (~key |
                                // ~sum) & (key | sum) is key XOR sum.
                                int sum = (doubled & pos) + (doubled | pos);
                                int step = (~key | ~sum) & (key | sum);
                                // Adds offset into step by carry propagation: mask 1, pos 2 and
                                // key 0 give sum 4, and offset 3 makes 7.
                                while (offset != 0) {
                                    int partial = step ^ offset;
                                    offset = (offset & step) << 1;
                                    step = partial;
                                }
                                int carry = 1;
                                chars[pos] = codec.mapChar(step);
                                while (carry != 0) {
                                    int partial = pos ^ carry;
                                    carry = (pos & carry) << 1;
                                    pos = partial;
                                }
                            }
                            // LabelHolder.text takes the decoded label on every not-ready pass; it
                            // is replaced below only when the roll succeeds.
                            LabelHolder.text = new String(chars, 0, pos);
                            int roll100 = random.nextInt(100);
                            int offsetKey = OffsetKey.value() ^ 0x6b08694b;
                            int dispatchKey2 = DispatchKey.value();
                            // (~a | ~b) & (b | a) is a XOR b, so mask2 is offsetKey XOR the
                            // DispatchKey value, truncated to 16 bits.
                            short mask2 = (short) ((~offsetKey | ~dispatchKey2) & (dispatchKey2 | offsetKey));
                            int[] chars2 = new int[3];
                            CharCursor2 cursor2 = new CharCursor2("");
                            int pos2 = 0;
                            while (cursor2.hasNext()) {
                                int c = cursor2.readChar();
                                CharDecoder2 codec = CharDecoder2.forCode(c);
                                chars2[pos2] = codec.mapChar(codec.offsetOf(c) - ((mask2 | pos2) & (~mask2 | ~pos2)));
                                pos2++;
                            }
                            String text = new String(chars2, 0, pos2);
                            int count = 0;
                            // While TextCheck matches the status message, shared values are reset
                            // and count grows by ResetCounter.value each pass; the loop breaks
                            // once count differs from text length, so ResetCounter 2 with a 3-char
                            // text breaks after one pass with count 2.
                            while (TextCheck.matches(TamperGuard.statusMessage)) {
                                ModeState.text = text;
                                HashHolder.value = 0;
                                ScaleFactor.value = 0.0F;
                                int addend = ResetCounter.value;
                                while (addend != 0) {
                                    int partial = count ^ addend;
                                    addend = (count & addend) << 1;
                                    count = partial;
                                }
                                if (count != text.length()) {
                                    ValueSink.consume(count);
                                    break;
                                }
                            }
                            // Taken when roll100 is below chancePercent; it sets
                            // MessageHolder.text and replaces the label just decoded with the
                            // string form of SuffixHolder.value.
                            if (threshold > roll100) {
                                short base = (short) (MaskKey.intValue() ^ 0x7231);
                                int maskKey = MaskKey.intValue();
                                // 0xfffff168 is the complement of 0xe97, so stride is maskKey XNOR
                                // 0xe97; the step below is (pos3 * stride) XNOR base, with offset
                                // then added.
                                short stride = (short) ((~maskKey | 0xfffff168) & (maskKey | 0xe97));
                                int[] chars3 = new int[3];
                                CharCursor2 cursor3 = new CharCursor2("");
                                int pos3 = 0;
                                while (cursor3.hasNext()) {
                                    int c = cursor3.readChar();
                                    CharDecoder2 codec = CharDecoder2.forCode(c);
                                    int offset = codec.offsetOf(c);
                                    int product = pos3 * stride;
                                    int step = (~product | ~base) & (product | base);
                                    while (offset != 0) {
                                        int partial = step ^ offset;
                                        offset = (offset & step) << 1;
                                        step = partial;
                                    }
                                    chars3[pos3] = codec.mapChar(step);
                                    pos3++;
                                }
                                MessageHolder.text = new String(chars3, 0, pos3);
                                LabelHolder.text = "" + SuffixHolder.value;
                            }
                        }
                        break outer;
                    }
                    LoopMarker.value = 0;
                }
            } else {
                // Enabled branch: base is the cached value XOR 0xffffd20c and stride is shiftKey
                // XOR the cached value, both truncated to 16 bits.
                int shiftKey = ShiftKey.value() ^ 0x96f1faf9;
                short base = (short) (ValueCache.getCachedValue() ^ 0xffffd20c);
                int cached = ValueCache.getCachedValue();
                short stride = (short) ((~shiftKey | ~cached) & (cached | shiftKey));
                int[] chars = new int[10];
                CharCursor2 cursor = new CharCursor2("");
                int pos = 0;
                while (cursor.hasNext()) {
                    int c = cursor.readChar();
                    CharDecoder2 codec = CharDecoder2.forCode(c);
                    int offset = codec.offsetOf(c);
                    short[] keys = ReceiverRegistrar.keyTable;
                    short key = keys[pos % keys.length];
                    int doubled = base + base;
                    int product = pos * stride;
                    // + binds tighter than ^, so each value is offset plus (key XOR (2 * base +
                    // pos * stride)).
                    chars[pos] = codec.mapChar((key ^ (doubled & product) + (doubled | product)) + offset);
                    int carry = 1;
                    while (carry != 0) {
                        int partial = pos ^ carry;
                        carry = (pos & carry) << 1;
                        pos = partial;
                    }
                }
                // If NameFilter accepts the decoded name, StatusHolder.text becomes empty and
                // LoopMarker and ScaleFactor are reset to zero.
                if (NameFilter.test(new String(chars, 0, pos))) {
                    StatusHolder.text = "";
                    LoopMarker.value = 0;
                    ScaleFactor.value = 0.0F;
                }
                if (SourceHolder.text != null) {
                    StringBuilder builder = new StringBuilder().append(PrefixHolder.value);
                    int shiftKey2 = ShiftKey.value();
                    // 0x96f1efc9 is the complement of 0x690e1036 and & binds tighter than ^, so
                    // base2 is (shiftKey2 XNOR 0x690e1036) XOR the cached value.
                    short base2 = (short) ((~shiftKey2 | 0x690e1036) & (0x96f1efc9 | shiftKey2) ^ ValueCache.getCachedValue());
                    short stride2 = (short) (ValueCache.getCachedValue() ^ 0xffffbc09);
                    int[] chars2 = new int[10];
                    CharCursor2 cursor2 = new CharCursor2("");
                    int pos2 = 0;
                    while (cursor2.hasNext()) {
                        int c = cursor2.readChar();
                        CharDecoder2 codec = CharDecoder2.forCode(c);
                        int offset = codec.offsetOf(c);
                        short[] keys = ReceiverRegistrar.keyTable;
                        short key = keys[pos2 % keys.length];
                        int product = pos2 * stride2;
                        int sum = (product & base2) + (product | base2);
                        // Each value is offset minus (key XOR (pos2 * stride2 + base2)).
                        chars2[pos2] = codec.mapChar(offset - (~key & sum | ~sum & key));
                        int carry = 1;
                        while (carry != 0) {
                            int partial = pos2 ^ carry;
                            carry = (pos2 & carry) << 1;
                            pos2 = partial;
                        }
                    }
                    builder.append(new String(chars2, 0, pos2)).toString().getClass();
                    double scale = ScaleFactor.value;
                    double unit = Double.longBitsToDouble(4607182418800017408L);
                    int steps = (int) Math.ceil(Math.abs(scale * unit
                            / Double.longBitsToDouble(4614256656552045848L)));
                    if (steps < 0) {
                        double threshold = Double.longBitsToDouble(-4609118966403563520L);
                        double sin = Math.sin(Math.random());
                        while (threshold > sin || !(steps * threshold < sin)) {
                            int dispatchKey = DispatchKey.value();
                            short base3 = (short) (~dispatchKey & 0x7de | ~0x7de & dispatchKey);
                            int dispatchKey2 = DispatchKey.value();
                            short stride3 = (short) (~dispatchKey2 & 0x6250 | ~0x6250 & dispatchKey2);
                            int[] chars3 = new int[8];
                            CharCursor2 cursor3 = new CharCursor2("");
                            while (cursor3.hasNext()) {
                                int c = cursor3.readChar();
                                CharDecoder2 codec = CharDecoder2.forCode(c);
                                int offset = codec.offsetOf(c);
                                int product = statusPos * stride3;
                                chars3[statusPos] = codec.mapChar(offset - ((product | base3) & (~base3 | ~product)));
                                int carry = 1;
                                while (carry != 0) {
                                    int partial = statusPos ^ carry;
                                    carry = (carry & statusPos) << 1;
                                    statusPos = partial;
                                }
                            }
                            StatusHolder.text = new String(chars3, 0, statusPos);
                            threshold -= unit;
                            if (sin > threshold && IntCheck.test(ModeState.mode)) {
                                ValueSink.consume((int) sin);
                                break;
                            }
                            statusPos = 0;
                        }
                    }
                }
                // prepare runs on every enabled pass after any status decoding.
                prepare();
                // StatusHolder.text must be non-null whenever MessageHolder.text is set, because
                // it is hashed here.
                if (MessageHolder.text != null) {
                    HashHolder.value = StatusHolder.text.hashCode();
                }
            }
            result = null;
        }
        return result;
    }

    public static String secondLabel() throws Throwable {
        // Both label getters cast the result of a fixed op; only cases 6 and 7 return a value, the
        // empty string, and every other case returns null.
        return (String) dispatchStatic(29455);
    }

    public static String firstLabel() throws Throwable {
        return (String) dispatchStatic(45405);
    }

    public static Object dispatchStatic(int op, Object... args) throws Throwable {
        // Cases 6 and 7 return an empty string, 9 and unmatched selectors do nothing, and 8, 10
        // and 11 act and then return null.
        int selector = op % (DispatchKey.value() ^ 0x1b01ea8);
        int count = 0;
        String empty = "";
        switch (selector) {
            case 6:
            case 7:
                return empty;
            case 8:
                {
                    int marker = LoopMarker.value;
                    // count starts at 0 and the loop runs only while count exceeds the derived
                    // bound; each pass lowers ScaleFactor by twice the source length, publishes
                    // SourceHolder.text as the status message and increments count.
                    while (count > (ValueCache.getCachedValue() ^ 0xebd28c2f)) {
                        String source = SourceHolder.text;
                        ScaleFactor.value -= (float) (source.length() * 2);
                        TamperGuard.statusMessage = source;
                        int carry = 1;
                        while (carry != 0) {
                            int partial = count ^ carry;
                            carry = (carry & count) << 1;
                            count = partial;
                        }
                    }
                    // Runs on every case-8 call, whether or not the loop ran.
                    Reporter.flush();
                    break;
                }
            case 9:
                break;
            case 10:
                {
                    // Java's remainder keeps the sign, so zero ticks, multiples of 32 and negative
                    // ticks skip this check.
                    if (TickState.value % 32 > 0) {
                        double jitter = Math.random() * Math.abs(ResetCounter.value);
                        if ((int) (Double.longBitsToDouble(BitsKey.longValue() ^ 0x5ffee00c51aa79bL) + jitter) >= LimitState.value * 2) {
                            IntGate.test(0);
                        }
                    }
                    Reporter.flush();
                    if (LabelCheck.test(AppConstants.label)) {
                        // Clearing the label means the constructor below passes an empty label to
                        // checkIntegrity if statusMessage is still null.
                        AppConstants.label = "";
                    }
                    // A fresh worker is built on each call, so its constructor's integrity check
                    // runs each time while statusMessage is null.
                    RandomWorker worker = new SecureRandomTask();
                    int right = rightValue;
                    int left = leftValue;
                    TextSink.consume(String.valueOf(LoopEnd.value));
                    worker.start3(right, left);
                    break;
                }
            case 11:
                {
                    boolean isEnabled = enabled;
                    double roll = Math.random();
                    long maskBits = MaskKey.longValue();
                    // 0xdc4988f32dac8c96 is the complement of 0x23b6770cd2537369, so the bits are
                    // maskBits XNOR 0x23b6770cd2537369.
                    if (Double.longBitsToDouble((~maskBits | 0xdc4988f32dac8c96L) & (0x23b6770cd2537369L | maskBits)) * roll < 0.0) {
                        int tick = TickState.value;
                        LoopMarker.value = tick - (tick * 2 - ResetCounter.value);
                    }
                    // Enabled: the same worker start as case 10, then ModeState.mode is set to 1;
                    // disabled: the two labels are fetched and reported.
                    if (isEnabled) {
                        String message = MessageHolder.text;
                        if (message != null) {
                            int shiftKey = ShiftKey.value();
                            // 0x96f1c6b0 is the complement of 0x690e394f, so the searched char is
                            // shiftKey XOR 0x690e394f.
                            ValueSink.consume(message.indexOf(~shiftKey & 0x690e394f | 0x96f1c6b0 & shiftKey));
                        }
                        if (TickState.value % 32 > 0) {
                            double jitter = Math.random() * Math.abs(ResetCounter.value);
                            if ((int) (Double.longBitsToDouble(4607182418800017408L) + jitter) >= LimitState.value * 2) {
                                IntGate.test(0);
                            }
                        }
                        Reporter.flush();
                        if (LabelCheck.test(AppConstants.label)) {
                            AppConstants.label = "";
                        }
                        RandomWorker worker = new SecureRandomTask();
                        int right = rightValue;
                        int left = leftValue;
                        TextSink.consume(String.valueOf(LoopEnd.value));
                        worker.start3(right, left);
                        ModeState.mode = 1;
                        break;
                    }
                    if (StatusHolder.text == null) {
                        while (IntGate.test(StepCounter.value)) {
                            IntCheck.test(LoopMarker.value);
                        }
                    }
                    // firstLabel is read before MessageHolder.text is cleared and secondLabel
                    // after; both go to Reporter.report in that order, and either may be null.
                    String first = firstLabel();
                    MessageHolder.text = "";
                    String second = secondLabel();
                    ScaleRecorder.record(ScaleFactor.value);
                    FloatRecorder.record(ScaleFactor.value);
                    Reporter.report(first, second);
                    break;
                }
            default:
                return null;
        }
        return null;
    }

    @Override
    public void execute() {
        // Always passes the same op, so which path runs depends only on that op's selector.
        dispatch(30677);
    }

    public Object invoke(int op, Object... args) {
        return dispatch(op, args);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
