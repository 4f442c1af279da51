package app.retry

import kotlin.coroutines.Continuation

/**
 *  Packs three combined values into a [Triple]; the continuation argument is not used
 */
object SecondTripleCombiner {
    /**
     * Argument order is kept: t becomes first, r second, v third.
     */
    operator fun <T, R, V> invoke(t: T, r: R, v: V, call: Continuation<T>) =
        Triple(t, r, v)
}
