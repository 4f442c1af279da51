/*
 * Base for bottom sheet dialogs that open fully expanded on a white background and never stop at
 * the collapsed height.
 */
package eu.sydania.lite.common.core

import android.graphics.Color
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ui.BottomSheetDialogBase

abstract class ExpandableBottomSheetFragment :
    BottomSheetDialogBase() {

    override fun onStart() {
        super.onStart()
        // Runs in onStart, after the dialog has been created; if there is no dialog or no sheet
        // view, the null checks skip everything.
        dialog?.run {
            findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.run {
                BottomSheetBehavior.from(this).run {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
                setBackgroundColor(Color.WHITE)
            }
        }
    }

}
