package orion.acquila.libra.core;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The host's answer to the kernel registration (RegistrationManager: PosApi.registerKernel): its terminal config
// goes to ParseTask on the card service's executor; a failure or an error answer goes to the registration's callback.
public class ApiCallback3 implements Callback<TerminalConfig2> {
    final RegistrationManager view;
    final TerminalRequest terminal;

    public ApiCallback3(RegistrationManager view, TerminalRequest terminal) {
        this.view = view;
        this.terminal = terminal;
    }

    @Override
    public void onResponse(Call<TerminalConfig2> call, Response<TerminalConfig2> response) {
        TerminalConfig2 config = response.body();
        if (response.isSuccessful() && config != null) {
            HostManager.executorOf(RegistrationManager.getCardService(view)).submit(new ParseTask(this, config));
            return;
        }
        ApiError apiError = ApiErrorMapper.parseErrorBody(response);
        RegistrationManager.getCallback(view).onProgress(apiError.getErrorCode(), apiError.getErrorSubCode(), apiError.getMessage());
    }

    @Override
    public void onFailure(Call<TerminalConfig2> call, Throwable throwable) {
        if (call.isCanceled()) {
            return;
        }
        PelneLinLogger.logStackTrace(throwable, false);
        RegistrationManager.getCallback(view).onError(InternalErrorCodes.E101, throwable.getLocalizedMessage());
    }
}
