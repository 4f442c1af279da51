package orion.acquila.libra.core;

import com.squareup.moshi.Json;

/**
 * DTO for API error response.
 */
public class ApiError {

    @Json(name = "message")
    String message;

    @Json(name = "errorCode")
    int errorCode;

    @Json(name = "errorSubCode")
    int errorSubCode;

    // Decodes an encoded string; each character is shifted back by three times the key plus its position
    public static String decode(String encoded, short key) {
        int[] codePoints = new int[encoded.length()];
        StringCursor cursor = new StringCursor(encoded);
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            int shift = key + key + key + index;
            codePoints[index] = strategy.mapChar(offset - shift);
            index++;
        }
        return new String(codePoints, 0, index);
    }

    private Object dispatch(int op, Object... args) {
        switch (op % (ConstantPool.getKey() ^ 0x1B01EA8)) {
            case 1: return this.errorCode;
            case 2: return this.errorSubCode;
            case 3: return this.message;
            case 4: this.errorCode = (Integer) args[0]; return null;
            case 5: this.errorSubCode = (Integer) args[0]; return null;
            case 6: this.message = (String) args[0]; return null;
            default: return null;
        }
    }

    public Object route(int opcode, Object... args) {
        return dispatch(opcode, args);
    }


    public void setErrorCode(int errorCode) {
        dispatch(94483, errorCode);
    }

    public int getErrorCode() {
        return (Integer) dispatch(24541);
    }


    public String getMessage() {
        return (String) dispatch(4911);
    }

    public int getErrorSubCode() {
        return (Integer) dispatch(119021);
    }

    public void setErrorSubCode(int errorSubCode) {
        dispatch(7367, errorSubCode);
    }

    public void setMessage(String message) {
        dispatch(35589, message);
    }
}
