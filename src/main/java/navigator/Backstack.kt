package navigator

import app.actions.FragmentDestination
import app.deeplink.DeeplinkUriFactory
import e3.g

/**
 * The back stack of screen keys, root first and top last. Every change hands the new top key to [show]
 * (the navigator puts that key's screen in the activity's container). Each operation goes under both
 * names that the commands call it by.
 */
class Backstack(initial: List<Any>, private val show: (Any) -> Unit) {

    private var history: List<Any> = initial.toList()

    /** The services that each key in the stack registered (FragmentDestination.configure), by key. */
    private val services = HashMap<Any, DeeplinkUriFactory>()

    init {
        require(history.isNotEmpty()) { "A back stack needs at least one key." }
        registerServices()
    }

    /** A key registers its services when it enters the stack; they go when it leaves. */
    private fun registerServices() {
        for (key in history) {
            if (key is FragmentDestination && key !in services) services[key] = DeeplinkUriFactory().also(key::configure)
        }
        services.keys.retainAll(history.toSet())
    }

    /** Whether a key in the stack registered a service under [tag]. */
    fun canFindService(tag: String): Boolean = history.any { services[it]?.services?.containsKey(tag) == true }

    /** The service under [tag], from the topmost key that registered one. */
    @Suppress("UNCHECKED_CAST")
    fun <T> lookupService(tag: String): T =
        history.asReversed().firstNotNullOfOrNull { services[it]?.services?.get(tag) } as T?
            ?: throw IllegalStateException("No service under the tag $tag")

    /** The current history. */
    fun f(): g = g(history)

    fun getStack(): List<Any> = history

    fun stackInfo(): g = f()

    /** The top key (the screen on show). */
    @Suppress("UNCHECKED_CAST")
    fun <T> l(): T = history.last() as T

    fun <T> top(): T = l()

    fun peek(): Any = history.last()

    /** The root key. */
    @Suppress("UNCHECKED_CAST")
    fun <T> i(): T = history.first() as T

    /**
     * Goes to [key]: when it is already in the stack, the keys above it are dropped; else it is pushed.
     */
    fun h(key: Any) {
        val index = history.indexOf(key)
        j(if (index >= 0) history.subList(0, index + 1) else history + key, if (index >= 0) -1 else 1)
    }

    fun push(key: Any) = h(key)

    fun dispatch(key: Any) = h(key)

    /**
     * Replaces the whole history with [next] ([direction]: 1 forward, -1 back, 0 replace; the stack is the
     * same either way). An empty history is refused, so the stack always has a screen to show.
     */
    fun j(next: List<Any>, direction: Int) {
        require(next.isNotEmpty()) { "The new history is empty." }
        history = next.toList()
        registerServices()
        show(history.last())
    }

    fun pushAll(next: List<Any>, direction: Int) = j(next, direction)

    fun dispatch(next: List<Any>, direction: Int) = j(next, direction)

    fun navigate(next: List<Any>, direction: Int) = j(next, direction)

    /** Pops the top key; false (and no change) when only the root is left. */
    fun goBack(): Boolean {
        if (history.size <= 1) return false
        j(history.dropLast(1), -1)
        return true
    }
}
