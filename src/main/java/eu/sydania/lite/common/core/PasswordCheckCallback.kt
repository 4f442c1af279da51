/*
 * A single-argument function whose kind picks the outcome sent to the callback: 0 reports a
 * correct code, 1 a wrong code, and any other kind reports cancellation only when the argument is
 * true.
 */
package eu.sydania.lite.common.core

class PasswordCheckCallback(
    private val callback: (StringUnpacker) -> Unit,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast only asserts that the argument is a String; any other type throws
                // ClassCastException before the callback runs.
                p1 as String
                callback.invoke(StringUnpacker.CorrectCode)
            }
            1 -> {
                p1 as String
                callback.invoke(StringUnpacker.WrongCode)
            }
            else -> {
                if (p1 as Boolean) {
                    callback.invoke(StringUnpacker.Cancelled)
                }
            }
        }
    }
}
