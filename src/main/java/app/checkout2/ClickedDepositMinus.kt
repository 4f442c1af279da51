/*
 * Checkout event that carries the cart line whose deposit minus control was clicked.
 */
package app.checkout2

import app.model.CalculatedLine

data class ClickedDepositMinus(val cartItem: CalculatedLine) : CheckoutEvent()
