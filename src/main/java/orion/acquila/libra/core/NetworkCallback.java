/*
 * Retrofit callback for a transaction request that turns network outcomes into OperationListener
 * calls. onFailure and onResponse forward to handleResult with fixed stage numbers, and the branch
 * comes from the remainder of the stage by the ConstantPool-derived divisor. A failure is ignored
 * if the call was canceled. Otherwise it is reported as status 15/15 when the exception class
 * matches a decoded name, or as error E101. A successful response reports success with a null
 * payload, and an error body goes to the client's task processor along with the transaction
 * context.
 */
package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.compose.ui.focus.a_2;

import app.support.helpers.Shims;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NetworkCallback implements Callback<ResponseBody> {
    /**
     * client gives access to the transport whose task processor handles API errors.
     */
    final NetworkClient client;
    final OperationListener listener;
    /**
     * context is the only extra argument passed to the error handler, wrapped in a one-element
     * list.
     */
    final TransactionInfo context;

    public NetworkCallback(NetworkClient owner, OperationListener listener, TransactionInfo context) {
        this.client = owner;
        this.listener = listener;
        this.context = context;
    }

    private Object handleResult(int stage, Object... args) {
        switch (stage % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                Call<ResponseBody> call = (Call<ResponseBody>) args[0];
                Throwable t = (Throwable) args[1];
                // Canceled calls are dropped silently, so a cancel never reaches the listener.
                if (call.isCanceled()) {
                    return null;
                }
                // The stack trace is logged before matching and again on the non-matching path, so
                // an unmatched failure logs it twice.
                PelneLinLogger.logStackTrace(t, false);
                String className = t.getClass().getName();
                int nameKey = SaltSource.getSalt();
                short nameSeed = (short) (~nameKey & 0x65a8 | ~0x65a8 & nameKey);
                int stepKey = SaltSource.getSalt();
                short nameStep = (short) ((~stepKey | 0xffffa2c6) & (stepKey | 0x5d39));
                // Decodes the class name the failure is compared against.
                int[] nameCodes = new int[40];
                StringCursor nameCursor = new StringCursor("");
                int nameLength = 0;
                while (nameCursor.hasNext()) {
                    int ch = nameCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    // Each code point's shift is its index times the step, XORed with the seed, so
                    // index 0 uses the seed alone.
                    int mixed = (nameLength * nameStep) ^ nameSeed;
                    nameCodes[nameLength] = strategy.mapChar(mixed + offset);
                    nameLength++;
                }
                // Compares the failure's fully qualified class name with the decoded codes; only
                // an exact match takes the status path.
                if (a_2.t(0, nameLength, className, nameCodes)) {
                    StringBuilder builder = new StringBuilder();
                    short messageSeed = (short) (SaltSource.getSalt() ^ 0x24b4);
                    int[] messageCodes = new int[78];
                    StringCursor messageCursor = new StringCursor("");
                    int messageLength = 0;
                    while (messageCursor.hasNext()) {
                        int ch = messageCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        // The shift subtracted here is seed plus index, so each position moves
                        // back one further than the one before it.
                        messageCodes[messageLength] = strategy.mapChar(offset - (messageSeed + messageLength));
                        messageLength++;
                    }
                    // The log line is the decoded prefix followed by the exception's class name.
                    PelneLinLogger.e(builder.append(new String(messageCodes, 0, messageLength)).append(t.getClass().getName()).toString(), false);
                    OperationListener operationListener = this.listener;
                    // The status text begins with the exception class name, and
                    // Shims.appendCodePoints appends the decoded suffix to it.
                    StringBuilder statusBuilder = new StringBuilder().append(t.getClass().getName());
                    int suffixKey = SeedSource.getSeed();
                    short suffixSeed = (short) ((~suffixKey | 0xfffff866) & (suffixKey | 0x799));
                    int[] suffixCodes = new int[27];
                    StringCursor suffixCursor = new StringCursor("");
                    int suffixLength = 0;
                    while (suffixCursor.hasNext()) {
                        int ch = suffixCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        short tableKey = ReceiverRegistrar.keyTable[suffixLength % ReceiverRegistrar.keyTable.length];
                        int shift = suffixSeed + suffixLength;
                        suffixCodes[suffixLength] = strategy.mapChar(offset - (tableKey ^ shift));
                        suffixLength++;
                    }
                    // Both codes are fixed at 15 for every failure whose class matches.
                    int statusCode = 15;
                    int errorCode = 15;
                    operationListener.onStatus(statusCode, errorCode, Shims.appendCodePoints(suffixCodes, 0, suffixLength, statusBuilder));
                    return null;
                }
                PelneLinLogger.logStackTrace(t, false);
                // Unmatched failures report E101 with the exception's localized message, which can
                // be null.
                this.listener.onError(InternalErrorCodes.E101, t.getLocalizedMessage());
                return null;
            case 2:
                Call<ResponseBody> call2 = (Call<ResponseBody>) args[0];
                Response<ResponseBody> response = (Response<ResponseBody>) args[1];
                if (response.isSuccessful()) {
                    // Retrofit treats a status from 200 to 299 as successful; the body is not read
                    // and the listener gets a null payload.
                    this.listener.onSuccess2(null);
                    return null;
                }
                // Non-2xx bodies are parsed into an ApiError and routed as TRANSACTION_REQUEST
                // errors, with the listener passed along for the processor to notify.
                ApiError apiError = ApiErrorMapper.parseErrorBody(response);
                ArrayList<Object> args2 = new ArrayList<>();
                args2.add(this.context);
                NetworkClient.getTransport(this.client).getTaskProcessor().handleError(apiError, ErrorType.TRANSACTION_REQUEST, args2, this.listener);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        handleResult(46627, call, t);
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        handleResult(44174, call, response);
    }

    public Object dispatch(int stage, Object... args) {
        return handleResult(stage, args);
    }
}
