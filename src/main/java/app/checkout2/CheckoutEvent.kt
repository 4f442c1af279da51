package app.checkout2

/** What the checkout screen asks CheckoutViewModel.onAction to do. */
abstract class CheckoutEvent {
    /** The order is shared to be split. */
    object Share : CheckoutEvent()

    /** The checkout is left. */
    object Cancel : CheckoutEvent()
}

/** "Remove all" was tapped; [ConfirmRemoveAll] empties the cart after the question. */
object ClickedRemoveAll : CheckoutEvent()

object ConfirmRemoveAll : CheckoutEvent()

/** "Add items" was tapped: back to the catalog. */
object ClickedAddItems : CheckoutEvent()

/** The discount line was tapped or removed. */
object ClickedAddDiscount : CheckoutEvent()

object ClickedRemoveDiscount : CheckoutEvent()

/** The tip line was tapped or removed. */
object ClickedAddTip : CheckoutEvent()

object ClickedRemoveTip : CheckoutEvent()

/** The discount dialog switched between an amount and a percentage. */
data class ToggleDiscountType(val isAmount: Boolean) : CheckoutEvent()
