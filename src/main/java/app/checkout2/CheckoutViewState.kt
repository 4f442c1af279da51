/*
 * Immutable snapshot of the checkout screen. Only loading and totalAmountCents must be supplied,
 * and every other field has a default. Because it is a data class, new states are made by copying
 * it.
 */
package app.checkout2

import app.base.BeepEvent
import app.base.ErrorState
import app.base.ViewState
import app.main.state.Unknown
import app.main.state.AuthorizationState
import calculator.ui.DelayMode
import calculator.ui.UnlimitedDelay

data class CheckoutViewState(
    val loading: Boolean,

    val items: List<CheckoutItem>? = null,

    val showDeleteAllPopup: ErrorState? = null,

    val showDiscountDialog: BeepEvent? = null,

    val description: String = "",

    val discountState: DelayMode = UnlimitedDelay,

    val tipState: DelayMode = UnlimitedDelay,

    val totalAmountCents : Long,

    val enableTipAndDiscount:Boolean = true,

    val businessAuthorizationStatus: AuthorizationState = Unknown

) : ViewState
