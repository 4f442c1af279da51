// Stand-in for Play services' DataHolder (a parcelled table of rows), which Maven Central does not serve.
// Only what app.parcel.ParcelCreator calls: the type and its CREATOR. It carries no rows.
package com.google.android.gms.common.data

import android.os.Parcel
import android.os.Parcelable

class DataHolder : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataHolder> {
            override fun createFromParcel(source: Parcel) = DataHolder()

            override fun newArray(size: Int) = arrayOfNulls<DataHolder>(size)
        }
    }
}
