package calculator.ui

import app.base.BeepEvent
import app.base.ViewState
import app.dialog.ErrorDialogState

/**
 * The amount keypad: the typed text and its value in cents, the entry mode (fixed two decimals
 * when deposits are allowed), the tip shown beside the amount, and the switches that the user's
 * features and the device set.
 */
data class CalculatorState(
    val amountText: String,
    val amountCents: Long,
    val isDepositAllowed: Boolean,
    val depositEnabled: Boolean,
    val tipDelay: DelayMode,
    val isTimeSynced: Boolean,
    val showProductCategories: Boolean,
    val selectedCategoryName: String,
    val isQrLogoVisible: Boolean,
    val isSplitPaymentEnabled: Boolean,
    val isOnlinePaymentEnabled: Boolean,
    val isNegativeMode: Boolean = false,
    val showOnlinePaymentDialog: Boolean = false,
    val listeningModeEvent: BeepEvent? = null,
    /** The text of the custom item the charge click puts into the cart (ActionDispatcher2 kind 12), empty by default. */
    val description: String = "",
    /** The typed note, cleared with the amount once the item is in the cart (kind 12), empty by default. */
    val note: String = "",
    /** The error dialog the keypad asks to show (a refused negative charge), null when none. */
    val dialog: ErrorDialogState? = null,
) : ViewState
