/*
 * Moshi adapter that converts CVMType to and from an int. The from-JSON side indexes
 * CVMType.values() by the code, the to-JSON side reads the constant's i field, and both go through
 * handle with fixed selectors.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.ToJson;
import com.squareup.moshi.FromJson;

import com.pelriren.pelnelin.outcome.CVMType;

public class CvmTypeMapper {

    public static int xor(int left, int right) {
        // Computes left XOR right; for example, 6 and 3 give 5.
        return ~left & right | ~right & left;
    }

    // Operation 1 maps a code to its CVMType, operation 2 maps a CVMType to its code.
    private Object handle(int selector, Object... args) {
        int operation = selector % (BuilderFactory.nativeSessionMixt() ^ 0x1b01ea8);
        Object result;
        if (operation != 1) {
            if (operation != 2) {
                return null;
            }
            result = ((CVMType) args[0]).i;
        } else {
            int code = (Integer) args[0];
            // A code outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException, and a
            // null Integer throws NullPointerException on unboxing.
            result = CVMType.values()[code];
        }
        return result;
    }

    @FromJson
    public CVMType cvmTypeAt(int code) {
        return (CVMType) handle(57670, code);
    }

    @ToJson
    public int codeOf(CVMType cvm) {
        return (Integer) handle(38039, cvm);
    }

    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }

}
