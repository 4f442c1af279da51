/*
 * Once the first non-null activity is available, passes three things to e3.g.d in this order: the
 * resolver's initial state, HomeRoute and DefaultRoute. It then hands the result of e3.g.d to
 * backstack.j with 1.
 */
package app.actions

import navigator.AppNavigator
import home.HomeRoute
import landing.DefaultRoute
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class BuildMenuAction(
    private val navigator: AppNavigator
) : AppAction {

    override suspend fun execute() {
        val activity = navigator.activityFlow.filterNotNull().first()
        val state = navigator.rootKeyResolver.initialState()

        activity.backstack.j(
            e3.g.d(
                state,
                HomeRoute,
                DefaultRoute
            ),
            1
        )
    }
}
