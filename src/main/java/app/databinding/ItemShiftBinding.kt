package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import eu.sydania.lite.R

/** View binding for item_shift.xml (stands in for the generated class): the views that the code binds. */
class ItemShiftBinding(
    private val rootView: LinearLayout,
    @JvmField val shiftAmount: TextView,
    @JvmField val shiftAutoClosedLabel: TextView,
    @JvmField val shiftContainer: LinearLayout,
    @JvmField val shiftDate: TextView,
    @JvmField val shiftTime: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemShiftBinding {
            val root = inflater.inflate(R.layout.item_shift, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemShiftBinding {
            val shiftAmount = ViewBindings.findChildViewById<TextView>(rootView, R.id.shift_amount) ?: return missing(rootView, R.id.shift_amount)
            val shiftAutoClosedLabel = ViewBindings.findChildViewById<TextView>(rootView, R.id.shift_auto_closed_label) ?: return missing(rootView, R.id.shift_auto_closed_label)
            val shiftContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.shift_container) ?: return missing(rootView, R.id.shift_container)
            val shiftDate = ViewBindings.findChildViewById<TextView>(rootView, R.id.shift_date) ?: return missing(rootView, R.id.shift_date)
            val shiftTime = ViewBindings.findChildViewById<TextView>(rootView, R.id.shift_time) ?: return missing(rootView, R.id.shift_time)
            return ItemShiftBinding(rootView as LinearLayout, shiftAmount, shiftAutoClosedLabel, shiftContainer, shiftDate, shiftTime)
        }

        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
