package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import android.os.Build;

public class TerminalConfig {
    @Json(name = "AcqFlag1")
    private String acqFlag1;
    @Json(name = "AcqTabId")
    private String acqTabId;
    @Json(name = "")
    private String configValue;
    @Json(name = "")
    private String extraValue;
    @Json(name = "KernelId")
    private String kernelId;
    @Json(name = "EndpointURLKey")
    private String endpointUrl;

    private Object dispatch(int op, Object... a) {
        switch (op % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1: return acqFlag1;
            case 2: return acqTabId;
            case 3: return configValue;
            case 4: return endpointUrl;
            case 5: return extraValue;
            case 6: return kernelId;
            case 7: acqFlag1 = (String) a[0]; return null;
            case 8: acqTabId = (String) a[0]; return null;
            case 9: configValue = (String) a[0]; return null;
            case 10: endpointUrl = (String) a[0]; return null;
            case 11: extraValue = (String) a[0]; return null;
            case 12: kernelId = (String) a[0]; return null;
            default: return null;
        }
    }

    public static int selectApiLevel(boolean kitKatPath) {
        int t1 = SecureRng.nextInt3();
        int m1 = (~t1 | 0x2dac8cb7) & (0xd2537348 | t1);
        if (kitKatPath) {
            int ti = Build.VERSION.SDK_INT;
            if (ti >= m1) return 416;
            if (ti >= 31) return 432;
            if (ti >= (SecureRng.nextInt3() ^ 0xd2537373)) return 416;
            return 424;
        }
        int sdk = Build.VERSION.SDK_INT;
        int masked;
        int inverted;
        int constant;
        if (sdk >= m1) {
            int t3 = ConstantPool.getKey();
            masked = 0xfe4fe4e0 & t3;
            inverted = ~t3;
            constant = 28318495;
        } else {
            if (sdk < 31) return 372;
            int t4 = KeyMask.value();
            masked = 0x96f1c757 & t4;
            inverted = ~t4;
            constant = 1762539688;
        }
        return inverted & constant | masked;
    }

    public String getExtraValue() { return (String) dispatch(98164); }
    public String getConfigValue() { return (String) dispatch(33134); }
    public void setExtraValue(String extraValue) { dispatch(121484, extraValue); }
    public void setKernelIdValue(String kernelId) { dispatch(111667, kernelId); }
    public void setConfigValue(String configValue) { dispatch(23325, configValue); }
    public String getAcqFlag() { return (String) dispatch(35586); }
    public void setEndpointUrl(String endpointUrl) { dispatch(46633, endpointUrl); }
    public String getAcqTabId() { return (String) dispatch(111663); }
    public void setAcqFlag(String acqFlag1) { dispatch(120254, acqFlag1); }
    public String getKernelId() { return (String) dispatch(4910); }
    public String getEndpointUrl() { return (String) dispatch(87118); }
    public Object dispatch2(int op, Object... a) { return dispatch(op, a); }
    public void setAcqTabId(String acqTabId) { dispatch(105531, acqTabId); }
}
