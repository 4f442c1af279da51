package app.login

import android.text.Editable
import android.text.TextWatcher
import app.login.state.EmailChanged
import app.login.state.PasswordChanged

/** Sends each edit of a sign-in field to the view model: kind 0 watches the password, kind 1 the email. */
class LoginTextWatcher(private val fragment: LoginFragment, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s ?: ""
        fragment.getViewModel().onAction(if (kind == 0) PasswordChanged(text) else EmailChanged(text))
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
