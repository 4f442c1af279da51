/*
 * Holds an application's package name, SDK version, signature, app version and permission list,
 * mapped to JSON keys of the same names through Moshi's @Json. Every public getter and setter
 * passes a fixed code to one private dispatch method, and execute gives callers that same dispatch
 * with a code of their own.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Represents information about an Android application.
 *
 * <p>Contains basic application data such as package name, SDK version,
 * signing data, and requested permissions.</p>
 */
public class AppInfo2 {

    @Json(name="packageName")
    private String packageName;

    @Json(name="sdkVersion")
    private String sdkVersion;

    @Json(name="signature")
    private String signature;

    @Json(name="appVersion")
    private String appVersion;

    @Json(name="permissions")
    private List<String> permissions;

    /**
     * Creates empty AppInfo2.
     */
    public AppInfo2() {

    }

    /**
     * Reduces the code modulo a key from ConstantPool and picks a case. Cases 1 to 5 return a
     * field. Cases 6 to 10 store args[0] into the matching field and return null. Each accessor's
     * code must reduce to its own case, so changing a code or a case number silently sends the
     * call to the wrong field.
     */
    private Object dispatch(int code, Object... args) {
        int index = code % (ConstantPool.getKey() ^ 0x1b01ea8);
        Object value = null;
        switch (index) {
            case 1:
                value = appVersion;
                break;
            case 2:
                value = packageName;
                break;
            case 3:
                value = permissions;
                break;
            case 4:
                value = sdkVersion;
                break;
            case 5:
                value = signature;
                break;
            case 6:
                // Getters pass an empty array, so a getter code that reached a write case would
                // throw ArrayIndexOutOfBoundsException here.
                appVersion = (String) args[0];
                break;
            case 7:
                packageName = (String) args[0];
                break;
            case 8:
                permissions = (List<String>) args[0];
                break;
            case 9:
                sdkVersion = (String) args[0];
                break;
            case 10:
                signature = (String) args[0];
                break;
            default:
                // Any index with no case changes no field and returns null. This includes zero and
                // the negative remainders Java gives for negative codes.
                return null;
        }
        return value;
    }

    public void setAppVersion(String appVersion) { dispatch(27000, appVersion); }

    public List<String> getPermissions() { return (List<String>) dispatch(8592, new Object[0]); }

    public void setPermissions(List<String> permissions) { dispatch(79763, permissions); }

    public String getSdkVersion() { return (String) dispatch(49084, new Object[0]); }

    public void setSignature(String signature) { dispatch(47863, signature); }

    public void setSdkVersion(String sdkVersion) { dispatch(19641, sdkVersion); }

    public String getAppVersion() { return (String) dispatch(96934, new Object[0]); }

    public String getPackageName() { return (String) dispatch(22088, new Object[0]); }

    public String getSignature() { return (String) dispatch(90803, new Object[0]); }

    public void setPackageName(String packageName) { dispatch(18412, packageName); }

    public Object execute(int code, Object... args) { return dispatch(code, args); }
}
