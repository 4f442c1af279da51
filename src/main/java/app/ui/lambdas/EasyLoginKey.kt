/*
 * Describes the easy-login screen as a singleton navigation destination. It gives the route, takes
 * its title from a string resource and builds EasyLoginFragment, and it can be put into and
 * restored from a Parcel.
 */
package app.ui.lambdas

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import eu.sydania.lite.R
import app.actions.FragmentDestination

object EasyLoginKey : FragmentDestination() {
    override fun getRoute(): String = "easy_login_screen"

    override fun createDestinationState(context: Context, route: String): Pair<String, String?> {
        // The title comes from a resource and the second value is always null.
        return Pair(context.getString(R.string.easy_login_linkText), null)
    }

    override fun createFragment(): Fragment = EasyLoginFragment()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant 1 as the only content; ScreenKeyCreator reads it back and discards
        // it.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<EasyLoginKey> = ScreenKeyCreator()
}
