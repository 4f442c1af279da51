/*
 * Reports a retrofit Response to target.resultHandler when run. A successful response passes null,
 * and an unsuccessful one passes the error body parsed by ApiErrorMapper. run sends a fixed code
 * through handleResponse, which acts only when the code modulo a runtime value equals 995; any
 * other code returns null with no effect.
 */
package orion.acquila.libra.core;

import retrofit2.Response;

public class ResponseTask2 implements Runnable {
    final Response response;
    final ResponseCallback3 target;
    private Object handleResponse(int i, Object... args) {
        if (i % (DispatchKey.value() ^ 0x1b01ea8) == 995) {
            if (response.isSuccessful()) {
                this.target.resultHandler.onSuccess2(null);
            } else {
                this.target.resultHandler.onSuccess2(ApiErrorMapper.parseErrorBody(response));
            }
            return null;
        }
        return null;
    }

    @Override
    public void run() {
        handleResponse(108971);
    }

    public Object invoke(int i, Object... args) {
        return handleResponse(i, args);
    }

    public ResponseTask2(ResponseCallback3 target, Response response) {
        this.target = target;
        this.response = response;
    }
}
