/*
 * Turns the outcome of a Retrofit request for a CertificateBundle into calls on the errorHandler
 * of a DeviceInfoReporter. Both Retrofit callbacks and dispatch pass through handle, which chooses
 * a branch from the code modulo a value derived from DispatchSeed. Responses either start a
 * CertificateInstaller on the service's executor or report completion or an error, while failures
 * are sorted by exception class name and reported.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


class ApiCallback2 implements Callback<CertificateBundle> {
    final DeviceInfoReporter listener;

    public ApiCallback2(DeviceInfoReporter listener) {
        this.listener = listener;
    }

    private Object handle(int code, Object... args) {
        // Branch 2 reads args[1] as a Response, and branch 1 reads args[0] as the Call and args[1]
        // as the Throwable; any other remainder returns null without acting.
        int branch = code % (DispatchSeed.getCachedValue() ^ 0x1b01ea8);
        if (branch == 2) {
            Response response = (Response) args[1];
            CertificateBundle body = (CertificateBundle) response.body();
            if (response.isSuccessful() && body != null) {
                // A successful reply with a null or empty certificate list reports success with no
                // data and starts no installer.
                if (body.getCertificates() == null || body.getCertificates().isEmpty()) {
                    listener.errorHandler.onSuccess2(null);
                    return null;
                }
                // Installation runs on the executor for listener.service, so this returns before
                // any certificate is installed.
                HostManager.executorOf(listener.service).submit(new CertificateInstaller(this, body));
                return null;
            }
            // A successful response with a null body also reaches these checks; 403 and 404 count
            // as nothing to install rather than as errors.
            if (response.code() == 404 || response.code() == 403) {
                listener.errorHandler.onSuccess2(null);
                return null;
            }
            ApiError apiError = ApiErrorMapper.parseErrorBody(response);
            listener.errorHandler.onStatus(apiError.getErrorSubCode(), apiError.getErrorCode(), apiError.getMessage());
            return null;
        }
        if (branch != 1) {
            return null;
        }
        Call call = (Call) args[0];
        Throwable t = (Throwable) args[1];
        // Cancelled calls are dropped without logging or notifying the handler.
        if (call.isCanceled()) return null;
        PelneLinLogger.logStackTrace(t,false);
        String name = t.getClass().getName();
        int seed = ValueCache.getCachedValue();
        short baseKey = (short) ~(seed ^ 0x5572);
        int stepSeed = ValueCache.getCachedValue();
        short stepKey = (short) ~(stepSeed ^ 0x6a68);
        // Builds the comparison text one code point at a time, keying each character with baseKey
        // added twice, the position times stepKey, and a KeyTable entry picked by position modulo
        // the table length; the 40 slots cap its length.
        int[] nameChars = new int[40];
        CodePointIterator nameIterator = new CodePointIterator("");
        int nameLength = 0;
        while (nameIterator.hasNext()) {
            int codePoint = nameIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[nameLength % table.length];
            int key = (baseKey + baseKey + nameLength * stepKey) ^ tableKey;
            nameChars[nameLength] = codec.encode(key + value);
            nameLength++;
        }
        // If a_2.t returns true for the class name and the built characters, the handler gets
        // status 15/15 with the class name followed by a built message; otherwise onError gets
        // E101 and the localized message, which may be null.
        if(a_2.t(0, nameLength, name, nameChars)){
            PelneLinLogger.e(ElfHeader.decodeString("",(short) (DispatchSeed.getCachedValue() ^ 0x6403),(short) (DispatchSeed.getCachedValue() ^ 0x102c))+ t.getClass().getName(), false);
            OperationListener errorHandler = listener.errorHandler;
            StringBuilder builder = new StringBuilder().append(t.getClass().getName());
            int messageSeed = ErrorTextSeed.getCachedValue();
            short messageKey = (short) (messageSeed ^ 0x7892);
            int messageStepSeed = ErrorTextSeed.getCachedValue();
            short messageStep = (short) (messageStepSeed ^ 0x297d);
            int[] messageChars = new int[27];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageLength = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.decode(codePoint);
                messageChars[messageLength] = codec.encode(value - ((messageLength * messageStep) ^ messageKey));
                messageLength++;
            }
            errorHandler.onStatus(15,15, StringAssembler.appendCodePoints(messageChars, 0, messageLength, builder));
        }else{
            PelneLinLogger.logStackTrace(t,false);
            listener.errorHandler.onError(InternalErrorCodes.E101,t.getLocalizedMessage());
        }
        return null;
    }

    @Override public void onResponse(Call<CertificateBundle> call, Response<CertificateBundle> response) {
        handle(68714, call, response);
    }

    @Override public void onFailure(Call<CertificateBundle> call, Throwable t) {
        handle(34357, call, t);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
