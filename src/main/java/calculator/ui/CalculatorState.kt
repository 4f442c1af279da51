package calculator.ui

import app.base.BeepEvent
import app.base.ViewState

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
) : ViewState
