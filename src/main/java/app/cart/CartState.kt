package app.cart

import app.cartstate.CartItems
import cart.CartController
import app.addtip.TipManager
import app.model.CalculatedLine
import app.model.CartItem
import app.model.CustomItem
import app.model.Discount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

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

    // The checkout's names for the parts above (CheckoutViewModel): the container's catalog flow is the priced
    // lines, its summary the (total, total before discount) pair, the entry picked the discount, the tip
    // manager's state the tip (DiscountTotals kinds 2, 1).

    /** The merchant's note on the sale, empty when none. */
    var walletDescription: String
        get() = cartNote.orEmpty()
        set(value) {
            cartNote = value
        }

    @Suppress("UNCHECKED_CAST")
    val itemsFlow: Flow<List<CalculatedLine>> get() = catalogItems as Flow<List<CalculatedLine>>

    @Suppress("UNCHECKED_CAST")
    val selectedDiscountFlow: MutableStateFlow<Discount?> get() = selectedEntry as MutableStateFlow<Discount?>

    val tipStore: TipManager get() = tipManager

    @Suppress("UNCHECKED_CAST")
    val totalFlow: Flow<Pair<Long, *>> get() = summary as Flow<Pair<Long, *>>

    /** The lines' total before discount and tip. */
    val subTotalFlow: Flow<Long> get() = itemsFlow.map { lines -> lines.sumOf { it.total() } }

    /** The subtotal less the discount: what a percentage tip is taken of. */
    val discountedTotalFlow: Flow<Long>
        get() = combine(subTotalFlow, selectedDiscountFlow) { subTotal, discount -> subTotal - (discount?.amountFor(subTotal) ?: 0L) }

    fun setDiscount(discount: Discount?) {
        selectedEntry.value = discount
    }

    /**
     * The checkout's quantity buttons: a catalog line takes [quantity] and [downloadQuantity] deposits
     * ([updateItem]); a keypad line (no deposits) takes [quantity] and goes at zero.
     */
    fun update(itemId: String, quantity: Int, downloadQuantity: Int?) {
        if (downloadQuantity != null) return updateItem(itemId, quantity, downloadQuantity)
        items.value = CartItems(items.value.mapNotNull { line ->
            if (line.key() != itemId || line !is CustomItem) line else line.copy(quantity = quantity).takeIf { quantity > 0 }
        })
    }

    /** The deposits of the catalog line [itemId], its quantity kept. */
    fun updateDeposit(depositAmount: Int, itemId: String) {
        val line = items.value.firstOrNull { it.key() == itemId } as? CartItem ?: return
        updateItem(itemId, line.quantity, depositAmount)
    }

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
