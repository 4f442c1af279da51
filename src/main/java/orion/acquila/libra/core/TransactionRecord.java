package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class TransactionRecord {
    @Json(name = "acquirerId")
    private long acquirerId;

    @Json(name = "timestamp")
    private String timestamp;

    @Json(name = "deviceFingerprint")
    private String deviceFingerprint;

    @Json(name = "deviceUniqueId")
    private String deviceUniqueId;

    @Json(name = "application")
    private AppInfo2 application;
    @Json(name = "security")
    private TamperFlags security;
    @Json(name = "device")
    private DeviceInfo3 device;
    @Json(name = "location")
    private GeoPoint location;


    private Object dispatch(int code, Object... os) {
        int dispatch = code % (SeedProvider.getKey() ^ 0x1b01ea8);
        Object result = null;
        switch (dispatch) {
            case 1: result = acquirerId;
                break;
            case 2: result = application;
                break;
            case 3: result = deviceFingerprint;
                break;
            case 4: result = device;
                break;
            case 5: result = deviceUniqueId;
                break;
            case 6: result = location;
                break;
            case 7: result = security;
                break;
            case 8: result = timestamp;
                break;
            case 9: acquirerId = (long) os[0];
                break;
            case 10: application = (AppInfo2) os[0];
                break;
            case 11: deviceFingerprint = (String) os[0];
                break;
            case 12: device = (DeviceInfo3) os[0];
                break;
            case 13: deviceUniqueId = (String) os[0];
                break;
            case 14: location = (GeoPoint) os[0];
                break;
            case 15: security = (TamperFlags) os[0];
                break;
            case 16: timestamp = (String) os[0];
                break;
            default: break;
        }
        return result;
    }

    public Object invoke(int code, Object... os) {
        return dispatch(code,os);
    }

    public long getAcquirerId() {
        return (long) dispatch(38038);
    }

    public void setAcquirerId(long acquirerId) {
        dispatch(69948,acquirerId);
    }

    public String getDeviceUniqueId() {
        return (String) dispatch(68717);
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        dispatch(71179,deviceUniqueId);
    }

    public AppInfo2 getApplication() {
        return (AppInfo2) dispatch(106751);
    }

    public void setApplication(AppInfo2 application) {
        dispatch(104305,application);
    }

    public TamperFlags getSecurity() {
        return (TamperFlags) dispatch(72400);
    }

    public void setSecurity(TamperFlags security) {
        dispatch(20874,security);
    }

    public DeviceInfo3 getDevice() {
        return (DeviceInfo3) dispatch(62581);
    }

    public void setDevice(DeviceInfo3 device) {
        dispatch(38049,device);
    }

    public GeoPoint getLocation() {
        return (GeoPoint) dispatch(30681);
    }

    public void setLocation(GeoPoint location) {
        dispatch(103082,location);
    }

    public String getTimestamp() {
        return (String) dispatch(94482);
    }

    public void setTimestamp(String timestamp) {
        dispatch(96949,timestamp);
    }

    public String getDeviceFingerprint() {
        return (String) dispatch(27002);
    }

    public void setDeviceFingerprint(String deviceFingerprint) {
        dispatch(67496,deviceFingerprint);
    }
}
