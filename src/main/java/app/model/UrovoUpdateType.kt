/*
 * A singleton ParcelableItem whose parcel form is a single Int. Reading consumes that Int and
 * returns the same object, so identity survives a round trip.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data object UrovoUpdateType : ParcelableItem() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString() = "Urovo"

    @JvmField
    val CREATOR = object : Parcelable.Creator<UrovoUpdateType> {
        override fun createFromParcel(parcel: Parcel): UrovoUpdateType {
            // The value is discarded, but it must still be read to keep the parcel position in
            // step with what writeToParcel wrote.
            parcel.readInt()
            return UrovoUpdateType
        }

        override fun newArray(size: Int) = arrayOfNulls<UrovoUpdateType>(size)
    }
}
