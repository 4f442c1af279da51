/*
 * Checkout event that carries the cart line whose item plus control was clicked.
 */
package app.checkout2

import app.model.CalculatedLine

data class ClickedItemPlus(val cartItem: CalculatedLine) : CheckoutEvent()
