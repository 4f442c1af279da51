/*
 * Immutable state for the online payment screen: current step, amount in cents, optional
 * remaining-time text and cancel and split flags.
 */
package app.onlinepayment.qr

import app.base.ViewState
import screen.ScreenStep

data class OnlineQrViewState(
    val step: ScreenStep,
    val amountCents: Long,
    val remainingTime: String?,
    val cancelInProgress: Boolean,
    val showCancelWarning: Boolean,
    val isSplitActive: Boolean,
) : ViewState
