package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class TerminalConfig3 {
    @Json(name = "IccTacDen")
    private String tacDenial;

    @Json(name = "IccTacDef")
    private String tacDefault;

    @Json(name = "IccTargPct")
    private String targetPct;

    @Json(name = "IccTabId")
    private String tabId;

    @Json(name = "IccMaxPct")
    private String maxPct;

    @Json(name = "IccThresh")
    private String threshold;

    @Json(name = "IccTacOnl")
    private String tacOnline;

    @Json(name = "KernelId")
    private String kernelId;

    public String getTacDenial() {
        return (String) dispatch(87121);
    }

    public void setTacDenial(String tacDenial) {
        dispatch(98172, tacDenial);
    }

    public String getTacDefault() {
        return (String) dispatch(51537);
    }

    public void setTacDefault(String tacDefault) {
        dispatch(49091, tacDefault);
    }

    public String getTargetPct() {
        return (String) dispatch(42951);
    }

    public void setTargetPct(String targetPct) {
        dispatch(71180, targetPct);
    }

    public String getTabId() {
        return (String) dispatch(13499);
    }

    public void setTabId(String tabId) {
        dispatch(2464, tabId);
    }

    public String getMaxPct() {
        return (String) dispatch(23314);
    }

    public void setMaxPct(String maxPct) {
        dispatch(44181, maxPct);
    }

    public String getThreshold() {
        return (String) dispatch(87124);
    }

    public void setThreshold(String threshold) {
        dispatch(93267, threshold);
    }

    public String getTacOnline() {
        return (String) dispatch(5);
    }

    public void setTacOnline(String tacOnline) {
        dispatch(39277, tacOnline);
    }

    public String getKernelId() {
        return (String) dispatch(61358);
    }

    public void setKernelId(String kernelId) {
        dispatch(67501, kernelId);
    }

    // The opcode is reduced by a runtime key; 1-8 read a field, 9-16 write it
    private Object dispatch(int op, Object... args) {
        switch (op % (ConstantPool.getKey() ^ 0x1B01EA8)) {
            case 1: return this.maxPct;
            case 2: return this.tabId;
            case 3: return this.tacDefault;
            case 4: return this.tacDenial;
            case 5: return this.tacOnline;
            case 6: return this.targetPct;
            case 7: return this.threshold;
            case 8: return this.kernelId;
            case 9: this.maxPct = (String) args[0]; return null;
            case 10: this.tabId = (String) args[0]; return null;
            case 11: this.tacDefault = (String) args[0]; return null;
            case 12: this.tacDenial = (String) args[0]; return null;
            case 13: this.tacOnline = (String) args[0]; return null;
            case 14: this.targetPct = (String) args[0]; return null;
            case 15: this.threshold = (String) args[0]; return null;
            case 16: this.kernelId = (String) args[0]; return null;
            default: return null;
        }
    }

    public Object route(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

}
