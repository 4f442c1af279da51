/*
 * Handles the result of a Retrofit call that returns ApiResponse and reports it to an
 * OperationListener. onFailure and onResponse each pass a fixed selector and the call data to
 * handleResult through dispatch. A failure that was not cancelled is logged; then either a status
 * update or an E101 error is sent, depending on the exception's class name. A successful response
 * with a body goes to onSuccess2, and any other response is parsed as an ApiError. That ApiError
 * is handed, together with the original CardDataPayload, to the error processor tied to the
 * controller's callback hub.
 */
package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginResponseCallback implements Callback<ApiResponse> {
    final TransactionController flow;
    final OperationListener listener;
    /**
     * Kept only so the error path can pass it along with the parsed ApiError.
     */
    final CardDataPayload requestInfo;

    public LoginResponseCallback(TransactionController client, OperationListener operationListener, CardDataPayload payload) {
        this.flow = client;
        this.listener = operationListener;
        this.requestInfo = payload;
    }

    private Object handleResult(int i, Object... args) {
        // The remainder of the selector against the ConstantPool key picks the branch, and an
        // unknown remainder returns null without side effects.
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                Call call = (Call) args[0];
                Throwable error = (Throwable) args[1];
                // Cancelled calls are ignored, so neither logging nor the listener is reached.
                if (!call.isCanceled()) {
                    PelneLinLogger.logStackTrace(error, false);
                    String name = error.getClass().getName();
                    int shift = ShiftSource.get();
                    // Equals shift ^ 0x6575 by bitwise identity, since 0x6575 is the complement of
                    // 0xffff9a8a.
                    short s = (short) ((~shift | 0xffff9a8a) & (shift | 0x6575));
                    int[] codes = new int[40];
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
                        // sum is s + index after the carry loop, so each stored value is ordinal +
                        // s + index; with s = 4, index = 2 and ordinal = 50 it is 56.
                        codes[index] = codec.fromOrdinal(sum + ordinal);
                        int step = 1;
                        while (step != 0) {
                            int partial = index ^ step;
                            step = (index & step) << 1;
                            index = partial;
                        }
                    }
                    // The exception's class name is tested against the built code points, and the
                    // result picks between the status report and the E101 error.
                    if (a_2.t(0, index, name, codes)) {
                        String simpleName = getClass().getSimpleName();
                        StringBuilder builder = new StringBuilder();
                        short s1 = (short) (ShiftSource.get() ^ 0x53a3);
                        int shift1 = ShiftSource.get();
                        short s2 = (short) ((~shift1 | 0xffff97d3) & (shift1 | 0x682c));
                        int[] codes1 = new int[78];
                        CodePointReader reader1 = new CodePointReader("");
                        int index1 = 0;
                        while (reader1.hasNext()) {
                            int c = reader1.next();
                            GlyphCodec codec = GlyphCodec.of(c);
                            int value = codec.toOrdinal(c) - (s1 + index1);
                            // (value & s2) + (value | s2) equals value + s2, so each code point
                            // becomes ordinal - s1 - index1 + s2.
                            codes1[index1] = codec.fromOrdinal((value & s2) + (value | s2));
                            index1++;
                        }
                        PelneLinLogger.e(simpleName,
                                builder.append(new String(codes1, 0, index1)).append(error.getClass().getName()).toString(), false);
                        OperationListener target = this.listener;
                        StringBuilder builder1 = new StringBuilder().append(error.getClass().getName());
                        int shift2 = ShiftSource.get();
                        short s3 = (short) ((~shift2 | 0xffff86ed) & (shift2 | 0x7912));
                        int[] codes2 = new int[27];
                        CodePointReader reader2 = new CodePointReader("");
                        int index2 = 0;
                        while (reader2.hasNext()) {
                            int c = reader2.next();
                            GlyphCodec codec = GlyphCodec.of(c);
                            int ordinal = codec.toOrdinal(c);
                            // The starting value is s3 ^ index2, and the loop adds ordinal to it.
                            int sum = s3 ^ index2;
                            while (ordinal != 0) {
                                int partial = sum ^ ordinal;
                                ordinal = (ordinal & sum) << 1;
                                sum = partial;
                            }
                            codes2[index2] = codec.fromOrdinal(sum);
                            int step = 1;
                            while (step != 0) {
                                int partial = index2 ^ step;
                                step = (index2 & step) << 1;
                                index2 = partial;
                            }
                        }
                        // The status text is the exception class name followed by the built code
                        // points, sent with 15 for both numeric arguments.
                        target.onStatus(15, 15, CodeAppender.appendTo(codes2, 0, index2, builder1));
                    } else {
                        PelneLinLogger.logStackTrace(error, false);
                        // The localized message may be null, and it is passed through as is.
                        this.listener.onError(InternalErrorCodes.E101, error.getLocalizedMessage());
                    }
                }
                return null;
            case 2:
                Call responseCall = (Call) args[0];
                Response response = (Response) args[1];
                ApiResponse apiResponse = (ApiResponse) response.body();
                // A successful status with a null body takes the error path, so onSuccess2 never
                // receives null.
                if (response.isSuccessful() && apiResponse != null) {
                    this.listener.onSuccess2(apiResponse);
                } else {
                    ApiError parseErrorBody = ApiErrorMapper.parseErrorBody(response);
                    ArrayList<Object> list = new ArrayList<>();
                    list.add(this.requestInfo);
                    // The error is marked REMOTE and passed to the processor that HostManager
                    // returns for this controller's callback hub, which reports to the same
                    // listener.
                    HostManager.processorOf(TransactionController.getCallbackHub(this.flow)).handleError(parseErrorBody, ErrorType.REMOTE, list, this.listener);
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... args) {
        return handleResult(i, args);
    }

    @Override // retrofit2.Callback
    public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable error) {
        dispatch(1228, call, error);
    }

    @Override // retrofit2.Callback
    public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
        dispatch(121475, call, response);
    }
}
