package orion.acquila.libra.core;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IqCallback implements Callback<MerchantKeys> {

    final PinAppController listener;

    public IqCallback(PinAppController listener) {
        this.listener = listener;
    }

    private Object handle(int selector, Object... args) {
        switch (selector % (0x1b01ea8 ^ ConstantPool.getKey())) {
            case 1:
                PinAppController owner = listener;
                Call<MerchantKeys> failedCall = (Call) args[0];
                Throwable failure = (Throwable) args[1];
                if (!failedCall.isCanceled()) {
                    PelneLinLogger.logStackTrace(failure, false);
                    PinAppController.getCallback(owner).onFailure(InternalErrorCodes.E104, failure.getLocalizedMessage());
                }
                break;
            case 2:
                PinAppController controller = listener;
                Call<MerchantKeys> call = (Call<MerchantKeys>) args[0];
                Response<MerchantKeys> response = (Response<MerchantKeys>) args[1];
                MerchantKeys body = response.body();
                if ((response.isSuccessful()) && body != null) {
                    PinAppController.getCallback(controller).onResponse(body, ResultCodes.FROM_SERVER);
                } else {
                    ApiError error = ApiErrorMapper.parseErrorBody(response);
                    PinAppController.getCallback(controller).onProgress(error.getErrorSubCode(), error.getErrorCode(), error.getMessage());
                }
                break;
        }
        return null;
    }

    @Override
    public void onFailure(Call<MerchantKeys> call, Throwable t) {
        handle(115339, call, t);
    }

    @Override
    public void onResponse(Call<MerchantKeys> call, Response<MerchantKeys> response) {
        handle(85892, call, response);
    }

    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }
}
