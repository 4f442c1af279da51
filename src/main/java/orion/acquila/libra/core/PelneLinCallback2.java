package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public abstract interface PelneLinCallback2 {

    void onResult(Object result, ResultCallback callback);

    void onError(InternalErrorCodes error, String message);

    void onProgress(int progress, int total, String message);

}
