/*
 * Waits for the first non-null activity state and opens a TalmeTixKey for the request, choosing
 * how by its pending status.
 */
package app.actions

import navigator.AppNavigator
import app.payment.TransactionRequest
import app.talmetix.TalmeTixKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import net.selrelio.builder.StackUtils

suspend fun DispatchConditionalEvent(repo: AppNavigator, question: TransactionRequest)
{
  repo.activityFlow.filterNotNull().first().backstack.run {
    // A pending request dispatches a fresh stack built from just its key; any other request pushes
    // the key onto the current stack.
    if(question.isPending()) dispatch(StackUtils.build(TalmeTixKey(question)), 1)
    else push(TalmeTixKey(question))
  }
}
