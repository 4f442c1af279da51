/*
 * Receives Retrofit results for a call returning a raw ResponseBody. A successful response is
 * wrapped in a ResponseTask2 and submitted to the owning HostManager's executor. A failure is
 * sorted by its exception class name, logged, and reported to the OperationListener. Both
 * callbacks go through the private dispatch switch, and execute lets other code reach it with any
 * opcode.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback3 implements Callback<ResponseBody> {
    /**
     * Receives the failure reports: a status on the matched branch and an error on the other.
     */
    final OperationListener resultHandler;
    /**
     * Provides the executor that successful responses are handed to.
     */
    final HostManager owner;

    public ResponseCallback3(HostManager owner, OperationListener resultHandler) {
        this.owner = owner;
        this.resultHandler = resultHandler;
    }

    // Routes an operation code to the member that handles it.
    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 2: {
                Call<ResponseBody> call = (Call) args[0];
                Response<ResponseBody> response = (Response) args[1];
                // The response is processed on the executor, so the Retrofit callback thread, the
                // main thread by default on Android, returns right away.
                HostManager.executorOf(this.owner).submit(new ResponseTask2(this, response));
                return null;
            }
            case 1: {
                Call<ResponseBody> call = (Call) args[0];
                Throwable t = (Throwable) args[1];
                String name = t.getClass().getName();
                short key = (short) (PivotSeed.value() ^ 0x1faf);
                short step = (short) (PivotSeed.value() ^ 0x5f86);
                int[] codes = new int[40];
                CodeReader reader = new CodeReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharMapper mapper = CharMapper.forCode(code);
                    int value = mapper.readValue(code);
                    short tableValue = ShortTable.values[count % ShortTable.values.length];
                    codes[count] = mapper.writeValue(value - (tableValue ^ (count * step + key)));
                    count++;
                }
                // The branch depends on checking the exception's class name against the decoded
                // codes.
                if (a_2.t(0, count, name, codes)) {
                    StringBuilder message = new StringBuilder();
                    short messageKey = (short) (ConstantPool.getKey() ^ 0x302d);
                    short messageStep = (short) (ConstantPool.getKey() ^ 0x600a);
                    int[] messageCodes = new int[78];
                    CodeReader messageReader = new CodeReader("");
                    int messageLength = 0;
                    while (messageReader.hasNext()) {
                        int code = messageReader.next();
                        CharMapper mapper = CharMapper.forCode(code);
                        int value = mapper.readValue(code);
                        messageCodes[messageLength] = mapper.writeValue(value - ((messageLength * messageStep) ^ messageKey));
                        messageLength++;
                    }
                    // Logs the decoded message followed by the exception's class name, passing
                    // false as the second flag.
                    PelneLinLogger.e(message.append(new String(messageCodes, 0, messageLength)).append(t.getClass().getName()).toString(), false);
                    // Reports status 15 with the class name plus a decoded suffix, not the
                    // exception message.
                    this.resultHandler.onStatus(15, 15, t.getClass().getName() + StringDecoderC.decodeValue("", (short) (TailSeed.value() ^ 0x299e)));
                } else {
                    // Any other failure gets its full stack trace logged and is reported as E101
                    // with the localized message, which may be null.
                    PelneLinLogger.logStackTrace(t, false);
                    this.resultHandler.onError(InternalErrorCodes.E101, t.getLocalizedMessage());
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Routes through dispatch; the failure branch is reached only if this opcode's remainder
        // selects it.
        dispatch(38038, call, t);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        dispatch(25769, call, response);
    }

    public Object execute(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
