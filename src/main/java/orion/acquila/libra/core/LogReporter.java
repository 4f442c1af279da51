/*
 * Implements OperationListener by turning each error, success and status callback into a fixed
 * opcode for handleLog, which picks a branch from the opcode's remainder modulo a
 * ConstantPool-derived divisor. The status and error branches build a log line from the callback
 * arguments and a separator decoded at run time. They then write that line through
 * PelneLinLogger.i under a tag that is also decoded at run time. The remaining branch decodes a
 * text and hands it to a_2.r.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class LogReporter implements OperationListener {
    final CallbackRunner2 scheduler;

    public LogReporter(CallbackRunner2 CallbackRunner2) {
        scheduler = CallbackRunner2;
    }

    // Opcode dispatcher: the branch is picked by the opcode modulo a runtime key.
    private Object handleLog(int opcode, Object... args) {
        // The constant opcodes in onError, onSuccess2 and onStatus are tied to this divisor.
        // Changing either one moves a callback to another branch or to the null return.
        int branch = opcode % (ConstantPool.getKey() ^ 0x1b01ea8);
        if (branch != 624) {
            if (branch != 629) {
                if (branch != 861) {
                    return null;
                }
                // Arguments arrive as code, subCode and message, and unboxing a null Integer
                // throws NullPointerException.
                int code = (Integer) args[0];
                int subCode = (Integer) args[1];
                String message = (String) args[2];
                // The line is code, separator, subCode, separator, message. With code 5, subCode
                // 2, message ok and separator S it reads 5S2Sok.
                StringBuilder tag = new StringBuilder().append(code);
                int seed = SeedProvider.getKey();
                // The constants are complements, so mask is ~(seed ^ 0x9e8) cut to 16 bits, and
                // step is seed1 ^ 0x65cd.
                short mask = (short) ((~seed | 0xfffff617) & (seed | 0x9e8));
                int seed1 = SeedProvider.getKey();
                short step = (short) (~seed1 & 0x65cd | ~0x65cd & seed1);
                // A capacity of three code points bounds the separator length.
                int[] codePoints = new int[3];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = a_2.c(mask & index, mask | index, codec.toCode(codePoint), step, codec);
                    index++;
                }
                String separator = new String(codePoints, 0, index);
                String line = tag.append(separator).append(subCode).append(separator).append(message).toString();
                int seed2 = ConstantPool.getKey();
                // The tag comes from ErrorReporter3.decodeLiteral with a key of ~(seed2 ^ 0x3b92)
                // cut to 16 bits.
                PelneLinLogger.i(ErrorReporter3.decodeLiteral("", (short) ((~seed2 | 0xffffc46d) & (seed2 | 0x3b92))), line);
            } else {
                Object value = args[0];
                int seed = OffsetProvider.getKey();
                // mask is seed ^ 0x1fdf. Decoding steps one index at a time, since (index | 1) +
                // (index & 1) is index + 1.
                short mask = (short) (~seed & 0x1fdf | ~0x1fdf & seed);
                int[] codePoints = new int[45];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = PathIndexUtil.decodeWithSeed(mask, index, codec.toCode(codePoint), codec);
                    index = (index | 1) + (index & 1);
                }
                a_2.r(codePoints, 0, index);
            }
        } else {
            // The arguments are the InternalErrorCodes value and a message. The line becomes the
            // error's code, separator, description, separator, message.
            InternalErrorCodes errorCodes = (InternalErrorCodes) args[0];
            String message = (String) args[1];
            StringBuilder tag = new StringBuilder().append(errorCodes.getCode());
            int seed = MaskProvider.getKey();
            // ~seed & ~K | K & seed is ~(seed ^ 0x48e3), truncated to a short.
            short mask = (short) (~seed & ~0x48e3 | 0x48e3 & seed);
            int[] codePoints = new int[3];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int code = codec.toCode(codePoint);
                // The two carry loops below add mask and then index to 2 * mask, so offset is 3 *
                // mask + index. For example, mask 2 and index 1 give 7.
                int offset = mask + mask;
                int carry = mask;
                while (carry != 0) {
                    int sum = offset ^ carry;
                    carry = (offset & carry) << 1;
                    offset = sum;
                }
                int indexCarry = index;
                while (indexCarry != 0) {
                    int sum = offset ^ indexCarry;
                    indexCarry = (offset & indexCarry) << 1;
                    offset = sum;
                }
                codePoints[index] = codec.fromCode(code - offset);
                index = (index | 1) + (index & 1);
            }
            String separator = new String(codePoints, 0, index);
            String line = tag.append(separator).append(errorCodes.getDesc()).append(separator).append(message).toString();
            int seed1 = MaskProvider.getKey();
            // mask1 is ~(seed1 ^ 0x69f7) as a short, and the following loop doubles it to 2 *
            // mask1 before it goes to a_2.w.
            short mask1 = (short) ((~seed1 | 0x69f7) & (seed1 | 0xffff9608));
            int[] tagPoints = new int[13];
            CodePointReader tagReader = new CodePointReader("");
            int tagIndex = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int code = codec.toCode(codePoint);
                int carry = mask1;
                int doubled = carry;
                while (carry != 0) {
                    int sum = doubled ^ carry;
                    carry = (carry & doubled) << 1;
                    doubled = sum;
                }
                tagPoints[tagIndex] = a_2.w(doubled, tagIndex, code, codec);
                // Carry-loop increment that leaves tagIndex one higher, the same as tagIndex++.
                int increment = 1;
                while (increment != 0) {
                    int sum = tagIndex ^ increment;
                    increment = (tagIndex & increment) << 1;
                    tagIndex = sum;
                }
            }
            // The decoded text of up to 13 code points is the log tag, and the assembled line is
            // the message.
            PelneLinLogger.i(new String(tagPoints, 0, tagIndex), line);
        }
        return null;
    }

    @Override
    public void onError(InternalErrorCodes errorCodes, String message) {
        handleLog(31299, errorCodes, message);
    }

    @Override
    public void onSuccess2(Object o) {
        handleLog(101243, o);
    }

    @Override
    public void onStatus(int i, int i1, String s) {
        handleLog(112518, i, i1, s);
    }

    public Object invoke(int i, Object... objects) {
        return handleLog(i, objects);
    }
}
