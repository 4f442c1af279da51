package app.cartstate

import app.model.BillableLine

/**
 * The lines in the shared cart, in the order they were added (catalog items and custom amounts from the
 * keypad): the list of billable lines that DiscountTotals prices and ClearDiscounts watches. The cart holds
 * one in a state flow, starting at [EMPTY]; adding a line makes a new value.
 */
class CartItems(private val lines: List<BillableLine>) : List<BillableLine> by lines {

    operator fun plus(line: BillableLine): CartItems = CartItems(lines + line)

    override fun equals(other: Any?): Boolean = other is CartItems && lines == other.lines

    override fun hashCode(): Int = lines.hashCode()

    override fun toString(): String = "CartItems($lines)"

    companion object {
        @JvmField
        val EMPTY = CartItems(emptyList())
    }
}
