package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

/** Receives the steps of a check such as the Play Integrity token request: information, progress or an error. */
public interface StatusListener {
    void onInfo(String tag, String message);

    void onError(InternalErrorCodes errorCode, String message);

    void onProgress(int code, int subCode, String message);
}
