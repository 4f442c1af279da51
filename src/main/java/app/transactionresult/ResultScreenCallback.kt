/*
 * Wraps one of the transaction result fragment's callbacks in a single function object chosen by
 * caseId. Cases 0 and 3 and the default act through side effects and return Unit. Case 1 returns
 * CalendarHolder.requireKey's result, and case 2 returns a ViewModel factory.
 */
package app.transactionresult

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.retry.CalendarHolder
import app.util2.AppUtils
import shiftinfo.ShiftInfoLambdaFactory
import app.transactionresult.TransactionResultFragment
import eu.sydania.lite.R.string
import app.transactionresult.TransactionResultAction.Close
import app.transactionresult.TransactionResultAction.StartAutoClose

// caseId selects which of the screen's callbacks this instance runs
class ResultScreenCallback(
    private val caseId: Int,
    private val owner: TransactionResultFragment,
) : () -> Any {
    override fun invoke(): Any {
        // Ids 0 to 3 select a fixed callback; any other id sends StartAutoClose.
        when (caseId) {
            // Shows the missing-receipt printer message with an empty second text and the
            // json_error resource as the last argument.
            0 -> {
                val fragment: Fragment = owner
                AppUtils.showTextDialog(
                    fragment.requireContext(),
                    fragment.getString(string.no_receipt_received_check_printer),
                    "",
                    string.json_error,
                )
            }
            1 -> return CalendarHolder.requireKey(owner)
            // The factory has one initializer, which builds TransactionResultViewModel through
            // ShiftInfoLambdaFactory. It passes 8, the wrapper and the screen type read from the
            // fragment's navigation args at this call.
            2 -> {
                val transactionWrapper = owner.navArgs.transactionWrapper
                val screenType = owner.navArgs.screenType
                val builder = InitializerViewModelFactoryBuilder()
                builder.addInitializer(TransactionResultViewModel::class) {
                    ShiftInfoLambdaFactory(8, transactionWrapper, screenType).invoke(this) as TransactionResultViewModel
                }
                return builder.build()
            }
            // Both this case and the default go through the view model's onAction, sending Close
            // or StartAutoClose.
            3 -> owner.viewModel.onAction(Close)
            else -> owner.viewModel.onAction(StartAutoClose)
        }
        // Cases 0 and 3 and the default reach here and return Unit.
        return Unit
    }
}
