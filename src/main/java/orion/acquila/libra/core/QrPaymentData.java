/*
 * Carries a QR payment's transaction id, call state, flow type, PIN data and custom tag values,
 * filled by Moshi from JSON and passed between Android components as a Parcelable. Its accessors
 * and Parcelable methods all go through dispatch, which picks a branch from the key modulo a value
 * derived from ConstantPool.seed().
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * QrPaymentData – QR ödeme oturumu için veri taşıyıcısı (Parcelable).
 */
public class QrPaymentData implements Parcelable {

    public static final Parcelable.Creator<QrPaymentData> CREATOR = new QrPaymentDataCreator();

    @Json(name = "qrTransactionId")
    private String qrTransactionId;
    @Json(name = "pinData")
    private PinRequestData pinData;
    @Json(name = "callState")
    private int callState;
    @Json(name = "qrFlowType")
    private int qrFlowType;
    @Json(name = "customData")
    private List<TagValue> customData;

    public QrPaymentData() {
        this.qrTransactionId = null;
        this.callState = 0;
        this.qrFlowType = 0;
    }

    /**
     * Reads a string and two ints in the same order branch 1223 writes them; pinData and
     * customData are not parceled, so they are null after a round trip.
     */
    public QrPaymentData(Parcel in) {
        this.qrTransactionId = in.readString();
        this.callState = in.readInt();
        this.qrFlowType = in.readInt();
    }

    private Object dispatch(int key, Object... args) {
        switch (key % (ConstantPool.seed() ^ 0x1b01ea8)) {
            case 1: return customData;
            case 2: return qrFlowType;
            // Stores only the enum's ordinal, so reordering the CallState constants changes the
            // stored number.
            case 3: this.callState = ((CallState) args[0]).ordinal(); return null;
            case 4: this.customData = (List<TagValue>) args[0]; return null;
            case 5: this.pinData = (PinRequestData) args[0]; return null;
            case 6: this.qrFlowType = (Integer) args[0]; return null;
            case 7: this.qrTransactionId = (String) args[0]; return null;
            // 0 is the usual describeContents value for a parcel holding no file descriptors.
            case 253: return 0;
            case 1223: { Parcel p = (Parcel) args[0]; p.writeString(qrTransactionId); p.writeInt(callState); p.writeInt(qrFlowType); return null; }
            default: return null;
        }
    }

    public void setCallState(CallState state) {
        dispatch(2457, state);
    }

    public void setQrTransactionId(String id) {
        dispatch(78535, id);
    }

    public int getQrFlowType() {
        return (Integer) dispatch(7364);
    }

    @Override
    public int describeContents() {
        return (int) dispatch(13750);
    }

    public List<TagValue> getCustomData() {
        return (List<TagValue>) dispatch(25768);
    }

    public void setCustomData(List<TagValue> list) {
        dispatch(105526, list);
    }

    public Object call(int key, Object... args) {
        return dispatch(key, args);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags2) {
        dispatch(6131, dest, flags2);
    }

    public void setQrFlowType(int flowType) {
        dispatch(103074, flowType);
    }

    public void setPinData(PinRequestData pinData) {
        dispatch(60128, pinData);
    }
}
