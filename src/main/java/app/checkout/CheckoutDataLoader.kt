/*
 * Turns the current values of all checkout sources into one CheckoutViewState. load picks a
 * discount state and a tip state from the user's sale and tip settings, wraps each cart line with
 * its expanded flag, and enables tip and discount based on the sign of the total. It keeps no
 * state, so the view model creates a fresh instance for every emission.
 */
package app.checkout

import app.base.BeepEvent
import app.base.ErrorState
import app.checkout2.CheckoutItem
import app.checkout2.CheckoutViewState
import app.model.CalculatedLine
import app.model.Discount
import app.model.Amount
import app.model.Percent
import app.remoteconfig.RemoteConfig
import calculator.ui.FiniteDelay
import calculator.ui.InfiniteDelay
import calculator.ui.UnlimitedDelay
import eu.sydania.lite.common.data.domain.TipsType
import eu.sydania.lite.common.data.domain.UserDetails

/** Builds the checkout view state from the combined checkout sources. */
class CheckoutDataLoader {

    fun load(
        userDetails: UserDetails,
        items: List<CalculatedLine>,
        confirmRemoveAll: ErrorState?,
        cartDescription: String,
        discount: Discount?,
        tip: Discount?,
        total: Pair<Long, *>,
        subTotal: Long,
        discountedTotal: Long,
        discountInput: BeepEvent?,
        selectedIds: Set<String>,
        remoteConfig: RemoteConfig,
    ): CheckoutViewState {
        // Only the first element of total is read; the second is ignored.
        val totalAmountCents = total.first
        // With discounts switched off, the result is UnlimitedDelay whatever discount holds; with
        // them on, a null discount or any Discount other than Amount or Percent gives
        // InfiniteDelay(true).
        val chooseDiscountState = if (userDetails.saleSettings.discountsEnabled) {
            // percentOf gets subTotal clamped at zero while amountFor gets it raw, so a subTotal
            // of -500 gives percentOf(0) but amountFor(-500).
            when (discount) {
                is Amount -> FiniteDelay(
                    amountValue = discount.amountFor(subTotal),
                    percentValue = discount.percentOf(subTotal.coerceAtLeast(0L)).toDouble()
                )
                is Percent -> FiniteDelay(
                    amountValue = discount.amountFor(subTotal),
                    percentValue = discount.percentOf(subTotal.coerceAtLeast(0L)).toDouble()
                )
                else -> InfiniteDelay(true)
            }
        } else {
            UnlimitedDelay
        }

        // Only the Optional tips type shows a tip state; every other type gives UnlimitedDelay.
        // Tip values come from discountedTotal as passed, with no clamp.
        val norvaNixState = if (userDetails.tipSettings.tipsType != TipsType.Optional) {
            UnlimitedDelay
        } else {
            when (tip) {
                is Amount -> FiniteDelay(
                    amountValue = tip.amountFor(discountedTotal),
                    percentValue = tip.percentOf(discountedTotal).toDouble()
                )
                is Percent -> FiniteDelay(
                    amountValue = tip.amountFor(discountedTotal),
                    percentValue = tip.percentOf(discountedTotal).toDouble()
                )
                else -> InfiniteDelay(true)
            }
        }
        // loading is always false here. A total of exactly 0 still enables tip and discount; only
        // a negative total disables them.
        return CheckoutViewState(
            loading = false,
            items = items.map {
                // Selection keys are item labels, so a line is expanded when its label is in
                // selectedIds.
                CheckoutItem(
                    cartItem = it,
                    expanded = selectedIds.contains(it.label()),
                )
            },
            description = cartDescription,
            showDiscountDialog = discountInput,
            showDeleteAllPopup = confirmRemoveAll,
            discountState = chooseDiscountState,
            tipState = norvaNixState,
            totalAmountCents = totalAmountCents,
            enableTipAndDiscount = totalAmountCents >= 0,
            businessAuthorizationStatus = errorStateOf(userDetails.businessStatus, remoteConfig)
        )
    }
}
