/*
 * A catalog submenu with an id and a name, parcelled as two strings in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class CatalogSubMenu(val id: String, val name: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CatalogSubMenu> {
        override fun createFromParcel(parcel: Parcel) = CatalogSubMenu(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<CatalogSubMenu>(size)
    }
}
