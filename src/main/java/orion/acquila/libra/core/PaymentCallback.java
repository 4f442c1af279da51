/*
 * Receives a result with its codes, a failure with error code and message, or progress.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public interface PaymentCallback {
    void onResponse(Object obj, ResultCodes resultCodes);

    void onFailure(InternalErrorCodes internalErrorCodes, String str);

    void onProgress(int i, int i2, String str);
}
