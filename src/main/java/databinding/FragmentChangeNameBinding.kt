package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/** View binding for fragment_change_name.xml (stands in for the generated class): the views that the code binds. */
class FragmentChangeNameBinding(
    private val rootView: LinearLayout,
    @JvmField val changeNameCta: MaterialButton,
    @JvmField val changeNameFirstNameEt: TextInputEditText,
    @JvmField val changeNameLastNameEt: TextInputEditText,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
