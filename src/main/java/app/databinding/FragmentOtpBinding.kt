package app.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import eu.sydania.lite.R

/** View binding for fragment_otp.xml (stands in for the generated class): the views that the code binds. */
class FragmentOtpBinding(
    private val rootView: LinearLayout,
    @JvmField val otpEmail: TextView,
    @JvmField val otpCodeEt: TextInputEditText,
    @JvmField val otpError: TextView,
    @JvmField val otpResend: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentOtpBinding {
            val otpEmail = ViewBindings.findChildViewById<TextView>(rootView, R.id.otp_email) ?: return missing(rootView, R.id.otp_email)
            val otpCodeEt = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.otp_code_et) ?: return missing(rootView, R.id.otp_code_et)
            val otpError = ViewBindings.findChildViewById<TextView>(rootView, R.id.otp_error) ?: return missing(rootView, R.id.otp_error)
            val otpResend = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.otp_resend) ?: return missing(rootView, R.id.otp_resend)
            return FragmentOtpBinding(rootView as LinearLayout, otpEmail, otpCodeEt, otpError, otpResend)
        }

        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
