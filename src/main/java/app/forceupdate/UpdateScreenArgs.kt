/*
 * Navigation destination for the force-update screen. It carries the update state as a parcelable
 * record and creates a fresh UpdateFragment when asked for its fragment.
 */
package app.forceupdate

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import app.model.ParcelableRecord
import app.payment.ParcelFactory

internal class UpdateScreenArgs(val updateState: ParcelableRecord) : FragmentDestination() {
    override fun getRoute(): String =
        ROUTE
    override fun isReusable(): Boolean =
        false

    override fun describeContents(): Int = 0

    /**
     * Returns the incoming extra as the first value, with no second value.
     */
    override fun createDestinationState(context: Context, extra: String?): Pair<String?, String?> =
        Pair(extra, null)

    override fun createFragment(): Fragment = UpdateFragment()

    /**
     * Only updateState is written, so CREATOR has to read back exactly this one parcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(updateState, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateScreenArgs> = @Suppress("UNCHECKED_CAST") (ParcelFactory(24) as Parcelable.Creator<UpdateScreenArgs>)

        const val ROUTE = "force_update_screen"
    }
}
