/*
 * Receives the Retrofit result of a DeviceKeys request made through HostManager and reports
 * outcomes to an OperationListener. Both callbacks enter through dispatch with fixed indexes,
 * where a key-derived remainder of 2 selects the response path and 1 the failure path. A
 * successful response with a body is handed to the owner's executor as an ErrorReportTask. Any
 * other response is parsed into an ApiError and passed to the owner's processor as a
 * RESPONSE_ERROR. For a non-cancelled transport failure, the exception class name is compared with
 * a decoded name: a match yields a status callback, and anything else yields an E101 error.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback6
        implements Callback<DeviceKeys> {
    final HostManager owner;
    /**
     * Receives errors and status updates from this callback, and is also passed on to the owner's
     * error processor.
     */
    final OperationListener listener;

    public ResponseCallback6(HostManager owner,
                             OperationListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<DeviceKeys> call, Response<DeviceKeys> response) {
        dispatch(69941, call, response);
    }

    @Override
    public void onFailure(Call<DeviceKeys> call,
                          Throwable t) {
        dispatch(39265, call, t);
    }

    private Object dispatch(int index, Object... args) {
        int selector = index % (ConstantPool.getKey() ^ 0x1b01ea8);
        if (selector != 1) {
            if (selector != 2) {
                return null;
            }
            return this.handleResponse((Call<DeviceKeys>) args[0], (Response<DeviceKeys>) args[1]);
        }
        return this.handleFailure((Call<DeviceKeys>) args[0], (Throwable) args[1]);
    }

    private Object handleResponse(Call<DeviceKeys> call,
                                  Response<DeviceKeys> response) {
        // The body is read before the check, so a successful response with a null body is still
        // treated as an error.
        DeviceKeys responseModel = response.body();
        if (response.isSuccessful() && (responseModel != null)) {
            // The keys are processed on the owner's executor rather than the callback thread, and
            // this callback is passed to the task along with the model.
            HostManager.executorOf(this.owner).submit(new ErrorReportTask(this, responseModel));
        } else {
            ApiError error = ApiErrorMapper.parseErrorBody(response);
            HostManager.processorOf(this.owner)
                    .handleError(error, ErrorType.RESPONSE_ERROR, null, this.listener);
        }
        return null;
    }

    private Object handleFailure(Call<DeviceKeys> call,
                                 Throwable t) {
        if (!call.isCanceled()) {
            PelneLinLogger.logStackTrace(t, false);
            // The full name of the thrown class is compared against the name decoded into
            // nameChars.
            String name = t.getClass().getName();
            short nameKey = (short) (PcgRandom.getInt() ^ 0x1203);
            int[] nameChars = new int[40];
            CodePointReader nameReader = new CodePointReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                int cp = nameReader.next();
                CharCodec codec = CharCodec.of(cp);
                nameChars[nameLength] = codec.encode(PathIndexUtil.shiftCode(nameKey, nameKey, nameKey, nameLength, codec.decode(cp)));
                nameLength++;
            }

            // One specific exception class is reported as a status; everything else is an internal error.
            if (androidx.compose.ui.focus.a_2.t(0, nameLength, name, nameChars)) {
                short logKey = (short) (ConstantPool.getKey() ^ 0x398d);
                int[] logChars = new int[78];
                CodePointReader logReader = new CodePointReader("");
                int logLength = 0;
                while (logReader.hasNext()) {
                    int cp = logReader.next();
                    CharCodec codec = CharCodec.of(cp);
                    logChars[logLength] = codec.encode(codec.decode(cp) - (logKey + logKey + logLength));
                    logLength++;
                }
                // Logs a decoded prefix followed by the exception's class name.
                PelneLinLogger.e(new StringBuilder().append(new String(logChars, 0, logLength)).append(t.getClass().getName()).toString(), false);
                StringBuilder status = new StringBuilder().append(t.getClass().getName());
                short statusKey = (short) (RandomSource3.nextInt() ^ 0x4f60);
                int[] statusChars = new int[27];
                CodePointReader statusReader = new CodePointReader("");
                int statusLength = 0;
                while (statusReader.hasNext()) {
                    int cp = statusReader.next();
                    CharCodec codec = CharCodec.of(cp);
                    statusChars[statusLength] = PathIndexUtil.decodeCodePoint(statusKey & statusLength, statusKey | statusLength, codec.decode(cp), codec);
                    statusLength++;
                }
                // The status text is the exception class name followed by the decoded suffix, and
                // both numeric arguments are 15.
                this.listener.onStatus(15, 15, CodePointStrings.appendAndBuild(statusChars, 0, statusLength, status));
            } else {
                PelneLinLogger.logStackTrace(t, false);

                // Non-matching failures are reported as E101 with the exception's localized
                // message, which can be null.
                this.listener.onError(InternalErrorCodes.E101, t.getLocalizedMessage());
            }
        }
        return null;
    }

    public Object invoke(int index, Object... args) {
        return dispatch(index, args);
    }
}
