/*
 * Spreads five triples and one extra value u into the sixteen arguments of a suspending function
 * and returns its result, passing first, second and third of t1 through t5 in order, then u.
 */
package app.retry

suspend fun <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, R> combine(
    t1: Triple<T1, T2, T3>,
    t2: Triple<T4, T5, T6>,
    t3: Triple<T7, T8, T9>,
    t4: Triple<T10, T11, T12>,
    t5: Triple<T13, T14, T15>,
    u: T16,
    fn: suspend (T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16) -> R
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
    t4.third,
    t5.first,
    t5.second,
    t5.third,
    u
)
