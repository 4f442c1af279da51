/*
 * Holds an encrypted authorization payload and its KSN, mapped by Moshi to the annotated JSON
 * keys, with every accessor routed through dispatch.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class EncryptedAuthData {

    @Json(name = "encryptedAuthorizationDataKsn")
    private String authorizationKsn;
    @Json(name = "encryptedAuthorizationData")
    private String authorizationData;

    private Object dispatch(int n, Object... args) {
        // Remainder 1 or 2 reads data or KSN, 3 or 4 assigns it from args[0]; any other remainder,
        // negatives included, returns null and changes nothing.
        switch (n % (0x1b01ea8 ^ ConstantPool.getKey())) {
            case 1:
                return authorizationData;
            case 2:
                return authorizationKsn;
            case 3:
                authorizationData = (String) args[0];
                break;
            case 4:
                authorizationKsn = (String) args[0];
                break;
            default:
                break;
        }
        return null;
    }

    public String getAuthorizationData() {
        return (String) dispatch(89573);
    }

    public void setAuthorizationData(String value) {
        dispatch(111660, value);
    }

    public void setAuthorizationKsn(String value) {
        dispatch(3685, value);
    }

    public String getAuthorizationKsn() {
        return (String) dispatch(72394);
    }

    public Object call(int n, Object... args) {
        return dispatch(n, args);
    }
}
