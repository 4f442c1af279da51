/*
 * Wraps the generated binding's bind call as a function from View to binding, so the fragment's
 * view-binding delegate can use it.
 */
package shiftinfo

import android.view.View
import eu.sydania.lite.databinding.FragmentShiftInfoBinding

object FragmentShiftInfoBindingFunction : (View) -> FragmentShiftInfoBinding {
    override fun invoke(p1: View): FragmentShiftInfoBinding {
        return FragmentShiftInfoBinding.bind(p1)
    }
}
