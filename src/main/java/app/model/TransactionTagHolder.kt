/*
 * A pair of non-null strings, a tag name and a tag value, parcelled in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class TransactionTagHolder(val tagName: String, val tagValue: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagName)
        parcel.writeString(tagValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionTagHolder> {
        /**
         * Both strings are written from non-null properties. A null read means the parcel is
         * misaligned, and !! then throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = TransactionTagHolder(
            tagName = parcel.readString()!!,
            tagValue = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<TransactionTagHolder>(size)
    }
}
