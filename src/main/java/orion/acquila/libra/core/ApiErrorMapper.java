package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** Turns the host's error answers into ApiError and the SDK's error codes. */
public class ApiErrorMapper {
    private static final JsonAdapter<ApiError> ADAPTER = new Moshi.Builder().build().adapter(ApiError.class);

    /** The error body of a failed host call ({errorCode, errorSubCode, message}); else the HTTP status and message. */
    public static ApiError parseErrorBody(Response<?> response) {
        ResponseBody body = response.errorBody();
        try {
            if (body != null) {
                ApiError error = ADAPTER.fromJson(body.string());
                if (error != null) {
                    return error;
                }
            }
        } catch (Exception ignored) {
            // not the host's error object: fall back to the HTTP status
        }
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("errorCode", response.code());
        status.put("errorSubCode", 0);
        status.put("message", response.message());
        return ADAPTER.fromJsonValue(status);
    }

    /** The SDK's error code with the host's number; any other host error is E104. */
    public static InternalErrorCodes mapErrorCode(int code, int subCode) {
        for (InternalErrorCodes value : InternalErrorCodes.values()) {
            if (value.getCode() == code) {
                return value;
            }
        }
        return InternalErrorCodes.E104;
    }

    public static RuntimeException createException() {
        return new RuntimeException();
    }
}
