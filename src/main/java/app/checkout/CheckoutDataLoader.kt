package app.checkout

import app.base.BeepEvent as AmountEvent
import app.base.BeepEvent
import app.checkout2.CheckoutItem
import app.checkout2.CheckoutViewState
import app.model.CartItem
import app.model.Discount
import app.model.Amount as FixedAmount
import app.model.Percent as PercentDiscount
import app.remoteconfig.RemoteConfig
import app.util.errorStateOf
import app.util2.NorvaNixState
import eu.sydania.lite.common.data.domain.TipsType
import eu.sydania.lite.common.data.domain.UserDetails

/** Builds the checkout view state from the combined checkout sources. */
class CheckoutDataLoader {

    fun load(
        userDetails: UserDetails,
        items: List<CartItem>,
        confirmRemoveAll: BeepEvent?,
        cartDescription: String,
        discount: Discount?,
        tip: Discount?,
        total: Pair<Long, *>,
        subTotal: Long,
        discountedTotal: Long,
        discountInput: AmountEvent?,
        selectedIds: Set<String>,
        remoteConfig: RemoteConfig,
    ): CheckoutViewState {
        // Only the first element of total is read, and the second is ignored.
        val totalAmountCents = total.first
        // Hidden when discounts are off for the sale, shown as Disabled when none is chosen,
        // otherwise sized against the subtotal.
        val chooseDiscountState = if (userDetails.saleSettings.discountsEnabled) {
            // The percent uses the subtotal clamped at 0, while the amount gets the raw subtotal.
            when (discount) {
                is FixedAmount -> NorvaNixState.Enabled(
                    displayAmountCents = discount.amountFor(subTotal),
                    displayPercent = discount.percentOf(subTotal.coerceAtLeast(0L))
                )
                is PercentDiscount -> NorvaNixState.Enabled(
                    displayAmountCents = discount.amountFor(subTotal),
                    displayPercent = discount.percentOf(subTotal.coerceAtLeast(0L))
                )
                null -> NorvaNixState.Disabled(true)
            }
        } else {
            NorvaNixState.None
        }

        // The tip row shows only for Optional tips. Tips are measured against the total after
        // discount, not the subtotal.
        val norvaNixState = if (userDetails.tipSettings.tipsType != TipsType.Optional) {
            NorvaNixState.None
        } else {
            when (tip) {
                is FixedAmount -> NorvaNixState.Enabled(
                    displayAmountCents = tip.amountFor(discountedTotal),
                    displayPercent = tip.percentOf(discountedTotal)
                )
                is PercentDiscount -> NorvaNixState.Enabled(
                    displayAmountCents = tip.amountFor(discountedTotal),
                    displayPercent = tip.percentOf(discountedTotal)
                )
                null -> NorvaNixState.Disabled(true)
            }
        }
        // onConnectTapped stays true for a zero total, and only a negative total turns it off.
        return CheckoutViewState(
            loading = false,
            items = items.map {
                // An item is highlighted while its label is in selectedIds. The label acts as the
                // item key here.
                CheckoutItem(
                    item = it,
                    isNumberButtonClicked = selectedIds.contains(it.label()),
                )
            },
            cartDescription = cartDescription,
            discountInput = discountInput,
            confirmRemoveAll = confirmRemoveAll,
            chooseDiscountState = chooseDiscountState,
            norvaNixState = norvaNixState,
            totalAmountCents = totalAmountCents,
            onConnectTapped = totalAmountCents >= 0,
            networkError = errorStateOf(userDetails.businessStatus, remoteConfig)
        )
    }
}
