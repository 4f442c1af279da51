package navigator

import app.deeplink.DeeplinkUriFactory
import e3.g

/**
 * The back stack of screen keys, root first and top last. The history and its changes live in the backstack
 * library ([e3.e_2], which the activity sets up): its state changer shows the top key's screen in the activity's
 * container. Every operation here goes through [f] and [j], each under all the names that the commands call it by.
 */
abstract class Backstack {

    /** The services that each key in the stack registered (FragmentDestination.configure), by key. */
    protected val services = HashMap<Any, DeeplinkUriFactory>()

    /** Whether a key in the stack registered a service under [tag]. */
    fun canFindService(tag: String): Boolean = getStack().any { services[it]?.services?.containsKey(tag) == true }

    /** The keys in the stack, root first: the scopes that a screen walks to find a service (TapCardFragment). */
    fun scopeTags(): List<Any> = getStack()

    /** The services that the key [tag] registered, or null. */
    fun findScope(tag: Any): DeeplinkUriFactory? = services[tag]

    /** The service under [tag], from the topmost key that registered one. */
    @Suppress("UNCHECKED_CAST")
    fun <T> lookupService(tag: String): T =
        getStack().asReversed().firstNotNullOfOrNull { services[it]?.services?.get(tag) } as T?
            ?: throw IllegalStateException("No service under the tag $tag")

    /** The current history. */
    abstract fun f(): g

    fun getStack(): List<Any> = f().a

    fun stackInfo(): g = f()

    /** The top key (the screen on show). */
    @Suppress("UNCHECKED_CAST")
    open fun <T> l(): T = getStack().last() as T

    fun <T> top(): T = l()

    fun peek(): Any = getStack().last()

    /** The root key. */
    @Suppress("UNCHECKED_CAST")
    open fun <T> i(): T = getStack().first() as T

    /**
     * Goes to [key]: when it is already in the stack, the keys above it are dropped; else it is pushed.
     */
    fun h(key: Any) {
        val history = getStack()
        val index = history.indexOf(key)
        j(if (index >= 0) history.subList(0, index + 1) else history + key, if (index >= 0) -1 else 1)
    }

    fun push(key: Any) = h(key)

    fun dispatch(key: Any) = h(key)

    /**
     * Replaces the whole history with [next] ([direction]: 1 forward, -1 back, 0 replace). An empty history is
     * refused, so the stack always has a screen to show; a top key with no screen of its own gives way to its
     * screen first ([inPlace]), so that no screen or listener sees it on top.
     */
    fun j(next: List<Any>, direction: Int) = change(inPlace(next), direction)

    /** Hands the history to the backstack library. */
    protected abstract fun change(next: List<Any>, direction: Int)

    /** The history with its top key's screen in its place (AppNavigator.inPlace, which MainActivity sets). */
    var inPlace: (List<Any>) -> List<Any> = { it }

    fun pushAll(next: List<Any>, direction: Int) = j(next, direction)

    fun dispatch(next: List<Any>, direction: Int) = j(next, direction)

    fun navigate(next: List<Any>, direction: Int) = j(next, direction)

    /** Pops the top key; false (and no change) when only the root is left. */
    fun goBack(): Boolean {
        val history = getStack()
        if (history.size <= 1) return false
        j(history.dropLast(1), -1)
        return true
    }
}
