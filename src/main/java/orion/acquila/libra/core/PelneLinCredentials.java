package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class PelneLinCredentials {

    @Json(name = "terminalId")
    private String terminalId;
    @Json(name = "merchantId")
    private String merchantId;
    @Json(name = "activationCode")
    private String activationCode;

    // Field access routed by selector code
    private Object dispatchInternal(int selector, Object... args) {
        switch (selector % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1: return activationCode;
            case 2: return merchantId;
            case 3: return terminalId;
            case 4: activationCode = (String) args[0]; break;
            case 5: merchantId = (String) args[0]; break;
            case 6: terminalId = (String) args[0]; break;
        }
        return null;
    }

    public static void reset() {
        int seed = ConstantPool.getKey() ^ 0x1b016c3;
        short offset = (short) (BiasProvider.getKey() ^ 0x19ec);
        short step = (short) (seed ^ BiasProvider.getKey());
        int[] codePoints = new int[25];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapping mapping = CharMapping.of(codePoint);
            int value = mapping.decode(codePoint);
            codePoints[length] = mapping.encode((length * step ^ offset) + value);
            length++;
        }
        String name = new String(codePoints, 0, length);
        ReflectiveInvoker4.invokeStatic(name, LocationTask.decodeString("", (short) (ShiftProvider.getKey() ^ 0x3c1f)));
    }

    public String getTerminalId() {
        return (String) dispatchInternal(76077);
    }

    public void setTerminalId(String terminalId) {
        dispatchInternal(80988, terminalId);
    }

    public String getMerchantId() {
        return (String) dispatchInternal(66260);
    }

    public void setMerchantId(String merchantId) {
        dispatchInternal(4913, merchantId);
    }

    public String getActivationCode() {
        return (String) dispatchInternal(23314);
    }

    public void setActivationCode(String activationCode) {
        dispatchInternal(49084, activationCode);
    }

    public Object dispatch(int selector, Object... args) {
        return dispatchInternal(selector, args);
    }
}
