/*
 * Carries the card data of a request: PIN data, a data string, an encrypted attestation payload
 * and a MAC KSN, with Moshi @Json names fixing the JSON keys. Only data and macKSN pass through a
 * Parcel, written and read in that order. As a result, pinData and attestData come back null after
 * a parcel round trip. A private dispatch, reached through invoke, sends a key's remainder to a
 * setter or to a Parcelable method.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class CardDataPayload implements Parcelable {

    @Json(name = "pinData") private PinRequestData pinData;
    @Json(name = "data") private String data;
    @Json(name = "attestData") private EncryptedPayload attestData;
    @Json(name = "macKSN") private String macKSN;

    public CardDataPayload() {
        data = null;
        macKSN = null;
    }

    /**
     * Reads in the same order writeToParcel writes: data first, then macKSN.
     */
    public CardDataPayload(Parcel in) {
        data = in.readString();
        macKSN = in.readString();
    }

    /**
     * Remainders 1 to 4 call one setter with params[0]. Remainder 253 returns describeContents,
     * and 1223 writes to params[0] with flags taken from params[1]; a null params[1] fails when it
     * is unboxed.
     */
    private Object dispatch(int dispatchKey, Object... params) {
        switch (dispatchKey % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                setAttestData((EncryptedPayload) params[0]);
                return null;
            case 2:
                setData((String) params[0]);
                return null;
            case 3:
                setMacKSN((String) params[0]);
                return null;
            case 4:
                setPinData((PinRequestData) params[0]);
                return null;
            case 253:
                return describeContents();
            case 1223:
                writeToParcel((Parcel) params[0], (Integer) params[1]);
                return null;
            default:
                return null;
        }
    }

    public Object invoke(int dispatchKey, Object... params) {
        return dispatch(dispatchKey, params);
    }

    public void setPinData(PinRequestData pinData) {
        this.pinData = pinData;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setAttestData(EncryptedPayload attestData) {
        this.attestData = attestData;
    }

    public void setMacKSN(String KSN) {
        macKSN = KSN;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(data);
        dest.writeString(macKSN);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<CardDataPayload> CREATOR = new Creator<CardDataPayload>() {
        @Override
        public CardDataPayload createFromParcel(Parcel in) {
            return new CardDataPayload(in);
        }

        @Override
        public CardDataPayload[] newArray(int size) {
            return new CardDataPayload[size];
        }
    };

}
