package ui.lambdas

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination

/**
 * The first screen when the app was started by a deep link that parsed (StartupStateResolver): an empty screen
 * under the progress overlay while DeeplinkViewModel routes the link.
 */
object DeeplinkRoute : FragmentDestination() {

    override fun getRoute(): String = "deeplink_screen"

    override fun createFragment(): Fragment = Fragment()

    override fun createDestinationState(context: Context, deepLink: String?): Pair<String?, String?> = Pair(deepLink, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeeplinkRoute> = object : Parcelable.Creator<DeeplinkRoute> {
        override fun createFromParcel(parcel: Parcel): DeeplinkRoute {
            parcel.readInt()
            return DeeplinkRoute
        }

        override fun newArray(size: Int): Array<DeeplinkRoute?> = arrayOfNulls(size)
    }
}
