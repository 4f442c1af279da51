/*
 * Billable cart line keyed by itemId, with quantity and deposit quantity.
 */
package app.model

data class CartItem(val itemId: String, val quantity: Int, val depositQuantity: Int) : BillableLine() {
    override fun key() = itemId
}
