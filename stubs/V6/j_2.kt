package V6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Stand-in for the minified coroutine library's sequence iterator: [d] is the block's next step; each value the
 * block yields is handed out by [next], and the block runs on only when one more is asked for.
 */
class j_2 : Iterator<Any?>, Continuation<Unit> {
    @JvmField var d: Continuation<Unit>? = null
    private var ready = false
    private var done = false
    private var value: Any? = null

    suspend fun yield(item: Any?) {
        value = item
        ready = true
        suspendCoroutineUninterceptedOrReturn<Unit> { step ->
            d = step
            COROUTINE_SUSPENDED
        }
    }

    override fun hasNext(): Boolean {
        while (!ready && !done) {
            val step = d ?: return false
            d = null
            step.resumeWith(Result.success(Unit))
        }
        return ready
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        ready = false
        return value.also { value = null }
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Unit>) {
        result.getOrThrow()
        done = true
    }
}
