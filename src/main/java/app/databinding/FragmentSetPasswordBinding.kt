package app.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import eu.sydania.lite.R

/** View binding for fragment_set_password.xml (stands in for the generated class): the views that the code binds. */
class FragmentSetPasswordBinding(
    private val rootView: LinearLayout,
    @JvmField val setPasswordEt: TextInputEditText,
    @JvmField val setPasswordCta: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentSetPasswordBinding {
            val setPasswordEt = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.set_password_et) ?: return missing(rootView, R.id.set_password_et)
            val setPasswordCta = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.set_password_cta) ?: return missing(rootView, R.id.set_password_cta)
            return FragmentSetPasswordBinding(rootView as LinearLayout, setPasswordEt, setPasswordCta)
        }

        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
