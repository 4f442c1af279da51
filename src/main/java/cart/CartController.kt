package cart

import app.cart.CartState
import app.cartstate.CartItems

/** Empties the shared cart (its items, the entry picked and the note) once a payment of it is through. */
class CartController(private val cart: CartState) {
    fun resetCart() {
        cart.items.value = CartItems.EMPTY
        cart.selectedEntry.value = null
        cart.cartNote = null
    }
}
