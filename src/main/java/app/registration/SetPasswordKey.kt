package app.registration

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import app.password.OtpFlowType
import eu.sydania.lite.R
import kotlinx.parcelize.Parcelize

/**
 * The set-password screen's key: what the password is for and the token that the accepted code gave (a reset token,
 * or a registration's token). The fragment gets the key as its "key" argument, for its view model's factory.
 */
@Parcelize
data class SetPasswordKey(val flowType: OtpFlowType, val token: String?) : FragmentDestination(0) {
    override fun getRoute(): String = "set_password"

    override fun createDestinationState(context: Context, route: String?): Pair<String?, String> =
        Pair(route, context.getString(R.string.set_password_title))

    override fun createFragment(): Fragment = SetPasswordFragment().apply { arguments = bundleOf("key" to this@SetPasswordKey) }
}
