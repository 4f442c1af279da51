package app.forgotpassword

import android.content.Context
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import eu.sydania.lite.R
import kotlinx.parcelize.Parcelize

/** The forgot-password screen's navigation key (the sign-in screen's link opens it). */
@Parcelize
object ForgotPasswordKey : FragmentDestination(0) {
    override fun getRoute(): String = "forgot_password"

    override fun createDestinationState(context: Context, route: String?): Pair<String?, String> =
        Pair(route, context.getString(R.string.forgot_password_title))

    override fun createFragment(): Fragment = ForgotPasswordFragment()
}
