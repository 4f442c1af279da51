package e7

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/** Stand-in for the minified coroutine intrinsics. */
object d {
    /** A not yet started coroutine of [block] on [receiver] that resumes [completion] when it ends. */
    @JvmStatic fun <R, T> l(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Continuation<Unit> =
        block.createCoroutineUnintercepted(receiver, completion)
}
