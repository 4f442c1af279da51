package app.main

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The container's `startupManager`: holds the start stage, Starting until the start is through; BaseApplication
 * starts the autostart and OverlayServiceStarter the foreground service when it reads Ready.
 */
class StartupManager {
    val state = MutableStateFlow(AppStartupState.Starting)
}
