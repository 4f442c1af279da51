/*
 * Checkout event that carries the cart line whose deposit plus control was clicked.
 */
package app.checkout2

import app.model.CalculatedLine

data class ClickedDepositPlus(val cartItem: CalculatedLine) : CheckoutEvent()
