package shiftinfo

import android.view.View
import shiftinfo.contract.ShiftInfoCloseEvent
import shiftinfo.contract.ShiftInfoEmailPrintEvent

/** The shift-info screen's buttons (ShiftInfoFragment): kind 0 the OK button (close), any other the close-shift button (email the report). */
class ShiftInfoClickListener(private val fragment: ShiftInfoFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModelLazy.value.onAction(if (kind == 0) ShiftInfoCloseEvent else ShiftInfoEmailPrintEvent)
    }
}
