package B6

/**
 * Stand-in for the minified collections library's set builder: a set filled while mutable; its backing store [a]
 * is frozen by `a.c()`, after which changes throw. [b] is the shared empty result.
 */
class i_2(@JvmField val a: Backing = Backing()) : AbstractMutableSet<Any?>() {

    class Backing {
        internal val items = LinkedHashSet<Any?>()
        internal var readOnly = false

        /** Freezes the store: it is built. */
        fun c() {
            readOnly = true
        }
    }

    override val size: Int get() = a.items.size

    override fun add(element: Any?): Boolean {
        check(!a.readOnly) { "The set is already built" }
        return a.items.add(element)
    }

    override fun iterator(): MutableIterator<Any?> {
        val inner = a.items.iterator()
        return object : MutableIterator<Any?> {
            override fun hasNext() = inner.hasNext()
            override fun next() = inner.next()
            override fun remove() {
                check(!a.readOnly) { "The set is already built" }
                inner.remove()
            }
        }
    }

    companion object {
        @JvmField val b: i_2 = i_2(Backing().also { it.c() })
    }
}
