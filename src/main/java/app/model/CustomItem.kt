/*
 * Billable line with its own price and optional description, keyed by id.
 */
package app.model

data class CustomItem(val price: Long, val id: String, val quantity: Int, val description: String?) : BillableLine() {

    override fun key(): String = id
}
