package app.transform

import app.catalog.CatalogMenuViewState
import app.catalog.CatalogViewModel

/**
 * The catalog screen's state: the menu's content as CatalogFlowCombiner built it, with the business's
 * authorization kept from [viewModel]'s current state and the device-time warning shown while the device
 * clock disagrees with the server's. Cart, remote config and user changes only make it rebuild.
 */
fun CatalogStateTransform(
    viewModel: CatalogViewModel,
    continuation: Any?,
    kind: Int,
): suspend (Any?, CatalogMenuViewState, Any?, Any?, Boolean) -> CatalogMenuViewState = { _, content, _, _, timeSynced ->
    content.copy(
        businessAuthorizationStatus = viewModel.currentState.businessAuthorizationStatus,
        showDeviceTimeMismatch = !timeSynced,
    )
}
