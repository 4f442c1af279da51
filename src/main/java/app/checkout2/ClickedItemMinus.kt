/*
 * Checkout event that carries the cart line whose item minus control was clicked.
 */
package app.checkout2

import app.model.CalculatedLine

data class ClickedItemMinus(val cartItem: CalculatedLine) : CheckoutEvent()
