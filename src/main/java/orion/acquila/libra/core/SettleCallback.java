package orion.acquila.libra.core;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.model.response.SettleResponse;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SettleCallback implements Callback<SettleResponse> {

    final OperationListener listener;
    final String userId;
    final String sessionToken;
    final HostManager dispatcher;

    public SettleCallback(HostManager dispatcher, OperationListener listener, 
                          String userId, String sessionToken) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.userId = userId;
        this.sessionToken = sessionToken;
    }

    private Object handle(int selector, Object... args) {
        switch (selector % (0x1b01ea8 ^ ConstantPool.getKey())) {
            case 1:
                OperationListener failureListener = listener;
                Throwable failure = (Throwable) args[1];
                Call<SettleResponse> failedCall = (Call<SettleResponse>) args[0];
                if (!failedCall.isCanceled()) {
                    PelneLinLogger.logStackTrace(failure, false);
                    failureListener.onError(InternalErrorCodes.E101, failure.getLocalizedMessage());
                }
                break;
            case 2:
                ArrayList<Object> context = new ArrayList<>();
                HostManager host = dispatcher;
                Response<SettleResponse> response = (Response<SettleResponse>) args[1];
                SettleResponse result = response.body();
                if (response.isSuccessful()) {
                    if (result != null) {
                        listener.onSuccess2(result);
                    } else {
                        // Decode the error message for an empty settle body
                        int maskKey = MaskTable.getMask();
                        short mask = (short) (~maskKey & ~0x2454 | 0x2454 & maskKey);
                        int[] messageChars = new int[36];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            int charIndex = mapper.toIndex(codePoint);
                            short[] shifts = ShiftTable.shifts;
                            short shift = shifts[length % shifts.length];
                            int offset = mask + length;
                            messageChars[length] = mapper.fromIndex(charIndex - (~shift & offset | ~offset & shift));
                            length++;
                        }
                        listener.onError(InternalErrorCodes.E104, new String(messageChars, 0, length));
                    }
                } else {
                    ApiError error = ApiErrorMapper.parseErrorBody(response);
                    context.add(userId);
                    context.add(sessionToken);
                    HostManager.processorOf(host).handleError(error, ErrorType.SETTLEMENT, context, listener);
                }
                break;
        }
        return null;
    }

    @Override
    public void onFailure(Call<SettleResponse> call, Throwable t) {
        handle(95707, call, t);
    }

    @Override
    public void onResponse(Call<SettleResponse> call, Response<SettleResponse> response) {
        handle(11045, call, response);
    }

    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }
}
