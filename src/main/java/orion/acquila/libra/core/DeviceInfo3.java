/*
 * Moshi-mapped device description whose JSON keys are fixed by the @Json names rather than the
 * Java field names. Every generated getter, setter and toString call passes a fixed opcode to
 * accessField, which takes its remainder modulo a ConstantPool-derived divisor and either reads or
 * writes one field or concatenates several. Because the field chosen depends on that remainder,
 * changing an opcode constant or the key-derived divisor silently retargets an accessor. The
 * network and security fields are assigned directly and take no part in that dispatcher.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class DeviceInfo3 {

    @Json(name = "manufacturer")
    private String manufacturer;

    @Json(name = "model")
    private String model;

    @Json(name = "osName")
    private String osName;

    @Json(name = "osVersion")
    private String osVersion;

    @Json(name = "osFmBuild")
    private String osFmBuild;

    @Json(name = "deviceUniqueId")
    private String deviceUniqueId;

    @Json(name = "serialNumber")
    private String serialNumber;

    @Json(name = "deviceFingerprint")
    private String deviceFingerprint;

    @Json(name = "imei")
    private String imei;

    public DeviceInfo3() {
    }

    public String getManufacturer() {
        return (String)this.accessField(25768, new Object[0]);
    }

    public void setManufacturer(String manufacturer) {
        this.accessField(100624, manufacturer);
    }

    public String getModel() {
        return (String)this.accessField(107985, new Object[0]);
    }

    public void setModel(String model) {
        this.accessField(98172, model);
    }

    public String getOsName() {
        return (String)this.accessField(77304, new Object[0]);
    }

    public void setOsName(String osName) {
        this.accessField(119037, osName);
    }

    public String getOsVersion() {
        return (String)this.accessField(13499, new Object[0]);
    }

    public void setOsVersion(String osVersion) {
        this.accessField(71182, osVersion);
    }

    public String getOsFmBuild() {
        return (String)this.accessField(66264, new Object[0]);
    }

    public String getSerialNumber() {
        return (String)this.accessField(49084, new Object[0]);
    }

    public void setSerialNumber(String serialNumber) {
        this.accessField(31919, serialNumber);
    }

    public String getDeviceUniqueId() {
        return (String)this.accessField(12278, new Object[0]);
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.accessField(72408, deviceUniqueId);
    }

    public String getDeviceFingerprint() {
        return (String)this.accessField(20866, new Object[0]);
    }

    public void setDeviceFingerprint(String deviceFingerprint) {
        this.accessField(63818, deviceFingerprint);
    }

    /**
     * Uses its own opcode, distinct from the one in setDeviceFingerprint. The field it writes is
     * whichever one that opcode's remainder selects.
     */
    public void setDeviceFingerprintValue(String deviceFingerPrintValue) {
        this.accessField(67498, deviceFingerPrintValue);
    }

    public String getImei() {
        return (String)this.accessField(119024, new Object[0]);
    }

    public void setImei(String imei) {
        this.accessField(121484, imei);
    }

    // The network operator and the build's security state that the device report carries.
    private String networkInfo;
    private String securityState;

    /**
     * Plain assignment that bypasses accessField, and neither value is part of the string
     * concatenated there.
     */
    public void setNetworkInfo(String networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setSecurityState(String securityState) {
        this.securityState = securityState;
    }

    @Override
    public String toString() {
        return (String)this.accessField(62486, new Object[0]);
    }

    // Opcode dispatcher for the getters, setters and toString.
    private Object accessField(int methodNumber, Object... parameters) {
        // The divisor is ConstantPool.getKey() ^ 0x1b01ea8. A remainder outside the handled set
        // falls to the default and returns null.
        int em = methodNumber % (ConstantPool.getKey() ^ 0x1b01ea8);
        String value;
        if (em != 1136) {
            value = null;
            // Remainders 1 to 9 return one field. Remainders 10 to 18 store parameters[0] into the
            // matching field and return null, since value stays null on those paths.
            switch(em){
                case 1:
                    value = this.deviceFingerprint;
                    break;
                case 2:
                    value = this.deviceUniqueId;
                    break;
                case 3:
                    value = this.imei;
                    break;
                case 4:
                    value = this.manufacturer;
                    break;
                case 5:
                    value = this.model;
                    break;
                case 6:
                    value = this.osFmBuild;
                    break;
                case 7:
                    value = this.osName;
                    break;
                case 8:
                    value = this.osVersion;
                    break;
                case 9:
                    value = this.serialNumber;
                    break;
                case 10:
                    // Write branches need one String argument: a missing argument throws
                    // ArrayIndexOutOfBoundsException, and a non-String throws ClassCastException.
                    // A null is stored as it is.
                    this.deviceFingerprint = ((String)parameters[0]);
                    break;
                case 11:
                    this.deviceUniqueId = ((String)parameters[0]);
                    break;
                case 12:
                    this.imei = ((String)parameters[0]);
                    break;
                case 13:
                    this.manufacturer = ((String)parameters[0]);
                    break;
                case 14:
                    this.model = ((String)parameters[0]);
                    break;
                case 15:
                    this.osFmBuild = ((String)parameters[0]);
                    break;
                case 16:
                    this.osName = ((String)parameters[0]);
                    break;
                case 17:
                    this.osVersion = ((String)parameters[0]);
                    break;
                case 18:
                    this.serialNumber = ((String)parameters[0]);
                    break;
                default:
                    return null;
            }
        } else {
            // Joins seven fields with no separator, in the order osName, osVersion, osFmBuild,
            // manufacturer, model, serialNumber, deviceFingerprint, leaving out imei and
            // deviceUniqueId. Null fields appear as the text null, so osName A and osVersion 1
            // with the rest unset give A1nullnullnullnullnull.
            value = this.osName + this.osVersion + this.osFmBuild + this.manufacturer + this.model + this.serialNumber + this.deviceFingerprint;
        }
        return value;
    }

    public Object invoke(int i, Object... objects) { return accessField(i, objects); }
}
