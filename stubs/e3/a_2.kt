package e3

/**
 * Stand-in for the navigation backstack library (an outside library whose names are minified): something that takes
 * a state change. The core calls three kinds of them in turn: the listeners that run before it is shown, the state
 * changer that shows it, and the completion listeners.
 */
fun interface a_2 {
    fun a(change: StateChange)
}

/** A change of the history from [previous] to [next]; [direction] 1 is forward, -1 back, 0 a replace. */
class StateChange(val previous: g, val next: g, val direction: Int)
