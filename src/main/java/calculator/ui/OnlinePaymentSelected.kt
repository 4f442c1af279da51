/*
 * Event in the tip-choosing state hierarchy that carries a description for online payment.
 */
package calculator.ui

data class OnlinePaymentSelected(
    val description: String
) : NorvaNixState()
