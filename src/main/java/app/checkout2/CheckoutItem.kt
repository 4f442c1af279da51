/*
 * Pairs one calculated cart line with whether its row is currently expanded.
 */
package app.checkout2

import app.model.CalculatedLine

data class CheckoutItem(val cartItem: CalculatedLine, val expanded: Boolean)
