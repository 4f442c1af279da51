package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class ApiErrorMapper {
    public ApiErrorMapper() {
    }

    public static RuntimeException createException() {
        return null;
    }

    public static com.pelriren.pelnelin.utils.InternalErrorCodes handleError(int p0, int p1) {
        return null;
    }

    public static com.pelriren.pelnelin.utils.InternalErrorCodes mapErrorCode(Integer p0, Integer p1) {
        return null;
    }

    public static com.pelriren.pelnelin.utils.InternalErrorCodes mapErrorCode(int p0, int p1) {
        return null;
    }

    public static ApiError parseErrorBody(retrofit2.Response p0) {
        return null;
    }

    public static ApiError parseErrorBody(retrofit2.Response<String> p0) {
        return null;
    }

    public static ApiError parseErrorBody(retrofit2.Response<okhttp3.ResponseBody> p0) {
        return null;
    }

    public static ApiError parseErrorBody(retrofit2.Response<orion.acquila.libra.core.DeviceKeys> p0) {
        return null;
    }

    public static ApiError parseErrorBody(retrofit2.Response<orion.acquila.libra.core.EncryptedAuthData> p0) {
        return null;
    }
}
