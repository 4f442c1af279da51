package app.cartstate

/**
 * The lines in the shared cart, in the order they were added (catalog items and custom amounts from the
 * keypad). The cart holds one in a state flow, starting at [EMPTY]; adding a line makes a new value.
 */
data class CartItems(val lines: List<Any>) {

    operator fun plus(line: Any): CartItems = CartItems(lines + line)

    companion object {
        @JvmField
        val EMPTY = CartItems(emptyList())
    }
}
