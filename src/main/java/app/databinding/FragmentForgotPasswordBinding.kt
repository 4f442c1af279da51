package app.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import eu.sydania.lite.R

/** View binding for fragment_forgot_password.xml (stands in for the generated class): the views that the code binds. */
class FragmentForgotPasswordBinding(
    private val rootView: LinearLayout,
    @JvmField val forgotPasswordEmailEt: TextInputEditText,
    @JvmField val forgotPasswordNotFound: TextView,
    @JvmField val forgotPasswordCta: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentForgotPasswordBinding {
            val email = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.forgot_password_email_et) ?: return missing(rootView, R.id.forgot_password_email_et)
            val notFound = ViewBindings.findChildViewById<TextView>(rootView, R.id.forgot_password_not_found) ?: return missing(rootView, R.id.forgot_password_not_found)
            val cta = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.forgot_password_cta) ?: return missing(rootView, R.id.forgot_password_cta)
            return FragmentForgotPasswordBinding(rootView as LinearLayout, email, notFound, cta)
        }

        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
