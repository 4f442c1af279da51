package k3

import android.os.Parcel
import android.os.Parcelable

/**
 * Stand-in for the navigation backstack library's saved state (an outside library whose names are minified): the
 * history's keys as parcels, kept in the host fragment's saved state under NAVIGATOR_STATE_BUNDLE.
 */
class b_2(@JvmField val a: List<Parcelable>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(a.size)
        a.forEach { dest.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<b_2> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel) =
                b_2(List(source.readInt()) { source.readParcelable<Parcelable>(b_2::class.java.classLoader)!! })

            override fun newArray(size: Int) = arrayOfNulls<b_2>(size)
        }
    }
}
