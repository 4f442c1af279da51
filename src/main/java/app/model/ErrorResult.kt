/*
 * Failed refund result with an optional message, printed as Error(message=...).
 */
package app.model

data class ErrorResult(val message: String?) : RefundResult() {
    override fun toString(): String = "Error(message=$message)"
}
