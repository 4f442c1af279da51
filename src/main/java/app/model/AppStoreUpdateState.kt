/*
 * Wraps one ParcelableItem so it can travel in a Parcel. writeToParcel nests it with
 * writeParcelable, and CREATOR reads it back with this class's loader, throwing through !! if a
 * null was read.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class AppStoreUpdateState(val appStoreUpdateType: ParcelableItem) : ParcelableRecord() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(appStoreUpdateType, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppStoreUpdateState> {
            override fun createFromParcel(parcel: Parcel) = AppStoreUpdateState(
                parcel.readParcelable(AppStoreUpdateState::class.java.classLoader)!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<AppStoreUpdateState>(size)
        }
    }
}
