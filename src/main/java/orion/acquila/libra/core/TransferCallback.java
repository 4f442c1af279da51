package orion.acquila.libra.core;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Built by ProfileUploadTask for PosApi.checkPOS2: the host's config answer is handled by a ResponseTask on the host's
// executor; sink holds the terminal config whose failed transaction went with the request (null if none).
class TransferCallback implements Callback<DeviceConfigResponse> {
    final ProfileUploadTask task;
    final SessionParams sink;

    TransferCallback(ProfileUploadTask task, SessionParams sink) {
        this.task = task;
        this.sink = sink;
    }

    @Override
    public void onResponse(Call<DeviceConfigResponse> call, Response<DeviceConfigResponse> response) {
        HostManager.executorOf(task.service).submit(new ResponseTask(this, response, response.body()));
    }

    @Override
    public void onFailure(Call<DeviceConfigResponse> call, Throwable t) {
        PelneLinLogger.logStackTrace(t, false);
        task.listener.onError(InternalErrorCodes.E101, t.getLocalizedMessage());
    }
}
