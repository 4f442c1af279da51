package app.otp

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import app.payment.AuthType
import eu.sydania.lite.R
import kotlinx.parcelize.Parcelize

/**
 * The one-time-code screen's key: what the code confirms (authType), the address it was sent to and
 * the session it answers. The fragment gets the key as its "key" argument, for its view model's factory.
 */
@Parcelize
data class OtpKey(val authType: AuthType, val email: String, val sessionToken: String?) : FragmentDestination(0) {
    override fun getRoute(): String = "otp"

    override fun createDestinationState(context: Context, route: String?): Pair<String?, String> =
        Pair(route, context.getString(R.string.otp_title))

    override fun createFragment(): Fragment = OtpFragment().apply { arguments = bundleOf("key" to this@OtpKey) }
}
