/*
 * Checkout event that carries the cart line whose quantity number was clicked.
 */
package app.checkout2

import app.model.CalculatedLine

data class ClickedItemNumber(val cartItem: CalculatedLine) : CheckoutEvent()
