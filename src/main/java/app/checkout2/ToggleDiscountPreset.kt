/*
 * Checkout event that names a discount preset to toggle; the preset may be null.
 */
package app.checkout2

import app.model.Discount

data class ToggleDiscountPreset(val preset: Discount?) : CheckoutEvent()
