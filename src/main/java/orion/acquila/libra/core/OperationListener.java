package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

/**
 * Callback for operation errors, results and status updates.
 */
public interface OperationListener {

    void onError(InternalErrorCodes code, String message);

    void onSuccess2(Object obj);

    void onStatus(int operation, int status_code, String message);

}
