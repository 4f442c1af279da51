/*
 * Packs the first three arguments into a Triple and never uses the continuation.
 */
package app.retry

import kotlin.coroutines.Continuation

internal object RetryResultFactory : (Any?, Any?, Any?, Continuation<Any?>) -> Any?
{
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Continuation<Any?>): Any?
    {
        return Triple(p1, p2, p3)
    }
}
