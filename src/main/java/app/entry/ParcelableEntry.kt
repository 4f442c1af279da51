package app.entry

import android.os.Parcel
import android.view.View

/** A view's saved state (ParcelFactory kind 11 restores it): its title, scale, enabled flag, caption, order and level. */
class ParcelableEntry(source: Parcel) : View.BaseSavedState(source) {
    var title: String? = null
    var scale: Float = 0f
    var isEnabled: Boolean = false
    var caption: String? = null
    var order: Int = 0
    var level: Int = 0
}
