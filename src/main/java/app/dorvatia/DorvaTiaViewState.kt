package app.dorvatia

import app.base.ViewState
import app.dorvatia.ConnectionStatus
import app.ui.compose.TextResource

/**
 * Immutable; the view model changes it only through copy.
 */
data class DorvaTiaViewState(
    val connectionState: ConnectionStatus,
    val title: TextResource,
    val logoUrl: String,
    val deviceName: String?,
    val debug: Boolean,
    val showRetryButton: Boolean
): ViewState {
    /** What the screen's QR code shows: this terminal's name, by which the web app's user picks it. */
    val qrPayload: String get() = deviceName.orEmpty()
}
