/*
 * Carries the outcome of a cardless transaction: a refusal code, a transaction id and a map of
 * custom messages. It implements Parcelable so the result can be passed through an Android Parcel.
 * The parcel form holds only the two strings. They are written and read back in the same fixed
 * order.
 */
package com.pelriren.pelnelin.results;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Map;

public class CardlessTransactionResult implements Parcelable {

    private String refusalCode;
    private String transactionId;
    /**
     * Neither constructor assigns this map, so it stays null until setCustomMessage is called. The
     * setter stores the caller's map as given.
     */
    private Map<String, String> customMessage;

    public CardlessTransactionResult() {
        this.refusalCode = null;
        this.transactionId = null;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: refusal code, then transaction id.
     * Changing one order without the other would swap the two values.
     */
    public CardlessTransactionResult(Parcel in){
        this.refusalCode = in.readString();
        this.transactionId = in.readString();
    }

    public String getRefusalCode() {
        return refusalCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Map<String, String> getCustomMessage() {
        return customMessage;
    }

    public void setRefusalCode(String refusalCode) { this.refusalCode = refusalCode; }

    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }

    public void setCustomMessage(Map<String, String> customMessage) { this.customMessage = customMessage; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(refusalCode);
        dest.writeString(transactionId);
    }

    /**
     * Android unparceling finds this public static CREATOR field by name. newArray only allocates
     * the array and leaves every slot null.
     */
    public static final Creator<CardlessTransactionResult> CREATOR = new Creator<CardlessTransactionResult>() {
        @Override
        public CardlessTransactionResult createFromParcel(Parcel in) {
            return new CardlessTransactionResult(in);
        }
        @Override
        public CardlessTransactionResult[] newArray(int size) {
            return new CardlessTransactionResult[size];
        }
    };
}
