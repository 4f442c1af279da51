/*
 * Parcelable holder of a deeplink abort's client package, callback and debug flag; writeToParcel
 * and CREATOR must keep the same field order and types.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class DeeplinkAbortData(
        val clientPackageName: String,
        val callback: String,
        val debug: Boolean
): Parcelable {
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientPackageName)
        dest.writeString(callback)
        // Boolean travels as an int: 1 for true, 0 for false.
        dest.writeInt(if (debug) 1 else 0)
    }
    
    companion object {
        @JvmField
        val CREATOR = ParcelCreator {
            DeeplinkAbortData(
                    it.readString()!!,
                    it.readString()!!,
                    it.readInt() != 0
            )
        }
    }
}
