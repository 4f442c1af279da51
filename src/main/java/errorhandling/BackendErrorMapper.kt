package errorhandling

import eu.sydania.lite.common.errors.LemonpayErrorData
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json

/**
 * Turns a failed backend answer into the app's exception for its error type (the response
 * validator of the backend clients).
 */
suspend fun mapBackendError(json: Json, cause: Throwable, request: HttpRequest) {
    // Only these two cause types carry a body. For any other cause nothing is thrown
    // and the call returns normally.
    val body: String? = when (cause) {
        is ClientRequestException -> cause.response.bodyAsText()
        is ServerResponseException -> cause.response.bodyAsText()
        else -> null
    }
    if (body != null) {
        val model = try {
            json.decodeFromString(
                LemonpayErrorData.serializer(),
                body
            )
        } catch (_: Exception) {
            // A body that does not decode rethrows the original cause, not the parse
            // error.
            throw cause
        }
        // Several server types map to BusinessRuleException, and
        // TooManyRequestsException is treated as a network error.
        when (model.type) {
            "NotAuthorizedException" -> throw AuthException()
            "TransactionNotFoundException" -> throw TransactionNotFoundException()
            "IbanCheckNotAvailable" -> throw BusinessRuleException()
            "SessionExpired" -> throw SessionExpiredException()
            "UserNotFoundException" -> throw LoginEvent()
            "UserBelongsToBusinessException" -> throw BusinessRuleException()
            "InvalidCodeException" -> throw BusinessRuleException()
            "CompanyInfoException" -> throw BusinessRuleException()
            "UserInvitedException" -> throw BusinessRuleException()
            "NotEligibleException" -> throw BusinessRuleException()
            "TooManyRequestsException" -> throw NetworkException()
            "CodeMismatchException" -> throw CodeMismatchException()
            else -> {}
        }
        // Unrecognised types keep the original exception.
        throw cause
    }
}
