package e3

/**
 * Stand-in for the navigation backstack library (an outside library whose names are minified): its history.
 * The navigator's history: the keys of the back stack, root first and top last. The commands build one with
 * [d] (given keys) or edit a copy with [a] (a [Builder]) and hand it to `Backstack.j`.
 */
class g(@JvmField val a: List<Any>) : List<Any> by a {

    /** The same keys, under the name that `stackInfo()` callers read. */
    @JvmField val items: List<Any> = a

    override fun equals(other: Any?): Boolean = other is g && other.a == a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = a.toString()

    companion object {
        /** An editable copy of [history]. */
        @JvmStatic
        fun a(history: List<Any>): Builder = Builder(history.toMutableList())

        /** A history of [keys], in the given order. */
        @JvmStatic
        fun d(vararg keys: Any): g = g(keys.toList())
    }

    /** An editable list of keys; [a] builds the history. */
    class Builder(@JvmField val a: MutableList<Any>) : MutableList<Any> by a {
        fun a(): g = g(a.toList())
    }
}
