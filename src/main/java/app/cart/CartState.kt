package app.cart

import app.cartstate.CartItems
import cart.CartController
import app.addtip.TipManager
import app.model.CartItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The shared cart of the catalog, keypad and checkout: the items put in it, the entry picked, the
 * merchant's note, and the flows the container derives from them (catalog items with their
 * quantities, the selection, the tip, the summary and the item count). The container builds one
 * and sets each part once.
 */
class CartState {
    lateinit var tipManager: TipManager
    lateinit var scope: CoroutineScope
    lateinit var items: MutableStateFlow<CartItems>
    lateinit var selectedEntry: MutableStateFlow<Any?>
    var cartNote: String? = null
    lateinit var catalogItems: Flow<Any?>
    lateinit var selection: Flow<Any?>
    lateinit var tipState: Flow<Any?>
    lateinit var summary: Flow<Any?>
    lateinit var selectionDetails: Flow<Any?>
    lateinit var itemCount: Flow<Any?>

    /** Empties the cart as a finished payment does (CartController): the keypad when it opens, the checkout on remove-all. */
    fun clear() = CartController(this).resetCart()

    /**
     * Sets the catalog item's quantities in the cart: the line of [itemId] takes them, a new line is added
     * at the end, and the line goes when both are zero.
     */
    fun updateItem(itemId: String, quantity: Int, depositQuantity: Int) {
        val line = CartItem(itemId, quantity, depositQuantity)
        val lines = items.value
        val kept = quantity > 0 || depositQuantity > 0
        items.value = when {
            lines.none { it.key() == itemId } -> if (kept) lines + line else lines
            else -> CartItems(lines.mapNotNull { if (it.key() != itemId) it else line.takeIf { kept } })
        }
    }
}
