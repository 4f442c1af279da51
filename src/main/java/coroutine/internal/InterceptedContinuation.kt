/*
 * Base continuation that caches the interceptor-wrapped form of itself. intercepted() asks the
 * context's ContinuationInterceptor once and stores the result, or stores this when there is no
 * interceptor. releaseIntercepted() hands any wrapper other than this back to the interceptor,
 * then marks the cache with CompletedContinuation.
 */
package coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class InterceptedContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuation(completion) {
  /**
   * Takes its context from the completion, so with a null completion the context getter throws.
   */
  public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

  public override val context: CoroutineContext
    public get() {
      return this._context!!
    }

  @Transient private var intercepted: Continuation<Any?>? = null

  public override fun releaseIntercepted() {
    val intercepted = this.intercepted
    if (intercepted != null && intercepted !== this) {
      this.context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
    }
    this.intercepted = CompletedContinuation
  }

  public fun intercepted(): Continuation<Any?> {
    var it = this.intercepted
    if (it == null) {
      val element = this.context[ContinuationInterceptor]
      val resolveContinuation = element?.interceptContinuation(this) ?: this
      it = resolveContinuation
      this.intercepted = it
    }
    return it
  }
}
