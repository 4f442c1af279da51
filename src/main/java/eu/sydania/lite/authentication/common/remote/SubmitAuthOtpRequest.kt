/*
 * Serializable body for submitting a one-time code, sent as confirmationCode with the email sent
 * as username.
 */
package eu.sydania.lite.authentication.common.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitAuthOtpRequest(
    val session: String,
    @SerialName("confirmationCode") val otpCode: String,
    @SerialName("username") val email: String
)
