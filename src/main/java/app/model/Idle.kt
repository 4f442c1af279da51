/*
 * Singleton payout status carrying no data.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

object Idle : PayoutStatus() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes marker 1; createFromParcel returns Idle only when it reads 1, and null for any
        // other value.
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Idle> = object : Parcelable.Creator<Idle> {
        override fun createFromParcel(src: Parcel): Idle? {
            val int = src.readInt()
            if (int == 1) {
                return Idle
            }
            return null
        }

        override fun newArray(size: Int) = arrayOfNulls<Idle>(size)
    }
}
