package orion.acquila.libra.core;

import com.squareup.moshi.Json;

/**
 * The class representing CAPK data
 */
public class CapkData {

    @Json(name="CapkTabId")
    private String capkTabId;

    @Json(name="KernelId")
    private String kernelId;

    @Json(name="KernelFormat")
    private String kernelFormat;

    @Json(name="RID")
    private String rid;

    @Json(name="KeyIndex")
    private String keyIndex;

    @Json(name="KeyLength")
    private String keyLength;

    @Json(name="KeyValue")
    private String keyValue;

    @Json(name="KeyExponent")
    private String keyExponent;

    @Json(name="KeyChecksumLen")
    private String keyChecksumLen;

    @Json(name="KeyChecksum")
    private String keyChecksum;

    @Json(name="ExpireDate")
    private String expireDate;

    @Json(name="KeyValueLen")
    private String keyValueLen;

    public void setCapkTabId(String capkTabId) {
        this.capkTabId = capkTabId;
    }

    public String getKernelId() {
        return kernelId;
    }

    public void setKernelId(String kernelId) {
        this.kernelId = kernelId;
    }

    public void setKeyLength(String keyLength) {
        this.keyLength = keyLength;
    }

    public String getKeyLength() {
        return keyLength;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setKernelFormat(String kernelFormat) {
        this.kernelFormat = kernelFormat;
    }

    public String getRid() {
        return rid;
    }

    public String getKernelFormat() {
        return kernelFormat;
    }

    public String getKeyChecksumLen() {
        return keyChecksumLen;
    }

    public void setKeyChecksumLen(String keyChecksumLen) {
        this.keyChecksumLen = keyChecksumLen;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValueLen(String keyValueLen) {
        this.keyValueLen = keyValueLen;
    }

    public void setKeyExponent(String keyExponent) {
        this.keyExponent = keyExponent;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getCapkTabId() {
        return capkTabId;
    }

    public String getKeyValueLen() {
        return keyValueLen;
    }

    public void setKeyChecksum(String keyChecksum) {
        this.keyChecksum = keyChecksum;
    }

    public String getKeyExponent() {
        return keyExponent;
    }

    public String getKeyChecksum() {
        return keyChecksum;
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }

    // Codes 1-12 read a field, codes 13-24 write the first argument to it
    public Object dispatch(int code, Object... args) {
        String value = null;
        switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                value = capkTabId;
                break;
            case 2:
                value = expireDate;
                break;
            case 3:
                value = kernelFormat;
                break;
            case 4:
                value = kernelId;
                break;
            case 5:
                value = keyChecksum;
                break;
            case 6:
                value = keyChecksumLen;
                break;
            case 7:
                value = keyExponent;
                break;
            case 8:
                value = keyIndex;
                break;
            case 9:
                value = keyLength;
                break;
            case 10:
                value = keyValue;
                break;
            case 11:
                value = keyValueLen;
                break;
            case 12:
                value = rid;
                break;
            case 13:
                capkTabId = (String) args[0];
                break;
            case 14:
                expireDate = (String) args[0];
                break;
            case 15:
                kernelFormat = (String) args[0];
                break;
            case 16:
                kernelId = (String) args[0];
                break;
            case 17:
                keyChecksum = (String) args[0];
                break;
            case 18:
                keyChecksumLen = (String) args[0];
                break;
            case 19:
                keyExponent = (String) args[0];
                break;
            case 20:
                keyIndex = (String) args[0];
                break;
            case 21:
                keyLength = (String) args[0];
                break;
            case 22:
                keyValue = (String) args[0];
                break;
            case 23:
                keyValueLen = (String) args[0];
                break;
            case 24:
                rid = (String) args[0];
                break;
            default:
                return null;
        }
        return value;
    }
}
