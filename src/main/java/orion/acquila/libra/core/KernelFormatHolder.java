/*
 * Holds one string field that Moshi maps to the JSON key named in its annotation. The getter and
 * setter both go through a private opcode switch whose case depends on the remainder of the opcode
 * modulo a key-derived divisor. A static method builds a short default string from seed-keyed code
 * points.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class KernelFormatHolder {

    /**
     * Moshi reads and writes this field under the annotation's name instead of the Java field
     * name.
     */
    @Json(name = "KernelFormat")
    private String kernelFormat;

    // Routes an operation code to the member that handles it.
    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 2: {
                // Stores the first argument; an argument that is not a String throws
                // ClassCastException.
                this.kernelFormat = (String) args[0];
                return null;
            }
            case 1: {
                return kernelFormat;
            }
        }
        return null;
    }

    public static String defaultFormat() {
        int maskedSeed = MaskSeed.value() ^ 0x142d2158;
        short key = (short) (OffsetSeed.value() ^ 0xfffff70c);
        // The step comes from two seeds combined by XOR, and it scales with each position in the
        // loop below.
        short step = (short) (maskedSeed ^ OffsetSeed.value());
        int[] codes = new int[2];
        CodeReader reader = new CodeReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharMapper mapper = CharMapper.forCode(code);
            int value = mapper.readValue(code);
            // The array holds two slots, so the result has at most two code points.
            codes[count] = mapper.writeValue(((count * step) ^ key) + value);
            count++;
        }
        return new String(codes, 0, count);
    }

    public void setKernelFormat(String kernelFormat) {
        // Works as a setter only if this opcode's remainder reaches the storing case.
        dispatch(96935, kernelFormat);
    }

    public Object execute(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    public String getKernelFormat() {
        return (String) dispatch(114112);
    }
}
