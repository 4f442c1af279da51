/*
 * JSON model with two string fields, TrnxType and KernelFormat, plus a static helper that parses a
 * frame from bytes. The getters and setters go through handle. There, remainder 4 reads
 * kernelFormat, 5 reads trnxType, 6 writes kernelFormat and 7 writes trnxType from args[0]; writes
 * return null.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import androidx.annotation.NonNull;

public class TransactionParams {
    @Json(name = "TrnxType")
    private String trnxType;
    @Json(name = "KernelFormat")
    @NonNull
    private String kernelFormat;

    private Object handle(int selector, Object... args) {
        int operation = selector % (SelectorTable.getSelector() ^ 0x1b01ea8);
        String result;
        if (operation != 4) {
            if (operation != 5) {
                result = null;
                if (operation != 6) {
                    if (operation != 7) {
                        return null;
                    }
                    trnxType = (String) args[0];
                } else {
                    kernelFormat = (String) args[0];
                }
            } else {
                result = trnxType;
            }
        } else {
            result = kernelFormat;
        }
        return result;
    }

    public static Object handleStatic(int selector, Object... args) {
        // Only remainder 11 parses; otherwise null is returned, which fromBytes passes back as a
        // null FrameBuffer.
        if (selector % (SelectorTable.getSelector() ^ 0x1b01ea8) != 11) {
            return null;
        }
        return FrameParser.parseFrame((byte[]) args[0]);
    }

    public static FrameBuffer fromBytes(byte[] bytes) {
        return (FrameBuffer) handleStatic(52772, new Object[]{bytes});
    }

    public void setTrnxType(String value) {
        handle(6142, value);
    }

    public void setKernelFormat(String value) {
        handle(99393, value);
    }

    public String getKernelFormat() {
        return (String) handle(114116, new Object[0]);
    }

    public String getTrnxType() {
        return (String) handle(26998, new Object[0]);
    }

    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }
}
