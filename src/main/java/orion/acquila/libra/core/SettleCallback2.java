package orion.acquila.libra.core;

import com.pelriren.pelnelin.model.response.SettleResponse;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

public interface SettleCallback2 {

    void onSuccess(SettleResponse response);

    void onError(int responseCode, int resultCode, String errorMessage);

    void onFail(InternalErrorCodes errorCode, String msg);
}
