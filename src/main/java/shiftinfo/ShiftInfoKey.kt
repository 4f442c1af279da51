/*
 * Defines the navigation destination for one shift's info screen. Its route is built from the
 * shift's uuid, it creates a new ShiftInfoFragment, and it returns a pair of strings from two
 * resources as the destination state.
 */
package shiftinfo

import android.content.Context
import androidx.fragment.app.Fragment
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import app.actions.FragmentDestination
import app.events.ShiftInfo

@Parcelize
data class ShiftInfoKey(val shiftInfo: ShiftInfo) : FragmentDestination() {
    /**
     * Not written to the parcel. It is recomputed from shiftInfo when unparcelled, so two keys
     * with the same uuid always yield the same route.
     */
    @IgnoredOnParcel
    val key = "end_of_shift_info_" + shiftInfo.uuid

    override fun getRoute(): String {
        return key
    }

    override fun createDestinationState(context: Context, route: String): Pair<String, String> {
        val string = context.getString(2131952136)

        return Pair(string, context.getString(2131952933))
    }

    override fun createFragment(): Fragment {
        return ShiftInfoFragment()
    }
}
