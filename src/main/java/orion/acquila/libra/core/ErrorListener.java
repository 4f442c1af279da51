package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

/** The callback of the SDK's internal steps (initialize, register, update): a state, a host status or an error. */
public interface ErrorListener {
    void onError(InternalErrorCodes errorCode, String message);

    void onResult(Object result, ResultState state);

    /** A host status: its error code, sub-code and message. */
    void onProgress(int code, int subCode, String message);
}
