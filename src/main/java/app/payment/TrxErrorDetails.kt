/*
 * Optional transaction error fields; only errorMessage has no default, so callers must always pass
 * it.
 */
package app.payment

data class TrxErrorDetails(
        val acquirerResponseCode: String? = null,
        val errorCode: Int? = null,
        val errorMessage: String?,
        val processorErrorCode: Int? = null,
        val processorErrorSubCode: Int? = null,
        val processorErrorMessage: String? = null
)
