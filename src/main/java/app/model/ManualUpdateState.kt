/*
 * Pairs an update url with its DownloadState and parcels them in that order: the url as a string,
 * then the state nested through writeParcelable.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class ManualUpdateState(val url: String, val downloadState: DownloadState) : ParcelableRecord() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeParcelable(downloadState, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ManualUpdateState> {
            override fun createFromParcel(parcel: Parcel) = ManualUpdateState(
                parcel.readString()!!,
                parcel.readParcelable(DownloadState::class.java.classLoader)!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<ManualUpdateState>(size)
        }
    }
}
