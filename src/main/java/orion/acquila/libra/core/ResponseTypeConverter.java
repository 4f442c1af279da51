/*
 * Moshi adapter methods convert OnlineResponseType to and from JSON integers, and both are routed
 * through dispatch by token.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import com.pelriren.pelnelin.outcome.OnlineResponseType;

public class ResponseTypeConverter {
    // Token 1 maps an int to its type, token 2 maps a type to its code.
    private Object dispatch(int token, Object... args) {
        int selector = token % (ConstantPool.getKey() ^ 0x1b01ea8);
        Object result;
        if (selector != 1) {
            if (selector != 2) {
                return null;
            }
            // Writes the code field of the enum, not its ordinal.
            result = ((OnlineResponseType) args[0]).code;
        } else {
            int intValue = (Integer) args[0];
            // The int is used as an ordinal index into values(), so anything outside 0 to count
            // minus 1 throws ArrayIndexOutOfBoundsException.
            result = OnlineResponseType.values()[intValue];
        }
        return result;
    }

    public static String intern(String s) {
        // null passes through unchanged; otherwise the canonical pooled instance is returned.
        return s != null ? s.intern() : s;
    }

    @ToJson
    public int toCode(OnlineResponseType type) {
        // Unboxing throws NullPointerException if dispatch returns null for an unmatched token.
        return (Integer) dispatch(46628, type);
    }

    @FromJson
    public OnlineResponseType fromCode(int code) {
        return (OnlineResponseType) dispatch(56443, code);
    }

    public Object call(int token, Object... args) {
        return dispatch(token, args);
    }
}
