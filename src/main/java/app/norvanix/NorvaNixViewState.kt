/*
 * Immutable snapshot of what the screen renders: business name, total in cents, tip options,
 * language, and display flags for percentages and the custom tip button.
 */
package app.norvanix

import app.base.ViewState

import app.payment.AppLanguage
import app.payment.TipButtonType

data class NorvaNixViewState(
    val businessName: String,
    val totalAmountCents: Long,
    val options: List<TipOption>,
    val screenLanguage: AppLanguage,
    val isA35: Boolean,
    val hidePercentage3: Boolean,
    val showCalculatedTip: Boolean,
    val customTipButtonDisabled: Boolean,
    val customTipButtonType: TipButtonType,
) : ViewState
