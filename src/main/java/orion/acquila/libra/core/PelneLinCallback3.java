/*
 * Retrofit callback for an encrypted auth token request, owned by an ApiRequestHandler whose
 * listener receives the outcomes. A canceled failure is ignored, a failure whose exception class
 * matches a decoded name yields status 15/15, and any other failure yields E101. A response must
 * carry a version header with an integer value of at least 10998, or E133 is reported. After that,
 * a successful non-null body is submitted to the session's executor as a TokenFetchTask, and
 * anything else is parsed into an ApiError and handled as a TOKEN_REQUEST error.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PelneLinCallback3 implements Callback<EncryptedAuthData> {
    /**
     * owner supplies the listener for every outcome and the session from which the executor and
     * error processor are taken.
     */
    final ApiRequestHandler owner;

    public PelneLinCallback3(ApiRequestHandler owner) {
        this.owner = owner;
    }

    private Object handleCall(int operation, Object... args) {
        switch (operation % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                Call<EncryptedAuthData> call = (Call<EncryptedAuthData>) args[0];
                Throwable t = (Throwable) args[1];
                if (call.isCanceled()) {
                    return null;
                }
                PelneLinLogger.logStackTrace(t, false);
                String className = t.getClass().getName();
                int nameKey = MersenneTwister.nextInt();
                // This expression is nameKey XOR 0x2214; for example, nameKey 0 gives a seed of
                // 0x2214.
                short nameSeed = (short) (~nameKey & 0x2214 | ~0x2214 & nameKey);
                int stepKey = MersenneTwister.nextInt();
                // With a constant whose low 16 bits complement 0x7765, this works out to stepKey
                // XOR 0x7765 after the short cast; stepKey 0 gives 0x7765.
                short nameStep = (short) ((~stepKey | 0xffff889a) & (stepKey | 0x7765));
                // Decodes the class name the failure is compared against.
                int[] nameCodes = new int[40];
                StringCursor nameCursor = new StringCursor("");
                int nameLength = 0;
                while (nameCursor.hasNext()) {
                    int ch = nameCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    int mixed = (nameLength * nameStep) ^ nameSeed;
                    nameCodes[nameLength] = strategy.mapChar(mixed + offset);
                    nameLength++;
                }
                // Only an exact match with the failure's class name produces the status report;
                // any other class falls through to E101.
                if (a_2.t(0, nameLength, className, nameCodes)) {
                    String simpleName = getClass().getSimpleName();
                    StringBuilder builder = new StringBuilder();
                    short messageSeed = (short) (SeedSource.getSeed() ^ 0x5029);
                    int[] messageCodes = new int[78];
                    StringCursor messageCursor = new StringCursor("");
                    int messageLength = 0;
                    while (messageCursor.hasNext()) {
                        int ch = messageCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        messageCodes[messageLength] = a_2.w(messageSeed & messageLength, messageSeed | messageLength, strategy.offsetOf(ch), strategy);
                        messageLength++;
                    }
                    // Unlike the transaction callback, this log call passes the class's simple
                    // name as its first argument.
                    PelneLinLogger.e(simpleName, builder.append(new String(messageCodes, 0, messageLength)).append(t.getClass().getName()).toString(), false);
                    OperationListener statusListener = this.owner.listener;
                    String failedName = t.getClass().getName();
                    int suffixKey = RandomSource.nextInt2();
                    // The status text is the exception class name plus a string from
                    // KernelEventDispatcher.decodeText, keyed by a value derived from
                    // RandomSource.
                    statusListener.onStatus(15, 15, failedName + KernelEventDispatcher.decodeText("", (short) ((~suffixKey | 0x4e4b) & (suffixKey | 0xffffb1b4))));
                    return null;
                }
                PelneLinLogger.logStackTrace(t, false);
                // Unmatched failures report E101 with the exception's localized message, which can
                // be null.
                this.owner.listener.onError(InternalErrorCodes.E101, t.getLocalizedMessage());
                return null;
            case 2:
                Call<EncryptedAuthData> call2 = (Call<EncryptedAuthData>) args[0];
                Response<EncryptedAuthData> response = (Response<EncryptedAuthData>) args[1];
                // Headers are read before isSuccessful is checked, so the version check also
                // applies to error responses.
                Headers headers = response.headers();
                short headerSeed = (short) (RandomSource.nextInt2() ^ 0xffff8f24);
                int headerKey = RandomSource.nextInt2();
                short headerStep = (short) ((~headerKey | 0x66e9) & (headerKey | 0xffff9916));
                // Decodes the name of the version header.
                int[] headerCodes = new int[7];
                StringCursor headerCursor = new StringCursor("");
                int headerLength = 0;
                while (headerCursor.hasNext()) {
                    int ch = headerCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    headerCodes[headerLength] = a_2.y(headerSeed, headerLength, strategy.offsetOf(ch), headerStep, strategy);
                    headerLength++;
                }
                String headerValue = headers.get(new String(headerCodes, 0, headerLength));
                // A missing, empty or too-low value reports E133 with its own description: "10997"
                // fails and "10998" passes. A non-numeric value makes Integer.parseInt throw
                // NumberFormatException out of onResponse.
                if (headerValue == null || headerValue.isEmpty() || Integer.parseInt(headerValue) < 10998) {
                    OperationListener operationListener = this.owner.listener;
                    InternalErrorCodes invalidSdkApiVersion = InternalErrorCodes.E133;
                    operationListener.onError(invalidSdkApiVersion, invalidSdkApiVersion.getDesc());
                    return null;
                }
                EncryptedAuthData encryptedAuthData = response.body();
                if (response.isSuccessful() && encryptedAuthData != null) {
                    // The body is handed to the session's executor rather than processed inline;
                    // the task receives this callback and the body.
                    HostManager.executorOf(this.owner.session).submit(new TokenFetchTask(this, encryptedAuthData));
                    return null;
                }
                ApiError apiError = ApiErrorMapper.parseErrorBody(response);
                // Token errors pass null as the extra arguments, whereas transaction errors pass a
                // context list.
                HostManager.processorOf(this.owner.session).handleError(apiError, ErrorType.TOKEN_REQUEST, null, this.owner.listener);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onFailure(Call<EncryptedAuthData> call, Throwable t) {
        handleCall(51535, call, t);
    }

    @Override
    public void onResponse(Call<EncryptedAuthData> call, Response<EncryptedAuthData> response) {
        handleCall(67487, call, response);
    }

    public Object dispatch(int operation, Object... args) {
        return this.handleCall(operation, args);
    }
}
