/*
 * Waits for the first non-null activity context and dispatches a TransactionDetailsKey wrapping
 * the given transaction on its backstack; the stack itself is not rebuilt here.
 */
package app.actions

import navigator.AppNavigator
import app.model.Transaction
import app.transactiondetails.TransactionDetailsKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class SendWithConfig(
    private val holder: AppNavigator,
    private val config: Transaction
) {
    suspend operator fun invoke() {
        val activityCtx = holder.activityFlow.filterNotNull().first()
        activityCtx.backstack.dispatch(TransactionDetailsKey(config))
    }
}
