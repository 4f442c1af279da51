package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class PinRequestData {
    @Json(name = "ipekPekKsn")
    private String ipekKsn;
    @Json(name = "ipekPekMacKsn")
    private String ipekMacKsn;
    @Json(name = "pinBlock")
    private String pinBlock;
    @Json(name = "pinMac")
    private String pinMac;
    @Json(name = "additionalValue")
    private String additionalValue;
    @Json(name = "dummyPanIndex")
    private int dummyPanIndex;

    private Object access(int opcode, Object... args) {
        switch (opcode % (0x1B_01_EA_8 ^ ConstantPool.getKey())) {
            case 1:
                return additionalValue;
            case 2:
                return dummyPanIndex;
            case 3:
                return ipekKsn;
            case 4:
                return ipekMacKsn;
            case 5:
                return pinBlock;
            case 6:
                return pinMac;
            case 7:
                additionalValue = (String) args[0];
                break;
            case 8:
                dummyPanIndex = (int) args[0];
                break;
            case 9:
                ipekKsn = (String) args[0];
                break;
            case 10:
                ipekMacKsn = (String) args[0];
                break;
            case 11:
                pinBlock = (String) args[0];
                break;
            case 12:
                pinMac = (String) args[0];
                break;
            default:
                break;
        }
        return null;
    }

    public int getDummyPanIndex() {
        return (int) access(121_475);
    }

    public void setDummyPanIndex(int value) {
        access(40_499, value);
    }

    public String getIpekKsn() {
        return (String) access(88_347);
    }

    public String getIpekMacKsn() {
        return (String) access(109_209);
    }

    public void setIpekKsn(String ksn) {
        access(58_903, ksn);
    }

    public String getPinBlock(){
        return (String) access(101_842);
    }

    public String getPinMac() {
        return (String) access(89_575);
    }

    public String getAdditionalValue(){
        return (String) access(112_889);
    }

    public void setAdditionalValue(String additionalValue) {
        access(13_507, additionalValue);
    }

    public void setIpekMacKsn(String ksn) {
        access(41_727, ksn);
    }

    public void setPinBlock(String pinBlock) {
        access(57_681, pinBlock);
    }

    public void setPinMac(String pinMac) {
        access(83_447, pinMac);
    }

    public Object invokeAccessor(int id, Object... args) {
        return access(id, args);
    }
}
