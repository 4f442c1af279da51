package app.norvanix

import app.payment.AppLanguage

/** What the tip-choice screen asks NorvaNixViewModel.onAction to do. */
abstract class NorvaNixEvent

/** One preset: the percentage and the tip it gives on the tippable amount, in cents. */
data class TipOption(val percentage: Double, val amount: Long)

/** The customer wants no tip. */
object NoTipAction : NorvaNixEvent()

/** The customer wants to type a custom tip. */
object CustomTipAction : NorvaNixEvent()

/** The screen's language was picked from the menu. */
data class ChangeLanguage(val language: AppLanguage) : NorvaNixEvent()
