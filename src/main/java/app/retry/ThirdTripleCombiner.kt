package app.retry

import kotlin.coroutines.Continuation

/**
 *  Packs three combined values into a [Triple]; the continuation argument is not used
 */
object ThirdTripleCombiner {
    /**
     * The result holds the same references passed in.
     */
    operator fun <T, R, V> invoke(t: T, r: R, v: V, call: Continuation<T>) =
        Triple(t, r, v)
}
