/*
 * Checkout event with the unparsed discount text and an isAmount flag saying how to read it.
 */
package app.checkout2

data class SetDiscount(val text: String, val isAmount: Boolean) : CheckoutEvent()
