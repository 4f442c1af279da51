package x6

import android.os.Parcelable

/**
 * Stand-in for the navigation backstack library's key parceler (an outside library whose names are minified):
 * the screen keys are Parcelable themselves, so a key is its own parcel.
 */
class c {
    fun toParcelable(key: Any): Parcelable = key as Parcelable

    fun fromParcelable(parcel: Parcelable): Any = parcel
}
