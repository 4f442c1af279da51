package y1

/** Stand-in for the minified Firebase components library: a component's dependency on [type]. */
class h_2(@JvmField val type: Class<*>, @JvmField val required: Boolean) {
    companion object {
        /** A dependency that must be there. */
        @JvmStatic fun b(type: Class<*>): h_2 = h_2(type, true)
    }
}
