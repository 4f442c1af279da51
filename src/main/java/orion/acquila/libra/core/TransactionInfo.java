/*
 * Holds five string identifiers of a transaction, named for JSON by Moshi's @Json annotations and
 * carried across Android Parcels. Every getter, setter, describeContents and writeToParcel passes
 * a fixed int to one private switch. The switch picks a case by that int modulo a divisor derived
 * from DispatchSeed.value(), the same divisor ReflectiveTaskRunner uses.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Parcelable holder of transaction identifiers; accessors go through an int-keyed switch.
 */
public class TransactionInfo implements Parcelable {

    @Json(
            name = "terminalId"
    )
    private String terminalId;
    @Json(
            name = "merchantId"
    )
    private String merchantId;
    @Json(
            name = "stan"
    )
    private String stan;
    @Json(
            name = "transactionDate"
    )
    private String transactionDate;

    @Json(
            name = "transactionTime"
    )
    private String transactionTime;


    public TransactionInfo() {
        terminalId = null;
        merchantId = null;
        stan = null;
        transactionDate = null;
        transactionTime = null;
    }

    /**
     * Reads terminalId, merchantId, stan, transactionDate, transactionTime in turn; this must
     * match the write order in the 1223 case or values land in the wrong fields.
     */
    public TransactionInfo(Parcel in) {
        terminalId = in.readString();
        merchantId = in.readString();
        stan = in.readString();
        transactionDate = in.readString();
        transactionTime = in.readString();
    }

    public String getTerminalId() {
        return (String) accessField(28224);
    }

    public void setTerminalId(String terminalId) {
        accessField(104303, terminalId);
    }

    public String getMerchantId() {
        return (String) accessField(93253);
    }

    public void setMerchantId(String merchantId) {
        accessField(36816, merchantId);
    }

    public String getStan() {
        return (String) accessField(8591);
    }

    public void setStan(String stan) {
        accessField(1234, stan);
    }

    public String getTransactionDate() {
        return (String) accessField(119023);
    }

    public void setTransactionDate(String transactionDate) {
        accessField(18414, transactionDate);
    }

    public String getTransactionTime() {
        return (String) accessField(52766);
    }

    public void setTransactionTime(String transactionTime) {
        accessField(42955, transactionTime);
    }

    @Override
    public int describeContents() {
        // Unboxes the result: case 253 gives 0, a string case gives ClassCastException and no
        // match gives NullPointerException.
        return (int) accessField(65284);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // flags arrives as args[1], but the writing case reads only args[0].
        accessField(0x8165, dest, flags);
    }

    public Object invoke(int index, Object... args) {
        return accessField(index, args);
    }

    /**
     * An index that matches no case changes nothing and returns null, and negative indexes never
     * match. Setter cases read args[0], so calling one with no arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    private Object accessField(int index, Object... args) {
        Object result = null;
        switch (index % (DispatchSeed.value() ^ 0x1b01ea8)) {
            case 1223:
                Parcel dest = (Parcel) args[0];
                dest.writeString(this.terminalId);
                dest.writeString(this.merchantId);
                dest.writeString(this.stan);
                dest.writeString(this.transactionDate);
                dest.writeString(this.transactionTime);
                break;
            case 3:
                result = terminalId;
                break;
            case 1:
                result = merchantId;
                break;
            case 8:
                terminalId = (String) args[0];
                break;
            case 6:
                merchantId = (String) args[0];
                break;
            case 2:
                result = stan;
                break;
            case 7:
                stan = (String) args[0];
                break;
            case 4:
                result = transactionDate;
                break;
            case 9:
                transactionDate = (String) args[0];
                break;
            case 5:
                result = transactionTime;
                break;
            case 10:
                transactionTime = (String) args[0];
                break;
            case 253:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * Android reads this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<TransactionInfo> CREATOR =
            new ParcelCreator();

}
