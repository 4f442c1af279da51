/*
 * Records how a PIN entry ended: whether a PIN was received, whether the PIN app timed out or was
 * cancelled, and any error. It implements Parcelable so the result can cross an Android Parcel.
 * Fields are written and read back in one fixed order.
 */
package com.pelriren.pelnelin.results;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PinResult implements Parcelable {

    private boolean pinReceived;
    private boolean pinAppTimeoutOrCancelled;
    private PelneLinError pinError;

    public PinResult(boolean pinReceived, boolean pinAppTimeoutOrCancelled,PelneLinError pinError) {

        this.pinReceived = pinReceived;
        this.pinAppTimeoutOrCancelled = pinAppTimeoutOrCancelled;
        this.pinError = pinError;
    }

    /**
     * This no-argument form leaves both flags false and pinError null.
     */
    public PinResult() {}

    public boolean isPinReceived() {
        return pinReceived;
    }

    public boolean isPinAppTimeoutOrCancelled() {
        return pinAppTimeoutOrCancelled;
    }

    public PelneLinError getPinError() {
        return pinError;
    }

    public void setPinReceived(boolean pinReceived) {
        this.pinReceived = pinReceived;
    }

    public void setPinAppTimeoutOrCancelled(boolean pinAppTimeoutOrCancelled) {
        this.pinAppTimeoutOrCancelled = pinAppTimeoutOrCancelled;
    }

    public void setPinError(PelneLinError pinError) {
        this.pinError = pinError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 for true and 0 for false. The Parcel constructor
        // reads the bytes back in this order and treats any non-zero byte as true.
        dest.writeByte((byte) (pinReceived ? 1 : 0));
        dest.writeByte((byte) (pinAppTimeoutOrCancelled ? 1 : 0));
        // writeSerializable takes only Serializable values, so PelneLinError must be Serializable
        // for this line and the cast on read to work.
        dest.writeSerializable(pinError);
    }

    public PinResult(Parcel in){
        pinReceived = in.readByte() != 0;
        pinAppTimeoutOrCancelled = in.readByte() != 0;
        pinError = (PelneLinError) in.readSerializable();
    }

    /**
     * Android unparceling finds this public static CREATOR field by name. newArray only allocates
     * the array and leaves each slot null.
     */
    public static final Creator<PinResult> CREATOR = new Creator<PinResult>() {
        @Override
        public PinResult createFromParcel(Parcel in) {
            return new PinResult(in);
        }
        @Override
        public PinResult[] newArray(int size) {
            return new PinResult[size];
        }
    };
}
