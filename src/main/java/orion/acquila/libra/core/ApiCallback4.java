package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.support.helpers.Shims;

class ApiCallback4 implements Callback<ApiResponse> {
    final TransactionService service;
    final OperationListener listener;
    final String requestId;
    final RequestContext context;
    final String errorPrefix;
    final Map headers;

    public ApiCallback4(TransactionService service, OperationListener listener, String requestId, RequestContext context, String errorPrefix, Map headers) {
        this.service = service;
        this.listener = listener;
        this.requestId = requestId;
        this.context = context;
        this.errorPrefix = errorPrefix;
        this.headers = headers;
    }

    private Object handle(int mode, Object... args) {
        int branch = mode % (SeedTable.getSeed() ^ 0x1b01ea8);
        if (branch != 1) {
            if (branch != 2) {
                return null;
            }
            Call call = (Call) args[0];
            Response response = (Response) args[1];
            ApiResponse body = (ApiResponse) response.body();
            if (response.isSuccessful() && body != null) {
                this.listener.onSuccess2(body);
            } else {
                ApiError error = ApiErrorMapper.parseErrorBody(response);
                ArrayList<Object> list = new ArrayList<>();
                list.add(requestId);
                list.add(context);
                list.add(this.errorPrefix);
                list.add(headers);
                HostManager.processorOf(TransactionService.getConfig(service)).handleError(error, ErrorType.type, list, this.listener);
            }
        } else {
            Call call = (Call) args[0];
            Throwable error = (Throwable) args[1];
            if (!call.isCanceled()) {
                PelneLinLogger.logStackTrace(error, false);
                String name = error.getClass().getName();
                short key = (short) (KeyTable.getKeyInt() ^ 0x2109);
                short key2 = (short) (KeyTable.getKeyInt() ^ 0x33f0);
                int[] codes = new int[40];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    Strategy strategy = Strategy.forCode(codePoint);
                    int offset = strategy.offsetOf(codePoint);
                    short[] table = XorTable.values;
                    short mask = table[length % table.length];
                    int doubled = key + key;
                    int scaled = length * key2;
                    int shift = mask ^ (doubled & scaled) + (doubled | scaled);
                    codes[length] = strategy.mapChar((shift & offset) + (offset | shift));
                    length++;
                }
                if (a_2.t(0, length, name, codes)) {
                    StringBuilder builder = new StringBuilder();
                    int seed = SecureRng.nextInt3();
                    short messageKey = (short) (~seed & 0x3199 | ~0x3199 & seed);
                    int seed2 = SecureRng.nextInt3();
                    short messageKey2 = (short) (~seed2 & 0x6cdb | ~0x6cdb & seed2);
                    int[] messageCodes = new int[78];
                    CodePointReader messageReader = new CodePointReader("");
                    int messageLength = 0;
                    while (messageReader.hasNext()) {
                        int codePoint = messageReader.next();
                        Strategy strategy = Strategy.forCode(codePoint);
                        int offset = strategy.offsetOf(codePoint);
                        short[] table = XorTable.values;
                        short mask = table[messageLength % table.length];
                        int shift = messageLength * messageKey2;
                        int addend = messageKey;
                        while (addend != 0) {
                            int sum = shift ^ addend;
                            addend = (shift & addend) << 1;
                            shift = sum;
                        }
                        messageCodes[messageLength] = strategy.mapChar(offset - (mask ^ shift));
                        messageLength = (messageLength | 1) + (messageLength & 1);
                    }
                    PelneLinLogger.e(builder.append(new String(messageCodes, 0, messageLength)).append(error.getClass().getName()).toString(),
                            false);
                    OperationListener listener = this.listener;
                    StringBuilder detail = new StringBuilder().append(error.getClass().getName());
                    int maskSeed = MaskTable.getMask();
                    short detailKey = (short) (~maskSeed & ~0x2a66 | 0x2a66 & maskSeed);
                    int maskSeed2 = MaskTable.getMask();
                    short detailKey2 = (short) (~maskSeed2 & ~0x5893 | 0x5893 & maskSeed2);
                    int[] detailCodes = new int[27];
                    CodePointReader detailReader = new CodePointReader("");
                    int detailLength = 0;
                    while (detailReader.hasNext()) {
                        int codePoint = detailReader.next();
                        Strategy strategy = Strategy.forCode(codePoint);
                        int offset = strategy.offsetOf(codePoint);
                        int scaled = detailLength * detailKey2;
                        detailCodes[detailLength] = strategy.mapChar(offset - (~scaled & detailKey | ~detailKey & scaled));
                        detailLength = (detailLength | 1) + (detailLength & 1);
                    }
                    listener.onStatus(15, 15, Shims.appendCodePoints(detailCodes, 0, detailLength, detail));
                } else {
                    PelneLinLogger.logStackTrace(error, false);
                    this.listener.onError(InternalErrorCodes.E101, error.getLocalizedMessage());
                }
            }
        }
        return null;
    }

    @Override
    public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable throwable) {
        handle(50308, call, throwable);
    }

    @Override
    public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
        handle(93254, call, response);
    }

    public Object invoke(int mode, Object... args) {
        return handle(mode, args);
    }
}
