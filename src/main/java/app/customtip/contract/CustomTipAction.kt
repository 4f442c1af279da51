package app.customtip.contract

import app.model.TipMode
import app.payment.AppLanguage

/** What the custom-tip screen asks CustomTipViewModel.handleAction to do. */
sealed class CustomTipAction

/** Round up, amount or percentage was picked. */
data class SelectTipType(val tipType: TipMode) : CustomTipAction()

/** The tipping language was changed from the menu. */
data class StoreChanged(val language: AppLanguage) : CustomTipAction()

/** The typed value changed: [text] is the field's text, [input] the characters the number may hold (W6.k_2.A keeps those). */
data class AmountChanged(val input: String, val text: String) : CustomTipAction()

/** What the custom-tip field's number may hold: digits and the decimal point. */
const val AMOUNT_CHARACTERS = "0123456789."

/** The customer left without a custom tip. */
object CancelTip : CustomTipAction()

/** The customer confirmed the tip. */
object ConfirmTip : CustomTipAction()
