package app.savedstate

import android.os.Parcel
import android.view.View

/** A view's saved state holding one optional number (ParcelFactory kind 27 restores it). */
class ParcelableInteger(source: Parcel) : View.BaseSavedState(source) {
    var value: Int? = null
}
