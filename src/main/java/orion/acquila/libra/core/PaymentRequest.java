/*
 * Moshi-mapped, Parcelable request model with four fields. All getters, setters and Parcelable
 * methods pass a code to handle, which chooses a branch from that code modulo a masked value. The
 * Parcel constructor and the write branch must keep the same field order.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class PaymentRequest implements Parcelable {

    @Json(name = "mti")
    private String mti = null;

    @Json(name = "isSCA")
    private boolean sca = false;

    @Json(name = "scaType")
    private int scaType = 0;

    @Json(name = "emvElements")
    private List<TagValue> emvElements = null;

    public PaymentRequest() {
    }

    /**
     * Reads in the order the 1223 branch writes: a string, then a byte, then an int.
     */
    public PaymentRequest(Parcel in) {
        mti = in.readString();
        // The boolean travels as one byte, and any nonzero value reads back as true.
        sca = in.readByte() != 0;
        scaType = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR so the platform can rebuild instances from a Parcel.
     */
    public static final Creator<PaymentRequest> CREATOR = new PaymentRequestCreator();

    // Routes every accessor through a single code-based switch.
    @SuppressWarnings("unchecked")
    private Object handle(int code, Object... args) {
        int route = code % (RouteMask.value() ^ 0x1b01ea8);
        // Returns a boxed 0, which describeContents unboxes.
        if (route == 253) {
            return 0;
        }
        if (route == 1223) {
            Parcel parcel = (Parcel) args[0];
            parcel.writeString(mti);
            parcel.writeByte((byte) (sca ? 1 : 0));
            parcel.writeInt(scaType);
            return null;
        }
        // Routes 1 to 4 return fields and routes 5 to 8 assign args[0]. An argument of the wrong
        // type throws ClassCastException.
        switch (route) {
            case 1:
                return emvElements;
            case 2:
                return mti;
            case 3:
                return scaType;
            case 4:
                return sca;
            case 5:
                emvElements = (List<TagValue>) args[0];
                return null;
            case 6:
                mti = (String) args[0];
                return null;
            case 7:
                sca = (Boolean) args[0];
                return null;
            case 8:
                scaType = (Integer) args[0];
                return null;
            // Unmatched routes return null. isSca, getScaType and describeContents unbox the
            // result, so null there would throw NullPointerException.
            default:
                return null;
        }
    }

    @Override
    public int describeContents() {
        return (Integer) handle(78781);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        handle(93248, parcel, i);
    }

    public String getMti() {
        return (String) handle(29450);
    }

    public void setMti(String mti) {
        handle(100620, mti);
    }

    public boolean isSca() {
        return (Boolean) handle(4912);
    }

    public void setSca(boolean sca) {
        handle(90805, sca);
    }

    @SuppressWarnings("unchecked")
    public List<TagValue> getEmvElements() {
        return (List<TagValue>) handle(115339);
    }

    public void setEmvElements(List<TagValue> emvElements) {
        handle(67490, emvElements);
    }

    public int getScaType() {
        return (Integer) handle(109206);
    }

    public void setScaType(int scaType) {
        handle(45407, scaType);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
