package app.calculator

import eu.sydania.lite.R
import eu.sydania.lite.common.core.AlertController

/** The calculator's texts for the dialogs its state asks for (ActionDispatcher2 kind 12), from the shown activity. */
class CalculatorMessages(private val alerts: AlertController, private val depositEnabled: () -> Boolean) {
    /** Why a negative amount is not charged from the keypad: with deposits on it is returned through the cart, else not at all. */
    fun refundUnavailable(): String =
        alerts.activity?.getString(if (depositEnabled()) R.string.calculator_refund_in_cart else R.string.calculator_refund_unavailable).orEmpty()
}
