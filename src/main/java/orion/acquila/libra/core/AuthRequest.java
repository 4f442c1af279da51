/*
 * Holds the three JSON fields of an authentication request: attestation data, device fingerprint
 * and authentication token. Every getter and setter goes through one selector, accessField, which
 * reduces an int token modulo a ConstantPool-derived key and reads or writes a field according to
 * the remainder. Each public accessor passes its own fixed token, and dispatch lets callers that
 * hold a raw token use the same routing.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class AuthRequest {
    /**
     * Moshi maps these fields by the given JSON names, so renaming a Java field does not change
     * the wire format.
     */
    @Json(name = "attestationData")
    private AttestationToken attestationData;
    @Json(name = "deviceFingerprint")
    private String deviceFingerprint;
    @Json(name = "authenticationToken")
    private String authenticationToken;

    /**
     * Remainders 1 to 3 return a field and remainders 4 to 6 store args[0] into one. Any other
     * remainder returns null and changes nothing, so a token that lands on the wrong case does
     * nothing without an error. A setter's args[0] must have the field's type, or the cast throws
     * ClassCastException.
     */
    private Object accessField(int token, Object... args) {
        int kb2 = ConstantPool.getKey();

        int main = token % (kb2 ^ 0x1b01ea8);
        Object retVal;
        Object proxy;
        Object slot;
        switch (main) {
            default:
                return null;
            case 1:
                retVal = attestationData;
                break;
            case 2:
                retVal = authenticationToken;
                break;
            case 3:
                retVal = deviceFingerprint;
                break;
            case 4:
                proxy = (AttestationToken) args[0];
                attestationData = (AttestationToken) proxy;
                return null;
            case 5:
                proxy = (String) args[0];
                authenticationToken = (String) proxy;
                return null;
            case 6:
                slot = (String) args[0];
                // String
                deviceFingerprint = (String) slot;
                return null;
        }

        return retVal;
    }

    public AttestationToken getAttestationData() {
        return (AttestationToken) accessField(74848);
    }

    public void setDeviceFingerprint(String token) {
        accessField(87122, token);
    }

    public void setAttestationData(AttestationToken token) {
        accessField(2458, token);
    }

    public void setAuthenticationToken(String token) {
        accessField(121479, token);
    }

    public String getDeviceFingerprint() {
        return (String) accessField(116568);
    }

    public String getAuthenticationToken() {
        return (String) accessField(49082);
    }

    public Object dispatch(int key, Object... args) {
        return accessField(key, args);
    }
}
