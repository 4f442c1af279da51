/*
 * Restores EasyLoginKey from a Parcel by returning the singleton.
 */
package app.ui.lambdas

import android.os.Parcel
import android.os.Parcelable

class ScreenKeyCreator : Parcelable.Creator<EasyLoginKey> {
    override fun createFromParcel(parcel: Parcel): EasyLoginKey {
        // Consumes the int that writeToParcel wrote, keeping the parcel position in step, then
        // ignores its value.
        parcel.readInt()
        return EasyLoginKey
    }

    override fun newArray(size: Int): Array<EasyLoginKey?> = arrayOfNulls<EasyLoginKey?>(size)
}
