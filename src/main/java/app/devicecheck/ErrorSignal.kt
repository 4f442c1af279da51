package app.devicecheck

import android.content.Context
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import kotlinx.parcelize.Parcelize

/** Navigation key of the device check, the start screen while the device's configuration must be checked. */
@Parcelize
data object ErrorSignal : FragmentDestination() {

    override fun getRoute(): String = "check_device_config"

    override fun isReusable(): Boolean = false

    override fun createFragment(): Fragment = ApduBytesFactory()

    override fun createDestinationState(context: Context, deepLink: String?): Pair<String?, String?> = Pair(deepLink, null)
}
