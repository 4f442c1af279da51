/*
 * Handles an email address in one of two ways, chosen by i. With 0 it shows a text dialog whose
 * message is formatted with the address; with any other value it forwards the address to the
 * fragment's view model as an EmailSubmitEvent.
 */
package shiftinfo

import androidx.fragment.app.Fragment
import shiftinfo.contract.EmailSubmitEvent
import app.util2.AppUtils

/**
 * The fragment's render passes 0 for the sent confirmation, and ShiftInfoLambdaFactory branches 0
 * and 1 pass 1 for dialog submission.
 */
class ShiftInfoEmailHandler(val ownerClass: ShiftInfoFragment, val i: Int) : (String) -> Unit {
    override operator fun invoke(email: String) {
        when(i) {
            0 -> {
                val fragment: Fragment = ownerClass
                AppUtils.showTextDialog(
                    fragment.requireContext(),
                    fragment.getString(2131952113),
                    fragment.getString(2131952112, email),
                    2131952039
                )
            }
            else -> {
                ownerClass.viewModelLazy.value.onAction(EmailSubmitEvent(email))
            }
        }
    }
}
