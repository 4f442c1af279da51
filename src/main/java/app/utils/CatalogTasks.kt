package app.utils

import app.calculator.ResultSignal
import app.catalog.CatalogMenuKey
import kotlinx.coroutines.CoroutineScope
import navigator.AppNavigator

/** Opens the amount keypad from the catalog (the catalog menu's insert-amount item). */
class OpenInsertAmountTask(private val navigator: AppNavigator, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navigator.navigate(ResultSignal(false))
    }
}

/** Opens a sub-menu of the business's catalog over the current menu. */
class OpenCatalogMenuTask(
    private val navigator: AppNavigator,
    private val businessId: String,
    private val menuId: String,
    private val name: String,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navigator.navigate(CatalogMenuKey(businessId, menuId, name, false))
    }
}
