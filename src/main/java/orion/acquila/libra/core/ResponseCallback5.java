/*
 * Retrofit callback for a CustomUIResponse request that forwards each outcome to the owner's
 * OperationListener. onFailure and onResponse both feed handleResult a fixed selector, and its
 * remainder modulo ConstantPool.getKey() XOR 0x1b01ea8 picks the failure branch (1) or the
 * response branch (2). A failure on a call that was not cancelled is reported in one of two ways.
 * If the exception's class name matches a rebuilt name, it goes out as status 15 with that name;
 * otherwise it goes out as error E101 with the localized message. A successful response with a
 * body goes to a CustomUiTask on the executor for the owner's request, and any other response is
 * parsed as an ApiError and reported as a status.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import app.support.helpers.Shims;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.model.response.CustomUIResponse;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback5 implements Callback<CustomUIResponse> {

    /**
     * Supplies the listener that receives every report and the request whose executor runs
     * follow-up work.
     */
    final EnqueueTask owner;

    public ResponseCallback5(EnqueueTask owner) {
        this.owner = owner;
    }

    private Object handleResult(int i, Object... objArr) {
        int k = i % (ConstantPool.getKey() ^ 0x1b01ea8);
        if (k == 1) {
            Call call = (Call) objArr[0];
            Throwable t = (Throwable) objArr[1];
            // Cancelled calls produce no report at all, so a caller that cancels gets no listener
            // callback.
            if (!call.isCanceled()) {
                // Logged for every non-cancelled failure, and again in the else branch, so
                // unmatched failures appear twice in the log.
                PelneLinLogger.logStackTrace(t, false);
                String className = t.getClass().getName();
                int seed = PcgRandom.getInt();
                short matchKey = (short) (~seed & 0x481b | ~0x481b & seed);
                // decode the exception class name to compare against
                int[] matchChars = new int[40];
                CodePointReader matchReader = new CodePointReader("");
                int matchLength = 0;
                while (matchReader.hasNext()) {
                    int c = matchReader.next();
                    CharMapper mapper = CharMapper.of(c);
                    int decoded = mapper.decode(c);
                    matchChars[matchLength] = a_2.v(matchKey + matchKey, matchKey, matchLength, decoded, mapper);
                    matchLength++;
                }
                // className is the runtime class of t, so a subclass is compared under its own
                // name rather than its parent's.
                if (a_2.t(0, matchLength, className, matchChars)) {
                    StringBuilder sb = new StringBuilder();
                    short prefixKey = (short) (SaltSource.getSalt() ^ 0x70ba);
                    int[] prefixChars = new int[78];
                    CodePointReader prefixReader = new CodePointReader("");
                    int prefixLength = 0;
                    while (prefixReader.hasNext()) {
                        int c = prefixReader.next();
                        CharMapper mapper = CharMapper.of(c);
                        int decoded = mapper.decode(c);
                        int doubled = prefixKey + prefixKey;
                        prefixChars[prefixLength] = a_2.w(doubled & prefixLength, doubled | prefixLength, decoded, mapper);
                        prefixLength++;
                    }
                    // The log line is the rebuilt prefix followed by the exception class name.
                    PelneLinLogger.e(sb.append(new String(prefixChars, 0, prefixLength)).append(t.getClass().getName()).toString(), false);
                    OperationListener listener = owner.listener;
                    StringBuilder messageBuilder = new StringBuilder().append(t.getClass().getName());
                    short suffixKey = (short) (PcgRandom.getInt() ^ 0xf66);
                    int[] suffixChars = new int[27];
                    CodePointReader suffixReader = new CodePointReader("");
                    int suffixLength = 0;
                    while (suffixReader.hasNext()) {
                        int c = suffixReader.next();
                        CharMapper mapper = CharMapper.of(c);
                        int decoded = mapper.decode(c);
                        suffixChars[suffixLength] = mapper.encode(suffixKey + suffixLength + decoded);
                        suffixLength++;
                    }
                    // Both status codes are 15, and the message is the class name followed by the
                    // rebuilt suffix.
                    listener.onStatus(15, 15, Shims.appendCodePoints(suffixChars, 0, suffixLength, messageBuilder));
                } else {
                    PelneLinLogger.logStackTrace(t, false);
                    // getLocalizedMessage can be null for exceptions created without a message.
                    owner.listener.onError(InternalErrorCodes.E101, t.getLocalizedMessage());
                }
            }
        } else if (k == 2) {
            Call call2 = (Call) objArr[0];
            Response response = (Response) objArr[1];
            // Retrofit returns a null body for error responses and for 2xx responses without
            // content, such as 204. Both of those cases take the ApiError branch.
            CustomUIResponse customUIResponse = (CustomUIResponse) response.body();
            if (response.isSuccessful() && customUIResponse != null) {
                // The body is processed on the executor chosen for owner.request, and the task
                // holds this callback.
                HostManager.executorOf(owner.request).submit(new CustomUiTask(this, customUIResponse));
            } else {
                ApiError apiErrorParseErrorBody = ApiErrorMapper.parseErrorBody(response);
                // The parsed sub-code, code and message are passed to onStatus in that order.
                owner.listener.onStatus(apiErrorParseErrorBody.getErrorSubCode(), apiErrorParseErrorBody.getErrorCode(), apiErrorParseErrorBody.getMessage());
            }
        }
        return null;
    }

    @Override
    public void onFailure(Call<CustomUIResponse> call, Throwable th) {
        handleResult(39265, call, th);
    }

    @Override
    public void onResponse(Call<CustomUIResponse> call, Response<CustomUIResponse> response) {
        handleResult(111659, call, response);
    }

    public Object dispatch(int i, Object... objArr) {
        return handleResult(i, objArr);
    }
}
