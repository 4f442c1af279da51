/*
 * Provides a static logging front end in which each public overload passes a fixed integer key and
 * its arguments to dispatch. dispatch takes the key modulo a divisor built from
 * ConstantPool.getKey() and runs the matching branch, either inline or in dispatchRemaining. Each
 * branch settles on a tag, which is either passed in or built per call from a literal by a
 * position-keyed loop. It also settles on a message, which for byte overloads has the result of
 * CodecUtil.fillSecureRandom appended. The branch then calls log with a priority number, and log
 * re-enters dispatch. The log branch always sends the entry to ResultBus, and it also writes to
 * the static fileLogger once setFileLogger has stored one and PelneLinInfo reports file logging
 * enabled.
 */
package com.pelriren.pelnelin.log;

import androidx.compose.foundation.b_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import orion.acquila.libra.core.ResultBus;
import orion.acquila.libra.core.CodePointIterator;
import orion.acquila.libra.core.CodeUnitMapper;
import orion.acquila.libra.core.CodecUtil;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.DatabaseWriteTask2;
import orion.acquila.libra.core.ElfHeader;
import orion.acquila.libra.core.KeyTable;
import orion.acquila.libra.core.MaskSource;
import orion.acquila.libra.core.MersenneTwister;
import orion.acquila.libra.core.RandomSource3;
import orion.acquila.libra.core.ReceiverRegistrar;
import orion.acquila.libra.core.SecureRng;
import orion.acquila.libra.core.SeedSource;
import orion.acquila.libra.core.StackTraceFormatter;
import orion.acquila.libra.core.StringDecoder2;
import orion.acquila.libra.core.StringDecoder3;
import orion.acquila.libra.core.StringDecoder4;
import orion.acquila.libra.core.StringDecoderC;
import orion.acquila.libra.core.ValueCache;

public class PelneLinLogger {
    /**
     * State shared by every call. The setFileLogger branch writes it, and the log and stack-trace
     * branches read it. It stays null until setFileLogger runs, and while it is null nothing
     * reaches a file. It is neither volatile nor guarded, so a logger set on one thread is not
     * guaranteed to be visible at once to another.
     */
    private static FileLogger fileLogger;

    /**
     * Like every public overload here, this only passes a fixed key and its arguments to dispatch.
     * The branch that the key's remainder selects casts each argument to a fixed type and
     * position. A mismatched key or argument list therefore raises ClassCastException or
     * ArrayIndexOutOfBoundsException, or silently logs nothing if the remainder hits no case.
     */
    public static void d(String s) {
        dispatch(55217, s);
    }

    public static void e(String s) {
        dispatch(67495, s);
    }

    public static void i(String s) {
        dispatch(30693, s);
    }

    /**
     * Its arguments match the (Throwable, Boolean) branch of dispatchRemaining. That branch calls
     * the three-argument form with false as the last flag.
     */
    public static void logStackTrace(Throwable th, boolean z) {
        dispatch(74874, th, z);
    }

    public static void v(String s) {
        dispatch(92055, s);
    }

    public static void w(String s) {
        dispatch(9854, s);
    }

    public static void wtf(String s) {
        dispatch(63850, s);
    }

    /**
     * The tag-and-message overloads pass the caller's tag to log unchanged with false as the last
     * argument. The one-string overloads above instead have their tag built inside the branch.
     */
    public static void d(String tag, String message) {
        dispatch(116568, tag, message);
    }

    public static void e(String tag, String message) {
        dispatch(82220, tag, message);
    }

    public static void i(String tag, String message) {
        dispatch(112903, tag, message);
    }

    /**
     * When the last flag is false, the formatted trace is first sent through e(String, boolean).
     * The direct file write in that branch depends only on PelneLinInfo.isFileLoggingEnabled() and
     * on a FileLogger having been set.
     */
    public static void logStackTrace(Throwable th, boolean z, boolean z2) {
        dispatch(63832, th, z, z2);
    }

    public static void v(String tag, String message) {
        dispatch(13528, tag, message);
    }

    public static void w(String tag, String message) {
        dispatch(99426, tag, message);
    }

    public static void wtf(String tag, String message) {
        dispatch(120293, tag, message);
    }

    /**
     * The first string becomes log's tag without change, and logToFile is passed as log's last
     * argument.
     */
    public static void d(String prefix, String message, boolean logToFile) {
        dispatch(41722, prefix, message, logToFile);
    }

    public static void e(String prefix, String message, boolean logToFile) {
        dispatch(84675, prefix, message, logToFile);
    }

    public static void i(String prefix, String message, boolean logToFile) {
        dispatch(38057, prefix, message, logToFile);
    }

    public static void v(String prefix, String message, boolean logToFile) {
        dispatch(69971, prefix, message, logToFile);
    }

    public static void w(String prefix, String message, boolean logToFile) {
        dispatch(25807, prefix, message, logToFile);
    }

    public static void wtf(String prefix, String message, boolean logToFile) {
        dispatch(93300, prefix, message, logToFile);
    }

    /**
     * The bytes are not logged on their own. The branch appends the result of
     * CodecUtil.fillSecureRandom(input) to what b_2.u returns for message and logs that joined
     * string under the given tag.
     */
    public static void d(String tag, String message, byte[] input) {
        dispatch(103073, tag, message, input);
    }

    public static void e(String tag, String message, byte[] input) {
        dispatch(30688, tag, message, input);
    }

    public static void i(String tag, String message, byte[] input) {
        dispatch(87138, tag, message, input);
    }

    public static void v(String tag, String message, byte[] input) {
        dispatch(22119, tag, message, input);
    }

    public static void w(String tag, String message, byte[] input) {
        dispatch(116606, tag, message, input);
    }

