/*
 * Checkout event that carries the whole description text as it now reads.
 */
package app.checkout2

data class DescriptionTextChanged(val newDescription: String) : CheckoutEvent()
