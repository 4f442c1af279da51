/*
 * Unpacks four triples into the twelve arguments of a suspending function, in triple order and
 * first, second, third within each, and returns whatever that function returns.
 */
package app.retry

suspend fun <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, R> combine(
    t1: Triple<T1, T2, T3>,
    t2: Triple<T4, T5, T6>,
    t3: Triple<T7, T8, T9>,
    t4: Triple<T10, T11, T12>,
    fn: suspend (T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12) -> R
): R = fn(
    t1.first,
    t1.second,
    t1.third,
    t2.first,
    t2.second,
    t2.third,
    t3.first,
    t3.second,
    t3.third,
    t4.first,
    t4.second,
    t4.third
)
