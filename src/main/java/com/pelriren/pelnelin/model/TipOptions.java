/*
 * A tip settings model mapped from JSON through Moshi field names and passed between Android
 * components as a Parcelable. It holds two visibility flags and four tip percentages. The Parcel
 * constructor and writeToParcel must handle the fields in the same order. That order is not the
 * field declaration order.
 */
package com.pelriren.pelnelin.model;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TipOptions implements Parcelable {
    @Json(name = "amountTipIsVisible")
    private boolean amountTipIsVisible;
    @Json(name = "percentageTipIsVisible")
    private boolean percentageTipIsVisible;
    @Json(name = "tipPercentage1")
    private int tipPercentage1;
    @Json(name = "tipPercentage2")
    private int tipPercentage2;
    @Json(name = "tipPercentage3")
    private int tipPercentage3;
    @Json(name = "tipPercentage4")
    private int tipPercentage4;

    /**
     * Reads the values back in the order writeToParcel wrote them: first the percentage flag, then
     * the amount flag, then percentages 1 to 4. If either method changes this order and the other
     * does not, every later value is shifted. Any nonzero byte reads as true.
     */
    public TipOptions(Parcel i) {
        percentageTipIsVisible = i.readByte() != 0;
        amountTipIsVisible = i.readByte() != 0;
        tipPercentage1 = i.readInt();
        tipPercentage2 = i.readInt();
        tipPercentage3 = i.readInt();
        tipPercentage4 = i.readInt();
    }

    private void setAmountTipIsVisible(boolean i) {
        this.amountTipIsVisible = i;
    }

    private void setPercentageTipIsVisible(boolean i) {
        this.percentageTipIsVisible = i;
    }


    /**
     * Returns 0 because no field holds a file descriptor or any other special Parcel object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getAmountTipIsVisible() {
        return amountTipIsVisible;
    }

    public boolean getPercentageTipIsVisible() {
        return percentageTipIsVisible;
    }

    public int getTipPercentage1() {
        return tipPercentage1;
    }

    public int getTipPercentage2() {
        return tipPercentage2;
    }

    public int getTipPercentage3() {
        return tipPercentage3;
    }

    public int getTipPercentage4() {
        return tipPercentage4;
    }

    public void setTipPercentage1(int i) {
        this.tipPercentage1 = i;
    }

    public void setTipPercentage2(int i) {
        this.tipPercentage2 = i;
    }

    public void setTipPercentage3(int i) {
        this.tipPercentage3 = i;
    }

    public void setTipPercentage4(int i) {
        this.tipPercentage4 = i;
    }

    /**
     * Each flag is written as a single byte, 1 for true and 0 for false. For example, percentage
     * visible and amount hidden write the bytes 1 and 0, and the four percentage ints follow. The
     * flags parameter is not used.
     */
    @Override
    public void writeToParcel(@androidx.annotation.NonNull android.os.Parcel parcel, int i) {
        parcel.writeByte((byte) (percentageTipIsVisible ? 1 : 0));
        parcel.writeByte((byte) (amountTipIsVisible ? 1 : 0));
        parcel.writeInt(tipPercentage1);
        parcel.writeInt(tipPercentage2);
        parcel.writeInt(tipPercentage3);
        parcel.writeInt(tipPercentage4);
    }

    /**
     * Android finds the static CREATOR field by name to rebuild instances, and createFromParcel
     * delegates to the Parcel constructor. newArray returns an array of the given size whose slots
     * are null.
     */
    public static final Parcelable.Creator<TipOptions> CREATOR = new Parcelable.Creator<TipOptions>() {
        @Override
        public TipOptions createFromParcel(android.os.Parcel i) {
            return new TipOptions(i);
        }

        @Override
        public TipOptions[] newArray(int i) {
            return new TipOptions[i];
        }
    };
}