    public static void wtf(String tag, String message, byte[] input) {
        dispatch(9865, tag, message, input);
    }

    /**
     * Behaves like the three-argument byte form, except that logToFile goes to log as its last
     * argument instead of false.
     */
    public static void d(String tag, String message, byte[] input, boolean logToFile) {
        dispatch(2460, tag, message, input, logToFile);
    }

    public static void e(String tag, String message, byte[] input, boolean logToFile) {
        dispatch(11057, tag, message, input, logToFile);
    }

    public static void i(String tag, String message, byte[] input, boolean logToFile) {
        dispatch(60145, tag, message, input, logToFile);
    }

    public static void v(String tag, String message, byte[] input, boolean logToFile) {
        dispatch(7396, tag, message, input, logToFile);
    }

    public static void w(String tag, String message, byte[] input, boolean logToFile) {
        dispatch(54030, tag, message, input, logToFile);
    }

    public static void wtf(String tag, String message, byte[] input, boolean logToFile) {
        dispatch(39314, tag, message, input, logToFile);
    }

    /**
     * The boolean is forwarded as log's last argument, and the tag is built inside the branch from
     * a literal rather than supplied.
     */
    public static void d(String s, boolean b) {
        dispatch(38044, s, b);
    }

    public static void e(String s, boolean b) {
        dispatch(112899, s, b);
    }

    public static void i(String s, boolean b) {
        dispatch(72416, s, b);
    }

    public static void v(String s, boolean b) {
        dispatch(7397, s, b);
    }

    public static void w(String s, boolean b) {
        dispatch(41761, s, b);
    }

    public static void wtf(String s, boolean b) {
        dispatch(65082, s, b);
    }

    /**
     * With only a message and bytes, the branch builds the tag itself and joins the bytes result
     * onto the message. It passes false as log's last argument.
     */
    public static void d(String s, byte[] b) {
        dispatch(101849, s, b);
    }

    public static void e(String s, byte[] b) {
        dispatch(2470, s, b);
    }

    public static void i(String s, byte[] b) {
        dispatch(49104, s, b);
    }

    public static void v(String s, byte[] b) {
        dispatch(103104, s, b);
    }

    public static void w(String s, byte[] b) {
        dispatch(94523, s, b);
    }

    public static void wtf(String s, byte[] b) {
        dispatch(3733, s, b);
    }

    /**
     * Behaves like the two-argument byte form, except that b2 is passed to log as its last
     * argument.
     */
    public static void d(String s, byte[] b, boolean b2) {
        dispatch(38046, s, b, b2);
    }

    public static void e(String s, byte[] b, boolean b2) {
        dispatch(8606, s, b, b2);
    }

    public static void i(String s, byte[] b, boolean b2) {
        dispatch(45424, s, b, b2);
    }

    public static void v(String s, byte[] b, boolean b2) {
        dispatch(45436, s, b, b2);
    }

    public static void w(String s, byte[] b, boolean b2) {
        dispatch(41763, s, b, b2);
    }

    public static void wtf(String s, byte[] b, boolean b2) {
        dispatch(96986, s, b, b2);
    }

    // Selects the handler for an overload from its key; the error overloads with bytes are handled here.
    public static Object dispatch(int key, Object... args) {
        // Java's % keeps the dividend's sign. Every key used by the overloads is positive, so op
        // falls between 0 and one less than the divisor's magnitude, and a zero divisor would make
        // every log call throw ArithmeticException. Reducing such a remainder again by the same
        // divisor leaves it unchanged, which is why dispatchRemaining can repeat this step, as
        // long as ConstantPool.getKey() returns the same value both times.
        int op = key % (ConstantPool.getKey() ^ 0x1b01ea8);
        // Remainders 52 and 53 are handled inline below, and both log at priority 6. Every other
        // remainder is passed on, with the already reduced op as the key.
        if (op != 52) {
            if (op != 53) {
                return dispatchRemaining(op, args);
            }
            // Remainder 53 takes (String, byte[], Boolean), and the Boolean becomes log's last
            // argument.
            String s = (String) args[0];
            byte[] bytes = (byte[]) args[1];
            boolean toFile = (Boolean) args[2];
            // The message is what b_2.u returns for s with the result of
            // CodecUtil.fillSecureRandom(bytes) appended, turned into a String. This runs before
            // the tag is built, so a bad argument fails here first.
            String message = b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString();
            int seed = RandomSource3.nextInt();
            // (~seed | 0xffff9219) & (seed | 0x6de6) equals seed XOR 0x6de6, because 0xffff9219 is
            // the bitwise complement of 0x6de6. The short cast keeps the low 16 bits.
            short key1 = (short) ((~seed | 0xffff9219) & (seed | 0x6de6));
            int seed1 = RandomSource3.nextInt();
            // ~seed1 & 0x7c8c | ~0x7c8c & seed1 is seed1 XOR 0x7c8c, cut to 16 bits by the cast.
            short key2 = (short) (~seed1 & 0x7c8c | ~0x7c8c & seed1);
            // The buffer holds at most 7 code points. A literal yielding more would throw
            // ArrayIndexOutOfBoundsException, so the size must follow the literal's length.
            int[] out = new int[7];
            CodePointIterator it = new CodePointIterator("");
            int n = 0;
            // For each code point, the CodeUnitMapper chosen for it gives an offset. The offset is
            // shifted by a key that depends on the position n and mapped back. n both indexes out
            // and ends as the result length.
            while (it.hasNext()) {
                int codePoint = it.next();
                CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                int offset = mapper.offsetOf(codePoint);
                int step = n * key2;
                // ~step & key1 | ~key1 & step equals step XOR key1, so the shift at position n is
                // (n*key2) ^ key1. For example, with key1 5, key2 3 and n 2, step is 6 and the
                // offset is reduced by 6 ^ 5 = 3.
                out[n] = mapper.mapChar(offset - (~step & key1 | ~key1 & step));
                // The loop adds 1 to n using only bit operations. For n = 3: sum 2 and carry 2,
                // then sum 0 and carry 4, then sum 4 and carry 0, leaving n = 4.
                int carry = 1;
                while (carry != 0) {
                    int sum = n ^ carry;
                    carry = (n & carry) << 1;
                    n = sum;
                }
            }
            // Only the first n entries of out form the tag, so unused buffer slots never reach the
            // log.
            log(6, new String(out, 0, n), message, toFile);
        } else {
            // Remainder 52 takes (String, byte[]) and passes false as log's last argument.
            String s = (String) args[0];
            byte[] bytes = (byte[]) args[1];
            String message = b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString();
            int seed = SeedSource.getKey();
            // ~seed & ~0x771b | 0x771b & seed sets the bits where seed and 0x771b agree, which is
            // the complement of seed XOR 0x771b.
            short key1 = (short) (~seed & ~0x771b | 0x771b & seed);
            // The cast keeps the low 16 bits, so key2 is that value XOR 0xae9a.
            short key2 = (short) (SeedSource.getKey() ^ 0xffffae9a);
            int[] out = new int[7];
            CodePointIterator it = new CodePointIterator("");
            int n = 0;
            while (it.hasNext()) {
                int codePoint = it.next();
                CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                int offset = mapper.offsetOf(codePoint);
                // The table is read at position n modulo its length, so its entries repeat for
                // longer strings. An empty table would make the % throw ArithmeticException.
                short[] table = ReceiverRegistrar.keyTable;
                short mask = table[n % table.length];
                int step = n * key2 + key1;
                // The offset is reduced by mask XOR (n*key2 + key1). With mask 1, key1 4, key2 2
                // and n 1, step is 6 and the reduction is 7.
                out[n] = mapper.mapChar(offset - (~mask & step | ~step & mask));
                int carry = 1;
                while (carry != 0) {
                    int sum = n ^ carry;
                    carry = (n & carry) << 1;
                    n = sum;
                }
            }
            log(6, new String(out, 0, n), message, false);
        }
        // Each path in dispatch and dispatchRemaining returns null, so the Object result carries
        // no value for callers.
        return null;
    }

