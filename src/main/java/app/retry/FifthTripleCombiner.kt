package app.retry

import kotlin.coroutines.Continuation

/**
 *  Packs three combined values into a [Triple]; the continuation argument is not used
 */
object FifthTripleCombiner {
    /**
     * Types are inferred, e.g. (1, "a", true) gives Triple<Int, String, Boolean>.
     */
    operator fun <T, R, V> invoke(t: T, r: R, v: V, call: Continuation<T>) =
        Triple(t, r, v)
}
