/*
 * Describes the navigation destination for the listening screen, which is shown as a dialog that
 * is not reused, and makes the singleton parcelable so it can travel in a Parcel.
 */
package listening

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import app.payment.ParcelFactory

object Ecr17ListeningRoute : FragmentDestination() {

    override fun getRoute(): String = "ecr17_listening_screen"

    override fun createFragment(): Fragment {
        return Ecr17ListeningFragment()
    }

    override fun isDialog(): Boolean = true

    override fun createDestinationState(
        context: Context,
        deepLink: String?
    ): Pair<String?, String?> {
        // The deep link passes through unchanged and no second value is built, so the fragment
        // starts with no arguments.
        return Pair(deepLink, null)
    }

    override fun isReusable(): Boolean {
        return false
    }

    override fun describeContents(): Int = 0

    /**
     * CREATOR reads this int back and drops it, then hands back the same singleton object instead
     * of building a new instance.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Ecr17ListeningRoute> = ParcelFactory { Ecr17ListeningRoute.also { readInt() } }

}