    /**
     * Re-enters dispatch so that the (Integer, String, String, Boolean) branch of
     * dispatchRemaining produces the output. Every level-specific overload ends its path here with
     * its priority number.
     */
    public static void log(int i, String str, String str2, boolean z) {
        dispatch(22112, i, str, str2, z);
    }

    // Handles every other overload; the tag and message are decoded before being passed to log.
    public static Object dispatchRemaining(int key, Object... args) {
        // Uses the same reduction as dispatch. A remainder with no case goes to default and
        // returns null without logging.
        switch (key % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            // Cases 2 to 9 log at priority 2, 10 to 17 at 5, 18 to 25 at 3, 30 to 37 at 1 and 38
            // to 45 at 4. Cases 46 to 51, together with 52 and 53 in dispatch, log at 6. Each
            // group of eight uses the same argument order: (String), (String, String), (String,
            // String, Boolean), (String, String, byte[]), (String, String, byte[], Boolean),
            // (String, Boolean), (String, byte[]) and (String, byte[], Boolean).
            case 2:
                {
                    String s = (String) args[0];
                    int seed = SecureRng.nextInt3();
                    // key1 is seed XOR 0x2a7f, and key2 is another returned value XOR 0x143b, both
                    // cut to 16 bits.
                    short key1 = (short) (~seed & 0x2a7f | ~0x2a7f & seed);
                    short key2 = (short) (SecureRng.nextInt3() ^ 0x143b);
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        int offset = mapper.offsetOf(codePoint);
                        // The two carry loops add n and then offset to key1, so sum becomes key1 +
                        // n + offset. For example, key1 7, n 1 and offset 2 give 10.
                        int addend = n;
                        int sum = key1;
                        while (addend != 0) {
                            int t = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = t;
                        }
                        while (offset != 0) {
                            int t = sum ^ offset;
                            offset = (offset & sum) << 1;
                            sum = t;
                        }
                        // Subtracting key2 makes the value passed to mapChar equal to offset +
                        // key1 + n - key2.
                        out[n] = mapper.mapChar(sum - key2);
                        int carry = 1;
                        while (carry != 0) {
                            int t = n ^ carry;
                            carry = (n & carry) << 1;
                            n = t;
                        }
                    }
                    log(2, new String(out, 0, n), s, false);
                    break;
                }
            case 3:
                // Tag and message pass straight through. A non-String argument throws
                // ClassCastException at the cast rather than being logged.
                log(2, (String) args[0], (String) args[1], false);
                break;
            case 4:
                log(2, (String) args[0], (String) args[1], (Boolean) args[2]);
                break;
            case 5:
                {
                    String tag = (String) args[0];
                    String s = (String) args[1];
                    byte[] bytes = (byte[]) args[2];
                    // Unlike the single-string byte branches, this keeps the caller's tag and only
                    // extends the message.
                    log(2, tag, b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString(), false);
                    break;
                }
            case 6:
                {
                    String tag = (String) args[0];
                    String s = (String) args[1];
                    byte[] bytes = (byte[]) args[2];
                    boolean toFile = (Boolean) args[3];
                    log(2, tag, b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString(), toFile);
                    break;
                }
            case 7:
                {
                    String s = (String) args[0];
                    boolean toFile = (Boolean) args[1];
                    // key1 is seed XOR 0x2f37, cut to 16 bits.
                    int seed = ConstantPool.getKey();
                    short key1 = (short) (~seed & 0x2f37 | ~0x2f37 & seed);
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        int offset = mapper.offsetOf(codePoint);
                        // sum starts at 2*key1 + n, and the loop adds offset, so mapChar gets
                        // 2*key1 + n + offset.
                        int sum = key1 + key1 + n;
                        while (offset != 0) {
                            int t = sum ^ offset;
                            offset = (offset & sum) << 1;
                            sum = t;
                        }
                        out[n] = mapper.mapChar(sum);
                        // (n | 1) + (n & 1) equals n + 1. For even n = 2 it is 3 + 0, and for odd
                        // n = 3 it is 3 + 1.
                        n = (n | 1) + (n & 1);
                    }
                    log(2, new String(out, 0, n), s, toFile);
                    break;
                }
            case 8:
                {
                    String s = (String) args[0];
                    byte[] bytes = (byte[]) args[1];
                    String message = b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString();
                    int seed = KeyTable.getKeyInt();
                    // 0xffff83c7 is the complement of 0x7c38, so key1 is seed XOR 0x7c38.
                    short key1 = (short) ((~seed | 0xffff83c7) & (seed | 0x7c38));
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        // key1 three times, the position and the offset go to
                        // PathIndexUtil.sumOfFive, and its return value is passed directly to
                        // mapChar.
                        out[n] = mapper.mapChar(PathIndexUtil.sumOfFive(key1, key1, key1, n, mapper.offsetOf(codePoint)));
                        n++;
                    }
                    log(2, new String(out, 0, n), message, false);
                    break;
                }
            case 9:
                {
                    String s = (String) args[0];
                    byte[] bytes = (byte[]) args[1];
                    boolean toFile = (Boolean) args[2];
                    String message = b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString();
                    int seed = ValueCache.getCachedValue();
                    // The constants sit on the opposite sides from the other branches, so the
                    // expression keeps the bits where seed equals 0x4df3. In 16 bits, that is seed
                    // XOR 0xb20c.
                    short key1 = (short) ((~seed | 0x4df3) & (seed | 0xffffb20c));
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        // a_2.v receives key1 twice, the position, the offset and the mapper. Its
                        // return value is stored as the code point, so no mapChar call happens in
                        // this loop.
                        out[n] = androidx.compose.ui.focus.a_2.v(key1, key1, n, mapper.offsetOf(codePoint), mapper);
                        n = (n | 1) + (n & 1);
                    }
                    log(2, new String(out, 0, n), message, toFile);
                    break;
                }
            case 10:
                {
                    String s = (String) args[0];
                    int seed = MaskSource.getKey();
                    // 0xffffd69d is the complement of 0x2962, so key1 is seed XOR 0x2962.
                    short key1 = (short) ((~seed | 0xffffd69d) & (seed | 0x2962));
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        int offset = mapper.offsetOf(codePoint);
                        // The two loops add n and then offset to key1. With key1 10, n 2 and
                        // offset 1, mapChar gets 13.
                        int sum = key1;
                        int addend = n;
                        while (addend != 0) {
                            int t = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = t;
                        }
                        while (offset != 0) {
                            int t = sum ^ offset;
                            offset = (offset & sum) << 1;
                            sum = t;
                        }
                        out[n] = mapper.mapChar(sum);
                        n++;
                    }
                    // This is the single-string branch of the priority 5 group. The tag is built
                    // here, and s is the message.
                    log(5, new String(out, 0, n), s, false);
                    break;
                }
            case 11:
                log(5, (String) args[0], (String) args[1], false);
                break;
            case 12:
                log(5, (String) args[0], (String) args[1], (Boolean) args[2]);
                break;
            case 13:
                {
                    String tag = (String) args[0];
                    String s = (String) args[1];
                    byte[] bytes = (byte[]) args[2];
                    log(5, tag, b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString(), false);
                    break;
                }
            case 14:
                {
                    String tag = (String) args[0];
                    String s = (String) args[1];
                    byte[] bytes = (byte[]) args[2];
                    boolean toFile = (Boolean) args[3];
                    log(5, tag, b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString(), toFile);
                    break;
                }
            case 15:
                {
                    String s = (String) args[0];
                    boolean toFile = (Boolean) args[1];
                    // key1 is the returned value XOR 0xc4d0 in 16 bits. key2 is the complement of
                    // the second value XOR 0x260c.
                    short key1 = (short) (ValueCache.getCachedValue() ^ 0xffffc4d0);
                    int seed = ValueCache.getCachedValue();
                    short key2 = (short) (~seed & ~0x260c | 0x260c & seed);
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        int offset = mapper.offsetOf(codePoint);
                        int sum = key1;
                        int addend = n;
                        while (addend != 0) {
                            int t = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = t;
                        }
                        // (diff & key2) + (diff | key2) equals diff + key2, so mapChar gets offset
                        // - (key1 + n) + key2. For example, offset 10, key1 3, n 1 and key2 2 give
                        // 8.
                        int diff = offset - sum;
                        out[n] = mapper.mapChar((diff & key2) + (diff | key2));
                        n++;
                    }
                    log(5, new String(out, 0, n), s, toFile);
                    break;
                }
            case 16:
                {
                    String s = (String) args[0];
                    byte[] bytes = (byte[]) args[1];
                    String message = b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString();
                    short key1 = (short) (SecureRng.nextInt3() ^ 0x40c8);
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        int offset = mapper.offsetOf(codePoint);
                        // (key1 | n) & (~key1 | ~n) is key1 XOR n, and the loop then adds offset.
                        int sum = (key1 | n) & (~key1 | ~n);
                        while (offset != 0) {
                            int t = sum ^ offset;
                            offset = (offset & sum) << 1;
                            sum = t;
                        }
                        out[n] = mapper.mapChar(sum);
                        int carry = 1;
                        while (carry != 0) {
                            int t = n ^ carry;
                            carry = (n & carry) << 1;
                            n = t;
                        }
                    }
                    log(5, new String(out, 0, n), message, false);
                    break;
                }
            case 17:
                {
                    String s = (String) args[0];
                    byte[] bytes = (byte[]) args[1];
                    boolean toFile = (Boolean) args[2];
                    String message = b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString();
                    int seed = ValueCache.getCachedValue();
                    // The tag comes from StringDecoder4.decodeString. Its first key is seed XOR
                    // 0x971d, since the mixed form keeps the bits where seed matches 0x68e2. Its
                    // second key is a fresh value XOR 0x83ce, both in 16 bits.
                    log(5, StringDecoder4.decodeString("", (short) ((~seed | 0x68e2) & (seed | 0xffff971d)),
                            (short) (ValueCache.getCachedValue() ^ 0xffff83ce)), message, toFile);
                    break;
                }
            case 18:
                {
                    String s = (String) args[0];
                    int seed = SeedSource.getKey();
                    // key1 is the complement of seed XOR 0x398a.
                    short key1 = (short) (~seed & ~0x398a | 0x398a & seed);
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        int offset = mapper.offsetOf(codePoint);
                        // sum starts at key1 and the first loop adds key1, giving 2*key1. The
                        // second loop adds key1 again, giving 3*key1, with int wraparound.
                        int addend = key1;
                        int sum = addend;
                        while (addend != 0) {
                            int t = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = t;
                        }
                        int addend2 = key1;
                        while (addend2 != 0) {
                            int t = sum ^ addend2;
                            addend2 = (addend2 & sum) << 1;
                            sum = t;
                        }
                        // sum & n and sum | n add up to sum + n. Both parts, the offset and the
                        // mapper go to PathIndexUtil.tjAtSumThree, and its return value is stored
                        // as is.
                        out[n] = PathIndexUtil.tjAtSumThree(sum & n, sum | n, offset, mapper);
                        n = (n | 1) + (n & 1);
                    }
                    log(3, new String(out, 0, n), s, false);
                    break;
                }
            case 19:
                log(3, (String) args[0], (String) args[1], false);
                break;
            case 20:
                log(3, (String) args[0], (String) args[1], (Boolean) args[2]);
                break;
            case 21:
                {
                    String tag = (String) args[0];
                    String s = (String) args[1];
                    byte[] bytes = (byte[]) args[2];
                    log(3, tag, b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString(), false);
                    break;
                }
            case 22:
                {
                    String tag = (String) args[0];
                    String s = (String) args[1];
                    byte[] bytes = (byte[]) args[2];
                    boolean toFile = (Boolean) args[3];
                    log(3, tag, b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString(), toFile);
                    break;
                }
            case 23:
                {
                    String s = (String) args[0];
                    boolean toFile = (Boolean) args[1];
                    // key1 is the returned value XOR 0x2db2. key2 is a second value XOR 0x2240.
                    short key1 = (short) (SecureRng.nextInt3() ^ 0x2db2);
                    int seed = SecureRng.nextInt3();
                    short key2 = (short) (~seed & 0x2240 | ~0x2240 & seed);
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        int offset = mapper.offsetOf(codePoint);
                        short[] table = ReceiverRegistrar.keyTable;
                        short mask = table[n % table.length];
                        int addend = key1;
                        int sum = addend;
                        while (addend != 0) {
                            int t = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = t;
                        }
                        // Java precedence makes this mask ^ (n*key2 + sum), followed by adding
                        // offset. With mask 1, n 2, key2 3 and sum 4, the addition is 1 ^ 10 = 11.
                        out[n] = mapper.mapChar((mask ^ n * key2 + sum) + offset);
                        n++;
                    }
                    log(3, new String(out, 0, n), s, toFile);
                    break;
                }
            case 24:
                {
                    String s = (String) args[0];
                    byte[] bytes = (byte[]) args[1];
                    String message = b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString();
                    int seed = ValueCache.getCachedValue();
                    int seed1 = ValueCache.getCachedValue();
                    // Both keys passed to ElfHeader.decodeString use the complement-of-XOR form,
                    // with 0x35e6 and 0x3511.
                    log(3, ElfHeader.decodeString("", (short) (~seed & ~0x35e6 | 0x35e6 & seed),
                            (short) (~seed1 & ~0x3511 | 0x3511 & seed1)), message, false);
                    break;
                }
            case 25:
                {
                    String s = (String) args[0];
                    byte[] bytes = (byte[]) args[1];
                    boolean toFile = (Boolean) args[2];
                    String message = b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString();
                    int seed = RandomSource3.nextInt();
                    // 0xffff856d is the complement of 0x7a92, so the first key is seed XOR 0x7a92.
                    // The second key is another value XOR 0x4602.
                    log(3, DatabaseWriteTask2.decodeString("", (short) ((~seed | 0xffff856d) & (seed | 0x7a92)),
                            (short) (RandomSource3.nextInt() ^ 0x4602)), message, toFile);
                    break;
                }
            case 26:
                {
                    // This branch serves log(int, String, String, boolean), with priority, tag and
                    // message in that order.
                    int priority = (Integer) args[0];
                    String tag = (String) args[1];
                    String message = (String) args[2];
                    // Every entry goes to ResultBus before any file check, so it is recorded there
                    // even when file logging is off or no FileLogger is set.
                    ResultBus.getInstance().logError(priority, tag, message);
                    int seed = MaskSource.getKey();
                    StringDecoderC.decode("",
                            (short) (~seed & 0x6a66 | ~0x6a66 & seed));
                    PelneLinInfo.isFileLoggingEnabled();
                    int seed1 = MersenneTwister.nextInt();
                    short key1 = (short) (~seed1 & 0x1a74 | ~0x1a74 & seed1);
                    int[] out = new int[31];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        out[n] = mapper.mapChar(mapper.offsetOf(codePoint) - (key1 ^ n));
                        n++;
                    }
                    new String(out, 0, n);
                    int seed2 = MaskSource.getKey();
                    short key2 = (short) ((~seed2 | 0xffffaeae) & (seed2 | 0x5151));
                    short key3 = (short) (MaskSource.getKey() ^ 0x4353);
                    int[] out1 = new int[20];
                    CodePointIterator it1 = new CodePointIterator("");
                    int n1 = 0;
                    while (it1.hasNext()) {
                        int codePoint = it1.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        int offset = mapper.offsetOf(codePoint);
                        int step = n1 * key3;
                        int mixed = (step | key2) & (~key2 | ~step);
                        out1[n1] = mapper.mapChar((mixed & offset) + (mixed | offset));
                        int carry = 1;
                        while (carry != 0) {
                            int t = n1 ^ carry;
                            carry = (carry & n1) << 1;
                            n1 = t;
                        }
                    }
                    new String(out1, 0, n1);
                    if (PelneLinLogger.fileLogger == null) {
                        int seed3 = KeyTable.getKeyInt();
                        short key4 = (short) ((~seed3 | 0xffffc834) & (seed3 | 0x37cb));
                        int[] out2 = new int[4];
                        CodePointIterator it2 = new CodePointIterator("");
                        int n2 = 0;
                        while (it2.hasNext()) {
                            int codePoint = it2.next();
                            CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                            out2[n2] = androidx.compose.ui.focus.a_2.w(key4, n2, mapper.offsetOf(codePoint), mapper);
                            n2 = (n2 | 1) + (n2 & 1);
                        }
                        new String(out2, 0, n2);
                    } else {
                        short key4 = (short) (ConstantPool.getKey() ^ 0x5c7b);
                        int[] out2 = new int[7];
                        CodePointIterator it2 = new CodePointIterator("");
                        int n2 = 0;
                        while (it2.hasNext()) {
                            int codePoint = it2.next();
                            CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                            int offset = mapper.offsetOf(codePoint);
                            short[] table = ReceiverRegistrar.keyTable;
                            short mask = table[n2 % table.length];
                            int step = key4 + n2;
                            out2[n2] = mapper.mapChar(offset - ((~mask | ~step) & (mask | step)));
                            n2 = (n2 | 1) + (n2 & 1);
                        }
                        new String(out2, 0, n2);
                    }
                    // File output needs PelneLinInfo.isFileLoggingEnabled() to return true here.
                    // Otherwise the branch ends after the ResultBus call.
                    if (!PelneLinInfo.isFileLoggingEnabled()) {
                        break;
                    }
                    // The static field is read once into a local. A setFileLogger(null) from
                    // another thread between the null check and println therefore cannot cause a
                    // NullPointerException.
                    FileLogger logger = PelneLinLogger.fileLogger;
                    if (logger != null) {
                        // StringDecoder3.decodeString turns the priority number into the level
                        // string that the FileLogger writes before tag and message.
                        logger.println(StringDecoder3.decodeString(priority), tag, message);
                    }
                    break;
                }
            case 27:
                // Adds false as the third flag, so the trace also passes through e(String,
                // boolean).
                logStackTrace((Throwable) args[0], ((Boolean) args[1]).booleanValue(), false);
                break;
            case 28:
                {
                    Throwable throwable = (Throwable) args[0];
                    boolean toFile = (Boolean) args[1];
                    // With the third flag false, the formatted trace goes through e(String,
                    // boolean), which reaches log at priority 6 and so ResultBus. With it true,
                    // only the direct file write below can record it.
                    if (!(Boolean) args[2]) {
                        e(StackTraceFormatter.format(throwable), toFile);
                    }
                    if (!PelneLinInfo.isFileLoggingEnabled()) {
                        break;
                    }
                    FileLogger logger = PelneLinLogger.fileLogger;
                    if (logger != null) {
                        // The file entry's level is StringDecoder3.decodeString(4), fixed
                        // regardless of the priority used on the e path.
                        String level = StringDecoder3.decodeString(4);
                        int seed = ConstantPool.getKey();
                        // 0xffffb83b is the complement of 0x47c4, so key1 is seed XOR 0x47c4. key2
                        // is a second value XOR 0x621f.
                        short key1 = (short) ((~seed | 0xffffb83b) & (seed | 0x47c4));
                        int seed1 = ConstantPool.getKey();
                        short key2 = (short) (~seed1 & 0x621f | ~0x621f & seed1);
                        int[] out = new int[7];
                        CodePointIterator it = new CodePointIterator("");
                        int n = 0;
                        while (it.hasNext()) {
                            int codePoint = it.next();
                            CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                            out[n] = androidx.compose.ui.focus.a_2.y(key1 & n, key1 | n, mapper.offsetOf(codePoint), key2, mapper);
                            n = (n | 1) + (n & 1);
                        }
                        logger.println(level, new String(out, 0, n), StackTraceFormatter.format(throwable));
                    }
                    break;
                }
            case 29:
                // Stores the logger used by later calls. Storing null stops all file writes,
                // because both file paths check for null.
                PelneLinLogger.fileLogger = (FileLogger) args[0];
                break;
            case 30:
                {
                    String s = (String) args[0];
                    short key1 = (short) (RandomSource3.nextInt() ^ 0x10a0);
                    short key2 = (short) (RandomSource3.nextInt() ^ 0x11ca);
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        int offset = mapper.offsetOf(codePoint);
                        // sum starts at key1 + n, the loop adds offset, and key2 is then
                        // subtracted. For example, key1 5, n 0, offset 3 and key2 2 give 6.
                        int sum = key1 + n;
                        while (offset != 0) {
                            int t = sum ^ offset;
                            offset = (offset & sum) << 1;
                            sum = t;
                        }
                        out[n] = mapper.mapChar(sum - key2);
                        n++;
                    }
                    log(1, new String(out, 0, n), s, false);
                    break;
                }
            case 31:
                log(1, (String) args[0], (String) args[1], false);
                break;
            case 32:
                log(1, (String) args[0], (String) args[1], (Boolean) args[2]);
                break;
            case 33:
                {
                    String tag = (String) args[0];
                    String s = (String) args[1];
                    byte[] bytes = (byte[]) args[2];
                    log(1, tag, b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString(), false);
                    break;
                }
            case 34:
                {
                    String tag = (String) args[0];
                    String s = (String) args[1];
                    byte[] bytes = (byte[]) args[2];
                    boolean toFile = (Boolean) args[3];
                    log(1, tag, b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString(), toFile);
                    break;
                }
            case 35:
                {
                    String s = (String) args[0];
                    boolean toFile = (Boolean) args[1];
                    int seed = ConstantPool.getKey();
                    short key1 = (short) (~seed & 0x134f | ~0x134f & seed);
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        int offset = mapper.offsetOf(codePoint);
                        int doubled = key1 + key1;
                        // (doubled & n) + (doubled | n) equals doubled + n. The next line adds
                        // offset the same way, so mapChar gets 2*key1 + n + offset.
                        int sum = (doubled & n) + (doubled | n);
                        out[n] = mapper.mapChar((sum & offset) + (offset | sum));
                        int carry = 1;
                        while (carry != 0) {
                            int t = n ^ carry;
                            carry = (n & carry) << 1;
                            n = t;
                        }
                    }
                    log(1, new String(out, 0, n), s, toFile);
                    break;
                }
            case 36:
                {
                    String s = (String) args[0];
                    byte[] bytes = (byte[]) args[1];
                    String message = b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString();
                    short key1 = (short) (KeyTable.getKeyInt() ^ 0x170e);
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        int offset = mapper.offsetOf(codePoint);
                        // sum starts at 2*key1 and the loop adds key1, giving 3*key1. Its & and |
                        // with n, which add up to 3*key1 + n, go to a_2.w together with the offset
                        // and mapper.
                        int sum = key1 + key1;
                        int addend = key1;
                        while (addend != 0) {
                            int t = sum ^ addend;
                            addend = (sum & addend) << 1;
                            sum = t;
                        }
                        out[n] = androidx.compose.ui.focus.a_2.w(sum & n, sum | n, offset, mapper);
                        n = (n | 1) + (n & 1);
                    }
                    log(1, new String(out, 0, n), message, false);
                    break;
                }
            case 37:
                {
                    String s = (String) args[0];
                    byte[] bytes = (byte[]) args[1];
                    boolean toFile = (Boolean) args[2];
                    String message = b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString();
                    int seed = KeyTable.getKeyInt();
                    // 0xffff8f49 is the complement of 0x70b6, so key1 is seed XOR 0x70b6.
                    short key1 = (short) ((~seed | 0xffff8f49) & (seed | 0x70b6));
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        out[n] = androidx.compose.ui.focus.a_2.v(key1, key1, n, mapper.offsetOf(codePoint), mapper);
                        int carry = 1;
                        while (carry != 0) {
                            int t = n ^ carry;
                            carry = (n & carry) << 1;
                            n = t;
                        }
                    }
                    log(1, new String(out, 0, n), message, toFile);
                    break;
                }
            case 38:
                {
                    String s = (String) args[0];
                    int seed = SecureRng.nextInt3();
                    short key1 = (short) (~seed & 0x7a35 | ~0x7a35 & seed);
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        // key1, the position, the offset and the mapper go to
                        // PathIndexUtil.tjAtSumThree, whose result becomes the code point.
                        out[n] = PathIndexUtil.tjAtSumThree(key1, n, mapper.offsetOf(codePoint), mapper);
                        int carry = 1;
                        while (carry != 0) {
                            int t = n ^ carry;
                            carry = (n & carry) << 1;
                            n = t;
                        }
                    }
                    log(4, new String(out, 0, n), s, false);
                    break;
                }
            case 39:
                log(4, (String) args[0], (String) args[1], false);
                break;
            case 40:
                log(4, (String) args[0], (String) args[1], (Boolean) args[2]);
                break;
            case 41:
                {
                    String tag = (String) args[0];
                    String s = (String) args[1];
                    byte[] bytes = (byte[]) args[2];
                    log(4, tag, b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString(), false);
                    break;
                }
            case 42:
                {
                    String tag = (String) args[0];
                    String s = (String) args[1];
                    byte[] bytes = (byte[]) args[2];
                    boolean toFile = (Boolean) args[3];
                    log(4, tag, b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString(), toFile);
                    break;
                }
            case 43:
                {
                    String s = (String) args[0];
                    boolean toFile = (Boolean) args[1];
                    int seed = SecureRng.nextInt3();
                    // key1 is seed XOR 0x3cfa and key2 is seed1 XOR 0x7b7e, because each mask is
                    // the complement of its partner constant.
                    short key1 = (short) ((~seed | 0xffffc305) & (seed | 0x3cfa));
                    int seed1 = SecureRng.nextInt3();
                    short key2 = (short) ((~seed1 | 0xffff8481) & (seed1 | 0x7b7e));
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        // The offset is reduced by key1 + n, and the loop then adds key2. For
                        // example, offset 20, key1 4, n 1 and key2 3 give 18.
                        int sum = mapper.offsetOf(codePoint) - ((key1 & n) + (key1 | n));
                        int addend = key2;
                        while (addend != 0) {
                            int t = sum ^ addend;
                            addend = (sum & addend) << 1;
                            sum = t;
                        }
                        out[n] = mapper.mapChar(sum);
                        int carry = 1;
                        while (carry != 0) {
                            int t = n ^ carry;
                            carry = (n & carry) << 1;
                            n = t;
                        }
                    }
                    log(4, new String(out, 0, n), s, toFile);
                    break;
                }
            case 44:
                {
                    String s = (String) args[0];
                    byte[] bytes = (byte[]) args[1];
                    String message = b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString();
                    int seed = MersenneTwister.nextInt();
                    // StringDecoder2.decode gets one key, seed XOR 0x26c3, and its result is the
                    // tag.
                    log(4, StringDecoder2.decode("", (short) (~seed & 0x26c3 | ~0x26c3 & seed)), message, false);
                    break;
                }
            case 45:
                {
                    String s = (String) args[0];
                    byte[] bytes = (byte[]) args[1];
                    boolean toFile = (Boolean) args[2];
                    String message = b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString();
                    short key1 = (short) (SecureRng.nextInt3() ^ 0x5ef0);
                    int seed = SecureRng.nextInt3();
                    short key2 = (short) (~seed & 0x38e9 | ~0x38e9 & seed);
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        int offset = mapper.offsetOf(codePoint);
                        // sum starts at key1 + n, and the two loops add offset and then key2. For
                        // example, key1 1, n 2, offset 3 and key2 4 give 10.
                        int sum = (key1 & n) + (key1 | n);
                        while (offset != 0) {
                            int t = sum ^ offset;
                            offset = (offset & sum) << 1;
                            sum = t;
                        }
                        int addend = key2;
                        while (addend != 0) {
                            int t = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = t;
                        }
                        out[n] = mapper.mapChar(sum);
                        n = (n | 1) + (n & 1);
                    }
                    log(4, new String(out, 0, n), message, toFile);
                    break;
                }
            case 46:
                {
                    String s = (String) args[0];
                    int seed = ValueCache.getCachedValue();
                    // The mixed form keeps the bits where seed equals 0x5365, which in 16 bits is
                    // seed XOR 0xac9a.
                    short key1 = (short) ((~seed | 0x5365) & (seed | 0xffffac9a));
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        int offset = mapper.offsetOf(codePoint);
                        // sum is 3*key1 + n, and the next line adds offset through the & / |
                        // identity.
                        int tripled = key1 + key1 + key1;
                        int sum = (tripled & n) + (tripled | n);
                        out[n] = mapper.mapChar((sum & offset) + (offset | sum));
                        int carry = 1;
                        while (carry != 0) {
                            int t = n ^ carry;
                            carry = (n & carry) << 1;
                            n = t;
                        }
                    }
                    log(6, new String(out, 0, n), s, false);
                    break;
                }
            case 47:
                log(6, (String) args[0], (String) args[1], false);
                break;
            case 48:
                log(6, (String) args[0], (String) args[1], (Boolean) args[2]);
                break;
            case 49:
                {
                    String tag = (String) args[0];
                    String s = (String) args[1];
                    byte[] bytes = (byte[]) args[2];
                    log(6, tag, b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString(), false);
                    break;
                }
            case 50:
                {
                    String tag = (String) args[0];
                    String s = (String) args[1];
                    byte[] bytes = (byte[]) args[2];
                    boolean toFile = (Boolean) args[3];
                    log(6, tag, b_2.u(s).append(CodecUtil.fillSecureRandom(bytes)).toString(), toFile);
                    break;
                }
            case 51:
                {
                    String s = (String) args[0];
                    boolean toFile = (Boolean) args[1];
                    // key1 is the returned value XOR 0xf8fc in 16 bits. key2 is the complement of
                    // the second value XOR 0xed9.
                    short key1 = (short) (ValueCache.getCachedValue() ^ 0xfffff8fc);
                    int seed = ValueCache.getCachedValue();
                    short key2 = (short) (~seed & ~0xed9 | 0xed9 & seed);
                    int[] out = new int[7];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCode(codePoint);
                        int offset = mapper.offsetOf(codePoint);
                        short[] table = ReceiverRegistrar.keyTable;
                        short mask = table[n % table.length];
                        int doubled = key1 + key1;
                        int step = n * key2;
                        // sum is 2*key1 + n*key2. It is XORed with the table entry and then added
                        // to offset. For example, key1 1, key2 2, n 3 and mask 4 give sum 8 and
                        // mixed 12.
                        int sum = (doubled & step) + (doubled | step);
                        int mixed = ~mask & sum | ~sum & mask;
                        out[n] = mapper.mapChar((mixed & offset) + (offset | mixed));
                        n++;
                    }
                    log(6, new String(out, 0, n), s, toFile);
                    break;
                }
            // A remainder outside the listed cases logs nothing and returns null.
            default:
                return null;
        }
        return null;
    }

    /**
     * Goes through the branch that stores the field. It must run before calls that should reach
     * the file, because entries logged earlier go only to ResultBus.
     */
    public static void setFileLogger(FileLogger logger) {
        dispatch(11072, logger);
    }
}
