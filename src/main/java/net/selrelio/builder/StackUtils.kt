package net.selrelio.builder

/** Builds the screen-key lists that the backstack navigates to. */
object StackUtils {
    @JvmStatic
    fun of(vararg keys: Any): List<Any> = keys.toList()

    @JvmStatic
    fun build(vararg keys: Any): List<Any> = keys.toList()

    @JvmStatic
    operator fun get(vararg keys: Any): List<Any> = keys.toList()

    @JvmStatic
    fun builder(stack: List<Any>): Builder = Builder(stack)

    /** An editable copy of a stack. */
    class Builder(stack: List<Any>) {
        private val keys = stack.toMutableList()

        fun add(key: Any): Builder = apply { keys.add(key) }

        /** Drops every key for which [predicate] answers true. */
        fun removeAll(predicate: (Any?) -> Any?): Builder = apply { keys.removeAll { predicate(it) == true } }

        fun build(): List<Any> = keys.toList()
    }
}
