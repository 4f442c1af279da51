package app.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** View binding for fragment_login.xml (stands in for the generated class): the views that the code binds. */
class LoginBinding(
    private val rootView: LinearLayout,
    @JvmField val loginButton: MaterialButton,
    @JvmField val loginEmailEt: TextInputEditText,
    @JvmField val loginEmailLayout: TextInputLayout,
    @JvmField val loginError: TextView,
    @JvmField val loginFields: LinearLayout,
    @JvmField val loginForgotPassword: MaterialButton,
    @JvmField val loginPasswordEt: TextInputEditText,
    @JvmField val loginSubtitle: TextView,
    @JvmField val loginTitle: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
