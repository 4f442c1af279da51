package app.login

import android.view.View
import app.login.state.DismissError

/** A sign-in field (kind 0 the password, kind 1 the email) that gains focus dismisses the error shown. */
class LoginFocusListener(private val fragment: LoginFragment, private val kind: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) fragment.getViewModel().onAction(DismissError)
    }
}
