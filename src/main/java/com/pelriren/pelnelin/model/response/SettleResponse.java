/*
 * Holds a settlement result read from JSON and carried between Android components as a Parcelable.
 * It contains an overall result flag, a message, the batch number, and sale, void and refund
 * counts and amounts. The Parcel constructor and writeToParcel must process the fields in the same
 * order, and the nullable Boolean needs an extra marker byte.
 */
package com.pelriren.pelnelin.model.response;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

public class SettleResponse implements Parcelable {
    /**
     * A boxed Boolean allows three states: true, false, and null when the result is absent.
     */
    @Json(name = "settlementResult")
    private Boolean settlementResult;
    @Json(name = "settlementResultMessage")
    private String settlementResultMessage;
    /**
     * The counts and amounts are kept as the strings received and are never parsed into numbers in
     * this class.
     */
    @Json(name = "settlementSaleCount")
    private String settlementSaleCount;
    @Json(name = "settlementSaleAmount")
    private String settlementSaleAmount;
    @Json(name = "settlementVoidCount")
    private String settlementVoidCount;
    @Json(name = "settlementVoidAmount")
    private String settlementVoidAmount;
    @Json(name = "batchNumber")
    private String batchNumber;
    @Json(name = "settlementRefundCount")
    private String settlementRefundCount;
    @Json(name = "settlementRefundAmount")
    private String settlementRefundAmount;

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getSettlementRefundAmount() {
        return settlementRefundAmount;
    }

    public String getSettlementRefundCount() {
        return settlementRefundCount;
    }

    public Boolean getSettlementResult() {
        return settlementResult;
    }

    public String getSettlementResultMessage() {
        return settlementResultMessage;
    }

    public String getSettlementSaleAmount() {
        return settlementSaleAmount;
    }

    public String getSettlementSaleCount() {
        return settlementSaleCount;
    }

    public String getSettlementVoidAmount() {
        return settlementVoidAmount;
    }

    public String getSettlementVoidCount() {
        return settlementVoidCount;
    }

    public void setBatchNumber(String i) {
        this.batchNumber = i;
    }

    public void setSettlementRefundAmount(String i) {
        this.settlementRefundAmount = i;
    }

    public void setSettlementRefundCount(String i) {
        this.settlementRefundCount = i;
    }

    public void setSettlementResult(Boolean i) {
        this.settlementResult = i;
    }

    public void setSettlementResultMessage(String i) {
        this.settlementResultMessage = i;
    }

    public void setSettlementSaleAmount(String i) {
        this.settlementSaleAmount = i;
    }

    public void setSettlementSaleCount(String i) {
        this.settlementSaleCount = i;
    }

    public void setSettlementVoidAmount(String i) {
        this.settlementVoidAmount = i;
    }

    public void setSettlementVoidCount(String i) {
        this.settlementVoidCount = i;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The string fields follow the result bytes in a fixed order: message, sale count, sale
     * amount, void count, void amount, batch number, refund count and refund amount. The Parcel
     * constructor reads them back in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // presence byte, followed by the value byte when present
        dest.writeByte((byte) (settlementResult != null ? 1 : 0));
        // The value byte is written only when a result is present. A null result writes one byte
        // (0), true writes two bytes (1, 1) and false writes two bytes (1, 0). Writing the value
        // without the presence check would unbox null and throw.
        if (settlementResult != null) {
            dest.writeByte((byte) (settlementResult ? 1 : 0));
        }
        // Parcel.writeString accepts null, and readString returns it as null, so missing strings
        // survive the round trip.
        dest.writeString(this.settlementResultMessage);
        dest.writeString(this.settlementSaleCount);
        dest.writeString(this.settlementSaleAmount);
        dest.writeString(this.settlementVoidCount);
        dest.writeString(this.settlementVoidAmount);
        dest.writeString(this.batchNumber);
        dest.writeString(this.settlementRefundCount);
        dest.writeString(this.settlementRefundAmount);
    }

    /**
     * The empty constructor leaves every field null, and the setters fill it in afterwards.
     */
    public SettleResponse() {
    }

    /**
     * Mirrors writeToParcel exactly. If any read is moved, every later field picks up the wrong
     * value.
     */
    public SettleResponse(Parcel in) {
        // A presence byte of 0 means no value byte follows. For example, the bytes 1, 0 produce
        // false, and a single 0 produces null.
        if (in.readByte() == 0) {
            this.settlementResult = null;
        } else {
            this.settlementResult = in.readByte() != 0;
        }
        this.settlementResultMessage = in.readString();
        this.settlementSaleCount = in.readString();
        this.settlementSaleAmount = in.readString();
        this.settlementVoidCount = in.readString();
        this.settlementVoidAmount = in.readString();
        this.batchNumber = in.readString();
        this.settlementRefundCount = in.readString();
        this.settlementRefundAmount = in.readString();
    }

    /**
     * Android locates CREATOR by name when unparcelling, and createFromParcel delegates to the
     * Parcel constructor. newArray returns an array of the given size whose slots are null.
     */
    public static final Parcelable.Creator<SettleResponse> CREATOR = new Parcelable.Creator<SettleResponse>() {
        @Override
        public SettleResponse createFromParcel(Parcel source) {
            return new SettleResponse(source);
        }

        @Override
        public SettleResponse[] newArray(int size) {
            return new SettleResponse[size];
        }
    };
}
