package app.login

import android.view.View
import app.login.state.ForgotPasswordClick
import app.login.state.LoginClick

/** The sign-in screen's taps: kind 0 is the sign-in button, kind 1 the forgot-password link. */
class LoginClickListener(private val fragment: LoginFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.getViewModel().onAction(if (kind == 0) LoginClick else ForgotPasswordClick)
    }
}
