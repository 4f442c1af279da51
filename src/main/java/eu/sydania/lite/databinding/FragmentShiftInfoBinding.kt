package eu.sydania.lite.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import eu.sydania.lite.R
import eu.sydania.lite.home.screens.endofshift.main.ui.ShiftInfoView

/** View binding for fragment_shift_info.xml (stands in for the generated class): the views that the code binds. */
class FragmentShiftInfoBinding(
    private val rootView: LinearLayout,
    @JvmField val button: MaterialButton,
    @JvmField val buttonA: MaterialButton,
    @JvmField val shiftInfoView: ShiftInfoView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentShiftInfoBinding {
            val button = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.button) ?: return missing(rootView, R.id.button)
            val buttonA = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.button_a) ?: return missing(rootView, R.id.button_a)
            val shiftInfoView = ViewBindings.findChildViewById<ShiftInfoView>(rootView, R.id.shift_info_view) ?: return missing(rootView, R.id.shift_info_view)
            return FragmentShiftInfoBinding(rootView as LinearLayout, button, buttonA, shiftInfoView)
        }

        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
