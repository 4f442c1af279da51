/*
 * A Retrofit callback for a request whose response body is not read on success. A successful HTTP
 * response submits a SessionUploader to HostManager's executor, and an unsuccessful one is parsed
 * into an ApiError and reported through onStatus. A transport failure is logged and reported
 * either as error E101 or as status 15/15, depending on whether the exception's class name matches
 * a name built at run time. Both Retrofit entry points go through handleResult by token.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.concurrent.ExecutorService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback<ResponseBody> {
    final HostManager service;
    final DeviceInfo3 observer;
    final VersionInfo store;
    final OperationListener listener;

    public ResponseCallback(HostManager service, DeviceInfo3 observer, VersionInfo store, OperationListener listener) {
        this.service = service;
        this.observer = observer;
        this.store = store;
        this.listener = listener;
    }

    private Object handleResult(int token, Object... args) {
        int b1 = ConstantPool.getKey();
        int e = b1 ^ 0x1b01ea8;
        // z stays 0 and is passed to a_2.t together with the length of the built name.
        int z = 0;

        // Remainder 1 handles a failure, 2 handles a response, and any other token returns null.
        int x = token % e;
        if (x == 1) {
            Object arg0 = args[0];
            // Call<ResponseBody>
            Call<ResponseBody> call = (Call<ResponseBody>) arg0;
            Object arg1 = args[1];
            // Throwable
            Throwable throwable = (Throwable) arg1;
            // A cancelled call returns before any logging or listener call, so cancellation
            // produces no callback.
            if (call.isCanceled()) {
                return null;
            }

            throwable.printStackTrace();
            Class thrClass = throwable.getClass();
            String name = thrClass.getName();
            int seed1 = PcgRandom.getInt();
            // 0xffffe613 is the complement of 0x19ec, so mA is seed1 XOR 0x19ec, truncated to 16
            // bits.
            short mA = (short) ((~seed1 | 0xffffe613) & (seed1 | 0x19ec));
            short mB = (short) (PcgRandom.getInt() ^ 0x1290);
            int[] buf0 = new int[40];
            int idx0 = 0;
            StringCursor cursor0 = new StringCursor("");
            while (cursor0.hasNext()) {
                int char0 = cursor0.readChar();
                Strategy strategy0 = Strategy.forCode(char0);
                buf0[idx0] = PathIndexUtil.mapShiftedOffset(mA & idx0, mA | idx0, strategy0.offsetOf(char0), mB, strategy0);
                idx0 = (idx0 | 1) + (idx0 & 1);
            }

            // compares the exception class name with the decoded name
            boolean equals = a_2.t(z, idx0, name, buf0);
            // When the names do not match, the exception is logged and reported as E101 with its
            // localized message, which may be null.
            if (!equals) {
                PelneLinLogger.logStackTrace(throwable, false);

                InternalErrorCodes code = InternalErrorCodes.E101;
                OperationListener listener = this.listener;
                listener.onError(code, throwable.getLocalizedMessage());
                return null;
            }

            StringBuilder sb = new StringBuilder();
            short mask = (short) (ValueCache.getCachedValue() ^ 0xffffb381);
            int[] buf4 = new int[78];
            int idx4 = 0;
            StringCursor cursor5 = new StringCursor("");
            while (cursor5.hasNext()) {
                int char4 = cursor5.readChar();
                Strategy strategy4 = Strategy.forCode(char4);
                int offB = strategy4.offsetOf(char4);

                // add with carry
                int result2 = (mask | idx4) & (~mask | ~idx4);
                while (offB != 0) {
                    int sum = result2 ^ offB;
                    offB = (offB & result2) << 1;
                    result2 = sum;
                }

                buf4[idx4] = strategy4.mapChar(result2);

                // increment idx4 by 1 with carry mechanics
                int tmp = 1;
                // Adding 1 by carry propagation: for idx4 = 3, the steps go (2, 2), then (0, 4),
                // then (4, 0), ending at 4.
                while (tmp != 0) {
                    int sum3 = idx4 ^ tmp;
                    tmp = (idx4 & tmp) << 1;
                    idx4 = sum3;
                }
            }

            String str4 = new String(buf4, 0, idx4);
            StringBuilder sb2 = sb.append(str4);
            Class cls10 = throwable.getClass();
            String name2 = cls10.getName();
            StringBuilder sb3 = sb2.append(name2);
            String full = sb3.toString();
            // Logs the built prefix followed by the exception's class name.
            PelneLinLogger.e(full, false);

            Class cls11 = throwable.getClass();
            String name3 = cls11.getName();
            String msg = name3 + ErrorTextDecoder.decode("", (short) (RandomSource3.nextInt() ^ 0x7eff), (short) (RandomSource3.nextInt() ^ 0x6082));
            OperationListener listener2 = this.listener;
            // A matched failure is reported as status 15 with sub-status 15 and a message made of
            // the class name followed by a suffix from ErrorTextDecoder.
            listener2.onStatus(15, 15, msg);
            return null;
        }

        if (x != 2) {
            return null;
        }

        Object arg2 = args[0];
        // Call<ResponseBody>
        Call<ResponseBody> call2 = (Call<ResponseBody>) arg2;
        Object arg3 = args[1];
        // Response<ResponseBody>
        Response<ResponseBody> resp = (Response<ResponseBody>) arg3;
        // isSuccessful is true only for HTTP codes 200 to 299.
        boolean success = resp.isSuccessful();
        if (success) {
            HostManager m = this.service;
            ExecutorService executor = HostManager.executorOf(m);
            SessionUploader task = new SessionUploader(this);
            executor.submit(task);
        } else {
            // parse error
            ApiError apiError = ApiErrorMapper.parseErrorBody(resp);
            int errCode = apiError.getErrorSubCode();
            int errGroup = apiError.getErrorCode();
            String errMsg = apiError.getMessage();
            OperationListener listener3 = this.listener;
            listener3.onStatus(errCode, errGroup, errMsg);
        }

        return null;
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> arg0, Throwable arg1) {
        handleResult(111658, arg0, arg1);
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> arg0, Response<ResponseBody> arg1) {
        handleResult(23315, arg0, arg1);
    }

    public Object dispatch(int key, Object... args) {
        return handleResult(key, args);
    }
}
