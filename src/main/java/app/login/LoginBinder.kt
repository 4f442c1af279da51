/*
 * Binds the login layout's root view to a LoginBinding by looking up each required child by ID in
 * a fixed order, with one nested null check per lookup. The first missing child stops the chain,
 * and its ID is reported in the thrown exception. The binding is built only when all nine children
 * are found. The companion holds a single shared instance, which the fragment passes to its
 * view-binding delegate.
 */
package app.login

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.LoginBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.sydania.lite.R

internal class LoginBinder : (View) -> LoginBinding {

  override fun invoke(p1: View): LoginBinding {
    val view = p1
    // v always holds the ID currently being looked up, so a failed lookup leaves v naming the
    // missing view; it starts at the button's ID because that lookup comes first.
    var v = R.id.login_button
    val buttonSignIn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.login_button)
    if (buttonSignIn != null) {
      v = R.id.login_email_et
      val editText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.login_email_et)
      if (editText != null) {
        v = R.id.login_email_layout
        val textInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.login_email_layout)
        if (textInputLayout != null) {
          v = R.id.login_error
          val forgotPassText = ViewBindings.findChildViewById<TextView>(view, R.id.login_error)
          if (forgotPassText != null) {
            v = R.id.login_fields
            val fragmentViewLogin = ViewBindings.findChildViewById<LinearLayout>(view, R.id.login_fields)
            if (fragmentViewLogin != null) {
              v = R.id.login_forgot_password
              val x = ViewBindings.findChildViewById<MaterialButton>(view, R.id.login_forgot_password)
              if (x != null) {
                v = R.id.login_password_et
                val y = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.login_password_et)
                if (y != null) {
                  v = R.id.login_subtitle
                  val z = ViewBindings.findChildViewById<TextView>(view, R.id.login_subtitle)
                  if (z != null) {
                    v = R.id.login_title
                    val textView = ViewBindings.findChildViewById<TextView>(view, R.id.login_title)
                    if (textView != null)
                      // The root itself must be a LinearLayout; any other root type makes this
                      // cast throw ClassCastException.
                      return LoginBinding(
                        view as LinearLayout,
                        buttonSignIn,
                        editText,
                        textInputLayout,
                        forgotPassText,
                        fragmentViewLogin,
                        x,
                        y,
                        z,
                        textView,
                      )
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; for example, if login_fields is absent, v
    // equals R.id.login_fields here and its resource name goes into the message.
    val s = view.resources.getResourceName(v)
    throw NullPointerException("Missing required view with ID: $s")
  }

  companion object {
    internal val binder = LoginBinder()
  }
}
