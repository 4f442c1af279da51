/*
 * Handles a Retrofit response whose body is a JSON array of strings. On success it appends the
 * parsed strings to the SecureRequestQueue's list and signals the listener; otherwise it reports
 * the error through the listener. Both Retrofit callbacks go through dispatch, which reduces a
 * fixed index modulo the runtime key to pick a case.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Moshi;


import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.io.IOException;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ListResponseCallback implements Callback<String> {

    final SecureRequestQueue queue;
    final OperationListener listener;

    public ListResponseCallback(SecureRequestQueue queue, OperationListener listener) {
        this.queue = queue;
        this.listener = listener;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        dispatch(106750, call, t);
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        dispatch(77303, call, response);
    }

    // The branch is chosen from the call index and the runtime key.
    private Object dispatch(int _i, Object... _args) {
        int _m = _i % (ConstantPool.getKey() ^ 0x1b01ea8);
        switch (_m) {
            case 1: {
                Call<String> call = (Call<String>) _args[0];
                Throwable t = (Throwable) _args[1];

                // A cancelled call is ignored, so cancelling produces no error report; any other
                // failure logs its stack trace and reports E101.
                if (!call.isCanceled()) {
                    PelneLinLogger.logStackTrace(t, false);
                    listener.onError(InternalErrorCodes.E101, t.getLocalizedMessage());
                }

                return null;
            }
            case 2: {
                Call<String> call = (Call<String>) _args[0];
                Response<String> response = (Response<String>) _args[1];

                String responseBody = response.body();
                // A successful status with a null body is treated as an error and parsed by
                // ApiErrorMapper.
                if (response.isSuccessful() && responseBody != null) {
                    // success
                    try {
                        Moshi.Builder config = new Moshi.Builder();

                        // Moshi reads the body as String[], and malformed JSON raises the
                        // IOException that is reported below as E100.
                        String[] backlogJson = (String[]) config.build().adapter(String[].class).fromJson(responseBody);

                        // Parsed entries are appended in order to the existing list, and the
                        // listener then gets onSuccess2 with null instead of the data.
                        SecureRequestQueue.getQueue(queue).addAll(Arrays.asList(backlogJson));

                        listener.onSuccess2(null);
                    } catch (IOException e) {
                        e.printStackTrace();

                        listener.onError(InternalErrorCodes.E100, e.getLocalizedMessage());
                    }
                } else {
                    // error
                    ApiError err = ApiErrorMapper.parseErrorBody(response);
                    // Failed responses are reported as a status, with sub-code, code and message
                    // taken from the parsed error body.
                    listener.onStatus(err.getErrorSubCode(), err.getErrorCode(), err.getMessage());
                }

                return null;
            }
        }
        return null;
    }

    public Object execute(int _i, Object... _args) {
        return dispatch(_i, _args);
    }
}
