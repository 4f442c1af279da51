package app.cart

import app.cartstate.CartItems
import app.addtip.TipManager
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
}
