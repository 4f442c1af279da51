/*
 * Waits for the first non-null activity and passes backstack.h a CatalogMenuKey built from title,
 * message and actionLabel, with the fourth argument always false.
 */
package app.actions

import navigator.AppNavigator
import app.catalog.CatalogMenuKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class ShowMessageAction(
    private val navigator: AppNavigator,
    private val title: String,
    private val message: String,
    private val actionLabel: String,
) : AppAction {

    override suspend fun execute() {
        val activity = navigator.activityFlow.filterNotNull().first()
        activity.backstack.h(
            CatalogMenuKey(title, message, actionLabel, false)
        )
    }
}
