/*
 * Moshi model with two string fields serialized under the keys KernelFormat and PId. Its getters
 * and setters pass fixed opcodes to accessField, whose remainder modulo a ConstantPool-derived
 * divisor picks the field and whether it is read or written.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class KernelInfo {

    @Json(name="KernelFormat")
    private String kernelFormat;

    @Json(name="PId")
    private String pId;

    public KernelInfo() {
    }

    public String getKernelFormat() {
        return (String)this.accessField(96934, new Object[0]);
    }

    public void setKernelFormat(String kernelFormat) {
        this.accessField(82213, kernelFormat);
    }

    public String getPId() {
        return (String)this.accessField(87119, new Object[0]);
    }

    public void setPId(String pId) {
        this.accessField(20862, pId);
    }

    // Opcode dispatcher for the field getters and setters.
    private Object accessField(int fieldId, Object... parameters) {
        // Remainder 1 returns kernelFormat, 2 returns pId, 3 sets pId and 4 sets kernelFormat. The
        // setters return null because value is cleared first, and any other remainder returns null
        // with nothing changed.
        int em = fieldId % (ConstantPool.getKey() ^ 0x1b01ea8);
        String value;
        if (em != 1) {
            if (em != 2) {
                value = null;
                if (em != 3) {
                    if (em != 4) {
                        return null;
                    }
                    this.kernelFormat = ((String) parameters[0]);
                } else {
                    this.pId = ((String) parameters[0]);
                }
            } else {
                value = this.pId;
            }
        } else {
            value = this.kernelFormat;
        }
        return value;
    }

    public Object invoke(int i, Object... objects) { return accessField(i, objects); }
}
