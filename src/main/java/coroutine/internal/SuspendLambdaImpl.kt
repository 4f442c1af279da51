/*
 * Suspending counterpart built on InterceptedContinuation, so it can be dispatched through the
 * context's interceptor. It carries its arity and follows the same toString rule: Reflection
 * rendering without a completion, inherited text otherwise.
 */
package coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

public abstract class SuspendLambdaImpl(
    override val arity: Int,
    completion: Continuation<Any?>?
) :
    InterceptedContinuation(completion), FunctionBase<Any?> {
  public override fun toString(): String {
    val str: String =
        if (completion == null) Reflection.renderLambdaToString(this)
        else super.toString()
    return str
  }
}
