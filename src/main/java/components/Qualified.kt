package components

/** A dependency key: the requested type. */
data class Qualified(val type: Class<*>) {
    companion object {
        @JvmStatic
        fun of(type: Class<*>): Qualified = Qualified(type)
    }
}
