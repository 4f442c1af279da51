/*
 * Moshi-mapped pair of terminal and merchant identifiers whose getters and setters go through a
 * seed-selected dispatch, plus a static byte-copy helper that runs only when its seed reduces to
 * 6.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class TerminalConfig5 {
    @Json(name = "terminalId")
    private String terminalId;
    @Json(name = "merchantId")
    private String merchantId;

    // Field accessor selected by the seed modulo the runtime key
    private Object dispatch(int seed, Object... params) {
        // Cases 3 and 4 read params[0]; seeds reducing to 0, to a negative value or to anything
        // above 4 return null.
        switch (seed % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                return this.merchantId;
            case 2:
                return this.terminalId;
            case 3:
                this.merchantId = (String) params[0];
                return null;
            case 4:
                this.terminalId = (String) params[0];
                return null;
            default:
                return null;
        }
    }

    public String getTerminalId() {
        return (String) dispatch(7364);
    }

    public String getMerchantId() {
        return (String) dispatch(24541);
    }

    public void setTerminalId(String id) {
        dispatch(26998, id);
    }

    public void setMerchantId(String id) {dispatch(71169, id);}

    public static void copyRange(byte[] dst, byte[] src, int offset, int length) {
        dispatchCopy(38043, dst, src, offset, length);
    }

    public static Object dispatchCopy(int seed, Object... params) {
        if ((seed % (ConstantPool.getKey() ^ 0x1b01ea8)) != 6) {
            return null;
        }
        byte[] dst = (byte[]) params[0];
        byte[] src = (byte[]) params[1];
        int offset = (Integer) params[2];
        int length = (Integer) params[3];
        // i advances by one; e.g. offset 2 and length 3 copy src[2], src[3] and src[4] into
        // dst[0..2]. The destination always starts at 0, a length of 0 or less copies nothing, and
        // arrays that are too short throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < length; i = (i | 1) + (i & 1)) {
            dst[i] = src[i + offset];
        }
        return null;
    }

    /**
     * Routes only to the field dispatch; the copy helper is reached through dispatchCopy.
     */
    public Object invoke(int seed, Object... params) {
        return dispatch(seed, params);
    }
}
