package app.addtip

import app.model.TipMode
import app.payment.AppLanguage

/** What the add-tip screen asks AddTipViewModel.onAction to do. */
abstract class TipEvent

/** The customer picked the screen's language from the menu. */
data class SetLanguage(val language: AppLanguage) : TipEvent()

/** The customer switched between round-up, amount and percentage. */
data class SelectTipType(val tipType: TipMode) : TipEvent()

/** The customer left the screen without a tip. */
object Cancel : TipEvent()
