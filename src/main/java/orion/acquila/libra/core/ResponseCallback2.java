package orion.acquila.libra.core;

import androidx.annotation.NonNull;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback2 implements Callback<ResponseBody> {
    final OperationListener listener;
    final String token;
    final String secretKey;
    final TransactionController owner;

    public ResponseCallback2(TransactionController owner, OperationListener listener, String token, String secretKey) {
        this.owner = owner;
        this.listener = listener;
        this.token = token;
        this.secretKey = secretKey;
    }

    private Object handle(int code, Object... args) {
        switch (code % (DispatchSeed.value() ^ 0x1b01ea8)) {
            case 1: {
                Call<ResponseBody> call = (Call<ResponseBody>) args[0];
                Throwable t = (Throwable) args[1];
                if (!call.isCanceled()) {
                    PelneLinLogger.logStackTrace(t, false);
                    listener.onError(InternalErrorCodes.E101, t.getLocalizedMessage());
                }
                break;
            }

            case 2: {
                Call<ResponseBody> call = (Call<ResponseBody>) args[0];
                Response<ResponseBody> response = (Response<ResponseBody>) args[1];
                ResponseBody body = response.body();
                if (response.isSuccessful()) {
                    listener.onSuccess2(null);
                } else {
                    ApiError mappedError = ApiErrorMapper.parseErrorBody(response);
                    ArrayList<Object> context = new ArrayList<>();
                    context.add(token);
                    context.add(secretKey);

                    HostManager.processorOf(TransactionController.getCallbackHub(owner)).handleError(mappedError, ErrorType.REQUEST, context, listener);
                }
                break;
            }

        }
        return null;
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        handle(74848, call, t);
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        handle(11045, call, response);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
