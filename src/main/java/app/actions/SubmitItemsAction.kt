/*
 * With replace, passes only items through e3.g.d to backstack.j with 0; otherwise it appends items
 * to the entries e3.g.a gives for backstack.f() and passes those with 1.
 */
package app.actions

import navigator.AppNavigator
import selecttags.SelectTransactionTagsKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class SubmitItemsAction(
    private val navigator: AppNavigator,
    private val replace: Boolean,
    private val items: List<FragmentDestination>,
) : AppAction {

    override suspend fun execute() {
        val activity = navigator.activityFlow.filterNotNull().first()
        val backstack = activity.backstack

        if (replace) {
            backstack.j(e3.g.d(*items.toTypedArray()), 0)
        } else {
            val base = e3.g.a(backstack.f())
            // Old tag keys go first, so for example [HomeRoute, SelectTransactionTagsKey(a)] plus
            // [SelectTransactionTagsKey(b)] ends as [HomeRoute, SelectTransactionTagsKey(b)].
            base.removeAll { it is SelectTransactionTagsKey }
            backstack.j(
                e3.g.d(*(base + items).toTypedArray()),
                1
            )
        }
    }
}
