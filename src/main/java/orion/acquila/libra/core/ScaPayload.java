package orion.acquila.libra.core;

import com.pelriren.pelnelin.enums.SCAType;

import java.util.Map;

public class ScaPayload {
    private boolean ready;
    private SCAType type;
    private long expiry;
    private String label;
    private Map<String, String> params;
    private byte[] data;
    private boolean verified;

    public ScaPayload(long expiry, String label, Map<String, String> params) {
        this(expiry, label, params, null);
    }

    public ScaPayload(long expiry, String label, Map<String, String> params, byte[] data) {
        this(expiry, label, params, data, true);
    }

    public ScaPayload(long expiry, String label, Map<String, String> params, byte[] data,
                      boolean verified) {
        this.expiry = expiry;
        this.label = label;
        this.params = params;
        this.data = data;
        this.verified = verified;
    }

    /**
     * Checks that the byte lies above a runtime-keyed lower bound and is not DEL.
     */
    public static boolean isPrintable(byte value) {
        int key = PcgRandom.getInt();
        return value > (~key & 0x47df57db | 0xb820a824 & key) && value != 0x7F;
    }

    public void setLabel(String label) {
        dispatch(121485, label);
    }

    public void setType(SCAType type) {
        dispatch(115352, type);
    }

    public void setReady(boolean ready) {
        dispatch(73633, ready);
    }

    public byte[] getData() {
        return (byte[]) dispatch(78531);
    }

    public void setExpiry(long expiry) {
        dispatch(19640, expiry);
    }

    public void setVerified(boolean verified) {
        dispatch(60133, verified);
    }

    public void setParams(Map<String, String> params) {
        dispatch(94488, params);
    }

    public void setData(byte[] data) {
        dispatch(20870, new Object[]{data});
    }

    public boolean isVerified() {
        return (boolean) dispatch(22092);
    }

    public Map<String, String> getParams() {
        return (Map<String, String>) dispatch(72395);
    }

    public long getExpiry() {
        return (long) dispatch(15952);
    }

    public String getLabel() {
        return (String) dispatch(90802);
    }

    public SCAType getType() {
        return (SCAType) dispatch(56447);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    public boolean isReady() {
        return (boolean) dispatch(96940);
    }

    /**
     * Field accessor switch; the selected case is the call code modulo a runtime key.
     */
    private Object dispatch(int count, Object... s) {
        Object returnVal = null;
        int keyTemp = count % (ConstantPool.getKey3Dogs() ^ 0x1b01ea8);
        switch (keyTemp) {
            case 1:
                returnVal = expiry;
                break;
            case 2:
                returnVal = params;
                break;
            case 3:
                returnVal = data;
                break;
            case 4:
                returnVal = label;
                break;
            case 5:
                returnVal = type;
                break;
            case 6:
                returnVal = verified;
                break;
            case 7:
                returnVal = ready;
                break;
            case 8:
                expiry = (long) s[0];
                break;
            case 9:
                params = (Map<String, String>) s[0];
                break;
            case 10:
                verified = (boolean) s[0];
                break;
            case 11:
                data = (byte[]) s[0];
                break;
            case 12:
                label = (String) s[0];
                break;
            case 13:
                ready = (boolean) s[0];
                break;
            case 14:
                type = (SCAType) s[0];
                break;
            default:
                return null;
        }
        return returnVal;
    }
}
