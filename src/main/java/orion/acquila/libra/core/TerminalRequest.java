package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class TerminalRequest {

    @Json(name = "acquirerId")
    private long acquirerId;

    @Json(name = "mutualSign")
    private String mutualSign;

    @Json(name = "mutualSignData")
    private String mutualSignData;

    @Json(name = "clientExchangeKey")
    private String clientExchangeKey;

    @Json(name = "pkFingerprint")
    private String pkFingerprint;

    @Json(name = "mmamkKsn")
    private String mmamKey;

    @Json(name = "mkimkKsn")
    private String mkimKey;

    @Json(name = "device")
    private DeviceInfo3 device;

    @Json(name = "application")
    private VersionInfo application;

    @Json(name = "terminal")
    private PelneLinCredentials terminal;

    @Json(name = "attestationData")
    private AttestationToken attestationData;

    private Object handle(int selector, Object...args) {
        int key = ConstantPool.getKey();
        switch (selector % (0x1b01ea8 ^ key)) {
            case 1:
                return acquirerId;
            case 2:
                return application;
            case 3:
                return attestationData;
            case 4:
                return clientExchangeKey;
            case 5:
                return device;
            case 6:
                return pkFingerprint;
            case 7:
                return terminal;
            case 8:
                this.acquirerId = (Long) args[0];
                break;
            case 9:
                this.application = (VersionInfo) args[0];
                break;
            case 10:
                this.attestationData = (AttestationToken) args[0];
                break;
            case 11:
                this.clientExchangeKey = (String) args[0];
                break;
            case 12:
                this.device = (DeviceInfo3) args[0];
                break;
            case 13:
                this.mkimKey = (String) args[0];
                break;
            case 14:
                this.mmamKey = (String) args[0];
                break;
            case 15:
                this.mutualSign = (String) args[0];
                break;
            case 16:
                this.mutualSignData = (String) args[0];
                break;
            case 17:
                this.pkFingerprint = (String) args[0];
                break;
            case 18:
                this.terminal = (PelneLinCredentials) args[0];
                break;
            default:
                return null;
        }
        return null;
    }

    public void setAttestationData(AttestationToken value) {
        handle(23323, value);
    }

    public DeviceInfo3 getDevice() {
        return (DeviceInfo3) handle(13502);
    }

    public void setAcquirerId(long value) {
        handle(109211, value);
    }

    public void setMutualSignData(String value) {
        handle(45415, value);
    }

    public void setMkimKey(String value) {
        handle(100627, value);
    }

    public void setTerminal(PelneLinCredentials value) {
        handle(51552, value);
    }

    public String getClientExchangeKey() {
        return (String) handle(68716);
    }

    public void setClientExchangeKey(String value) {
        handle(84674, value);
    }

    public String getMmamKey() {
        return mmamKey;
    }

    public void setMmamKey(String value) {
        handle(114125, value);
    }

    public String getPkFingerprint() {
        return (String) handle(17184);
    }

    public long getAcquirerId() {
        return (Long) handle(94480);
    }

    public void setDevice(DeviceInfo3 value) {
        handle(40503, value);
    }

    public void setApplication(VersionInfo value) {
        handle(49089, value);
    }

    public void setPkFingerprint(String value) {
        handle(17, value);
    }

    public void setMutualSign(String value) {
        handle(38052, value);
    }

    public PelneLinCredentials getTerminal() {
        return (PelneLinCredentials) handle(87124);
    }

    public Object dispatch(int selector, Object...args) {
        return handle(selector, args);
    }

    public VersionInfo getApplication() {
        return (VersionInfo) handle(2);
    }

    public AttestationToken getAttestationData() {
        return (AttestationToken) handle(45402);
    }
}
