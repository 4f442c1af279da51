/*
 * Logs the outcome of an untyped Retrofit call and reacts to two specific remote error codes.
 * onFailure and onResponse pass fixed selectors to handleResult through dispatch. A failure that
 * was not cancelled logs its stack trace and a message. A successful response logs one info line.
 * Any other response is logged and parsed into an ApiError. One code pair asks the owner's
 * listener to schedule a report, a second pair sets the static DeviceReporter.enabled flag, and
 * every other error is logged with its message.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseLoggingCallback implements Callback {
    /**
     * Only its listener is used, and only on the first of the two error-code cases.
     */
    final RequestTask owner;

    public ResponseLoggingCallback(RequestTask task) {
        this.owner = task;
    }

    private Object handleResult(int i, Object... args) {
        // The remainder of the selector against the ConstantPool key picks the branch; any other
        // remainder does nothing.
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                Call call = (Call) args[0];
                Throwable error = (Throwable) args[1];
                if (!call.isCanceled()) {
                    PelneLinLogger.logStackTrace(error, false);
                    String simpleName = getClass().getSimpleName();
                    int salt = SaltSource.get();
                    // By bitwise identity this is salt ^ 0xffffbca5, since that constant is the
                    // complement of 0x435a, truncated to a short.
                    short s = (short) ((~salt | 0x435a) & (salt | 0xffffbca5));
                    short s1 = (short) (SaltSource.get() ^ 0xffff904a);
                    int[] codes = new int[30];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int c = reader.next();
                        GlyphCodec codec = GlyphCodec.of(c);
                        int ordinal = codec.toOrdinal(c);
                        // The carry loop computes s + index, which is passed with ordinal, s1 and
                        // the codec to build each code point.
                        int sum = s;
                        int carry = index;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = partial;
                        }
                        codes[index] = a_2.d(ordinal, sum, s1, codec);
                        // (index | 1) + (index & 1) equals index + 1.
                        index = (index | 1) + (index & 1);
                    }
                    PelneLinLogger.e(simpleName, new String(codes, 0, index));
                    return null;
                }
                return null;
            case 2:
                Call responseCall = (Call) args[0];
                Response response = (Response) args[1];
                // Only the HTTP status decides the branch here; the body is not read on success.
                if (response.isSuccessful()) {
                    String simpleName = getClass().getSimpleName();
                    int mask = MaskSource.get();
                    short s = (short) (~mask & 0x3c49 | ~0x3c49 & mask);
                    short s1 = (short) (MaskSource.get() ^ 0x175c);
                    int[] codes = new int[21];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int c = reader.next();
                        GlyphCodec codec = GlyphCodec.of(c);
                        int ordinal = codec.toOrdinal(c);
                        int sum = s;
                        int carry = index;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = partial;
                        }
                        // The two arguments sum & ordinal and ordinal | sum add up to ordinal + s
                        // + index.
                        codes[index] = a_2.A(sum & ordinal, ordinal | sum, s1, codec);
                        index = (index | 1) + (index & 1);
                    }
                    PelneLinLogger.i(simpleName, new String(codes, 0, index));
                } else {
                    String simpleName = getClass().getSimpleName();
                    short s = (short) (WheelView.getCachedValue() ^ 0x1c88);
                    int[] codes = new int[19];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int c = reader.next();
                        GlyphCodec codec = GlyphCodec.of(c);
                        int ordinal = codec.toOrdinal(c);
                        // The carry loop adds index to 2 * s.
                        int sum = s + s;
                        int carry = index;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = partial;
                        }
                        // (sum & ordinal) + (ordinal | sum) equals sum + ordinal, so with s = 3,
                        // index = 1 and ordinal = 60 the code point is 67.
                        codes[index] = codec.fromOrdinal((sum & ordinal) + (ordinal | sum));
                        index++;
                    }
                    PelneLinLogger.e(simpleName, new String(codes, 0, index));
                    ApiError parseErrorBody = ApiErrorMapper.parseErrorBody(response);
                    // Both the sub-code and the code must match for a branch to be taken; the two
                    // pairs are checked in order, and anything else falls through to plain
                    // logging.
                    if (parseErrorBody.getErrorSubCode() == Codes.oneValue && parseErrorBody.getErrorCode() == CodeConstants.code11) {
                        // Asks the owner's listener to schedule a report instead of logging the
                        // error text.
                        this.owner.listener.scheduleReport();
                    } else if (parseErrorBody.getErrorSubCode() == Codes.elevenValue && parseErrorBody.getErrorCode() == CodeConstants.code28) {
                        // Sets a static flag that every user of DeviceReporter sees.
                        DeviceReporter.enabled = true;
                    } else {
                        String simpleName1 = getClass().getSimpleName();
                        StringBuilder builder = new StringBuilder();
                        int offset = OffsetSource.get();
                        short s1 = (short) ((~offset | 0x72d3) & (offset | 0xffff8d2c));
                        int[] codes1 = new int[22];
                        CodePointReader reader1 = new CodePointReader("");
                        int index1 = 0;
                        while (reader1.hasNext()) {
                            int c = reader1.next();
                            GlyphCodec codec = GlyphCodec.of(c);
                            int ordinal = codec.toOrdinal(c);
                            // sum starts at 2 * s1 and the loop adds s1 once more, so 3 * s1 is
                            // passed with index1 and ordinal to build each code point.
                            int sum = s1 + s1;
                            int carry = s1;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            codes1[index1] = a_2.w(sum, index1, ordinal, codec);
                            index1++;
                        }
                        // The error line is the built prefix followed by the server's message,
                        // which is appended as is even when null.
                        PelneLinLogger.e(simpleName1, builder.append(new String(codes1, 0, index1)).append(parseErrorBody.getMessage()).toString());
                    }
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... args) {
        return handleResult(i, args);
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        dispatch(35584, call, error);
    }

    @Override
    public void onResponse(Call call, Response response) {
        dispatch(82211, call, response);
    }
}
