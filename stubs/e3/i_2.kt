package e3

import java.util.LinkedList

/**
 * Stand-in for the navigation backstack library (an outside library whose names are minified): the backstack's core.
 * It holds the history and hands each change to [f] (before), the state changer [j] and [i] (after). A change made
 * while no state changer is attached waits until one is; changes made during a change run after it.
 */
class i_2(initial: List<Any>) {
    /** Listeners that run before the state changer. */
    @JvmField val f = ArrayList<a_2>()

    /** Completion listeners, run after the state changer. */
    @JvmField val i = LinkedList<a_2>()

    /** The state changer, null while detached. */
    @JvmField var j: a_2? = null

    var history: g = g(initial.toList())
        private set

    private var pending = false
    private var changing = false
    private val queue = ArrayDeque<Pair<List<Any>, Int>>()

    /** Listeners and the state changer may not be swapped while a change is being shown. */
    fun a() = check(!changing) { "The listeners cannot change during a state change." }

    /** Whether a state changer is attached. */
    fun f(): Boolean = j != null

    /**
     * Attaches [changer]. [mode] 0 shows the current history at once (the first screen, or the screen again in a new
     * activity); 1 shows it only when a change was made while detached.
     */
    fun j(changer: a_2, mode: Int) {
        j = changer
        if (mode == 0 || pending) {
            pending = false
            deliver(StateChange(g(emptyList()), history, 0))
            drain()
        }
    }

    /** Goes to [next] ([direction] as in [StateChange]); the history is never left empty. */
    fun change(next: List<Any>, direction: Int) {
        require(next.isNotEmpty()) { "The new history is empty." }
        queue.addLast(next.toList() to direction)
        if (!changing) drain()
    }

    private fun drain() {
        while (queue.isNotEmpty()) {
            val (keys, towards) = queue.removeFirst()
            val previous = history
            history = g(keys)
            if (j == null) pending = true else deliver(StateChange(previous, history, towards))
        }
    }

    /** Takes [keys] as the history without showing them (a restored state, before a state changer is attached). */
    fun restore(keys: List<Any>) {
        history = g(keys.toList())
    }

    private fun deliver(change: StateChange) {
        changing = true
        try {
            f.toList().forEach { it.a(change) }
            j?.a(change)
            i.toList().forEach { it.a(change) }
        } finally {
            changing = false
        }
    }
}
