/*
 * Receives the result of an asynchronous Retrofit call that returns a String, and routes it to an
 * OperationListener. Both callback methods pass a fixed event number and their arguments to one
 * dispatcher, which reduces the number modulo a key-derived divisor. Remainder 1 handles failures
 * and remainder 2 handles responses. Failures of cancelled calls are ignored; others are logged
 * and reported as status 15 or as error E101, depending on whether the exception class matches a
 * decoded name. Responses with a body go to onSuccess2, a 404 maps to E130, and other error
 * responses go to the owner's error processor with the request tag and id.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServerResponseCallback implements Callback<String> {
    /**
     * Passed, together with requestId, to the error processor for non-404 error responses.
     */
    final Object requestTag;
    final String requestId;
    final HostManager owner;
    final OperationListener listener;

    public ServerResponseCallback(HostManager handler, OperationListener listener, Object tag, String str) {
        this.owner = handler;
        this.listener = listener;
        this.requestTag = tag;
        this.requestId = str;
    }

    private Object handleEvent(int event, Object... args) {
        switch (event % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                Call call = (Call) args[0];
                Throwable th = (Throwable) args[1];
                // A cancelled call reports nothing, so a request aborted on purpose never reaches
                // the listener.
                if (!call.isCanceled()) {
                    PelneLinLogger.logStackTrace(th, false);
                    // Only the exact class name is compared, so a subclass of the matched
                    // exception takes the else branch.
                    String className = th.getClass().getName();
                    int classSeed = SeedSource.getKey();
                    short classKey = (short) (~classSeed & 0x5dff | ~0x5dff & classSeed);
                    int[] classChars = new int[40];
                    CharReader classReader = new CharReader("");
                    int classLength = 0;
                    while (classReader.hasNext()) {
                        int code = classReader.next();
                        CharCodec codec = CharCodec.of(code);
                        int decoded = codec.decode(code);
                        int carry = classKey;
                        int sum = carry;
                        while (carry != 0) {
                            int tmp = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = tmp;
                        }
                        // The offset is twice classKey plus the index, and the loop then adds the
                        // decoded value.
                        int shifted = sum + classLength;
                        while (decoded != 0) {
                            int tmp = shifted ^ decoded;
                            decoded = (decoded & shifted) << 1;
                            shifted = tmp;
                        }
                        classChars[classLength] = codec.encode(shifted);
                        classLength++;
                    }
                    // the failure's exception class is matched against a decoded class name
                    if (a_2.t(0, classLength, className, classChars)) {
                        StringBuilder builder = new StringBuilder();
                        int messageSeed = MaskSource.getKey();
                        short messageKey = (short) ((~messageSeed | 0xffffb8b0) & (messageSeed | 0x474f));
                        int[] messageChars = new int[78];
                        CharReader messageReader = new CharReader("");
                        int messageLength = 0;
                        while (messageReader.hasNext()) {
                            int code = messageReader.next();
                            CharCodec codec = CharCodec.of(code);
                            int decoded = codec.decode(code);
                            int doubled = messageKey + messageKey;
                            messageChars[messageLength] = a_2.v(doubled & messageKey, doubled | messageKey, messageLength, decoded, codec);
                            messageLength++;
                        }
                        // The logged message is the decoded text followed by the exception's class
                        // name.
                        PelneLinLogger.e(builder.append(new String(messageChars, 0, messageLength)).append(th.getClass().getName()).toString(),
                                false);
                        OperationListener operationListener = this.listener;
                        String errorClassName = th.getClass().getName();
                        int suffixSeed = ShiftSource.getKey();
                        // A matched exception becomes status 15, carrying the class name plus a
                        // decoded suffix, instead of an error callback.
                        operationListener.onStatus(15, 15,
                                errorClassName + LocationTask.decodeString("",
                                (short) ((~suffixSeed | 0xffff8b8d) & (suffixSeed | 0x7472))));
                    } else {
                        PelneLinLogger.logStackTrace(th, false);
                        // Any other exception is reported as E101 with its localized message,
                        // which can be null.
                        this.listener.onError(InternalErrorCodes.E101, th.getLocalizedMessage());
                    }
                    break;
                }
                break;
            case 2:
                Call call2 = (Call) args[0];
                Response response = (Response) args[1];
                String str = (String) response.body();
                // A successful status with a null body is treated as an error and goes through the
                // branches below.
                if (response.isSuccessful() && str != null) {
                    this.listener.onSuccess2(str);
                    break;
                } else {
                    // The error body is parsed for every error response, though only the non-404
                    // branch uses it.
                    ApiError apiError = ApiErrorMapper.parseErrorBody(response);
                    if (response.code() == 404) {
                        OperationListener operationListener = this.listener;
                        InternalErrorCodes internalErrorCodes = InternalErrorCodes.E130;
                        // For a 404, the listener receives E130 with that code's own description,
                        // not the server's body.
                        operationListener.onError(internalErrorCodes, internalErrorCodes.getDesc());
                        break;
                    } else {
                        ArrayList<Object> objects = new ArrayList<Object>();
                        objects.add(this.requestTag);
                        objects.add(this.requestId);
                        // Other statuses, including successful ones with a null body, are classed
                        // as HTTP_ERROR. The list holds requestTag first and requestId second.
                        HostManager.processorOf(this.owner).handleError(apiError, ErrorType.HTTP_ERROR, objects, this.listener);
                        break;
                    }
                }
        }
        // Events whose remainder is neither 1 nor 2 do nothing and return null.
        return null;
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        handleEvent(83437, call, th);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        handleEvent(66260, call, response);
    }

    public Object invokeEvent(int event, Object... args) {
        return handleEvent(event, args);
    }
}
