package eu.sydania.lite.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/** View binding for fragment_registration_email.xml (stands in for the generated class): the views that the code binds. */
class FragmentRegistrationEmailBinding(
    private val rootView: LinearLayout,
    @JvmField val button: MaterialButton,
    @JvmField val registrationEmailEmailEt: TextInputEditText,
    @JvmField val registrationEmailTocCheckBox: CheckBox,
    @JvmField val registrationEmailTocLabel: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
