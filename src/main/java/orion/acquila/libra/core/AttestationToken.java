package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

// Parcelable holder for an attestation nonce, a JWT and a location.
public class AttestationToken implements Parcelable {

    @Json(name = "attestationNonce")
    private String nonce = null;

    @Json(name = "jwt")
    private String jwt = null;

    @Json(name = "location")
    private GeoPoint location = null;

    // Reads, writes or parcels the fields according to the operation code.
    private Object dispatch(int _op, Object... _a) {
        switch (_op % (ConstantPool.getKey() ^ 0x1B01EA8)) {
            case 1:
                return nonce;
            case 2:
                return jwt;
            case 3:
                return location;
            case 4:
                nonce = (String) _a[0];
                return null;
            case 5:
                jwt = (String) _a[0];
                return null;
            case 6:
                location = (GeoPoint) _a[0];
                return null;
            case 1223:
                ((Parcel) _a[0]).writeString(nonce);
                ((Parcel) _a[0]).writeString(jwt);
                ((Parcel) _a[0]).writeParcelable(location, (int) _a[1]);
                return null;
            case 253:
                return 0;
            default:
                return null;
        }
    }

    public static final Parcelable.Creator<AttestationToken> CREATOR = new ParcelCreator2();

    public AttestationToken() {
    }

    public AttestationToken(Parcel in) {
        nonce = in.readString();
        jwt = in.readString();
        location = (GeoPoint) in.readParcelable(GeoPoint.class.getClassLoader());
    }

    public void setNonce(String nonce) {
        dispatch(49084, nonce);
    }

    public Object invoke(int _op, Object... _a) {
        return dispatch(_op, _a);
    }

    public String getNonce() {
        return (String) dispatch(67486);
    }

    public GeoPoint getLocation() {
        return (GeoPoint) dispatch(66261);
    }

    public void setLocation(GeoPoint location) {
        dispatch(3687, location);
    }

    @Override
    public int describeContents() {
        return (int) dispatch(77554);
    }

    public void setJwt(String jwt) {
        dispatch(61355, jwt);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        dispatch(8585, parcel, flags);
    }

    public String getJwt() {
        return (String) dispatch(12272);
    }

}
