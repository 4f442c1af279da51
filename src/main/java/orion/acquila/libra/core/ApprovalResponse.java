/*
 * Holds three Moshi-mapped fields (a hash string, a TransactionInfo and a GeoPoint) and routes
 * every getter and setter through one selector method. Each accessor passes a fixed integer, and
 * access reduces it modulo ConstantPool.getKey() XOR 0x1b01ea8. The remainder then picks one field
 * to read (1 to 3) or to overwrite from the first vararg (4 to 6). Any other remainder changes
 * nothing and returns null, and dispatch exposes the same selector to outside callers.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class ApprovalResponse {

    @Json(name = "sha")
    private String sha;

    @Json(name = "failedApprovalMessage")
    private TransactionInfo failedApprovalMessage;

    @Json(name = "location")
    private GeoPoint location;

    /**
     * Read cases ignore objArr. Write cases cast objArr[0] to the field's type, so an argument of
     * the wrong type throws ClassCastException.
     */
    private Object access(int i, Object... objArr) {
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1: return this.location;
            case 2: return this.failedApprovalMessage;
            case 3: return this.sha;
            case 4: this.location = (GeoPoint) objArr[0]; return null;
            case 5: this.failedApprovalMessage = (TransactionInfo) objArr[0]; return null;
            case 6: this.sha = (String) objArr[0]; return null;
            default: return null;
        }
    }

    public String getSha() {
        // String.class.cast passes null through, so a remainder that hits the default case yields
        // null rather than an exception.
        return String.class.cast(access(9819));
    }

    public void setSha(String sha) {
        access(105528, sha);
    }

    public GeoPoint getLocation() {
        return (GeoPoint) access(71167);
    }

    public void setLocation(GeoPoint geoPoint) {
        access(76078, geoPoint);
    }

    public TransactionInfo getFailedApprovalMessage() {
        return (TransactionInfo) TransactionInfo.class.cast(access(13499));
    }

    public void setFailedApprovalMessage(TransactionInfo transactionInfo) {
        access(35588, transactionInfo);
    }

    public Object dispatch(int i, Object... objArr) {
        return access(i, objArr);
    }
}
