package eu.sydania.lite.registration.remote

import eu.sydania.lite.common.remote.UserDataDto
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationEmailRequest(val email: String)

@Serializable
data class RegistrationOtpRequest(val email: String, val otp: String)

/** The new account's tokens, and the token that carries on the registration. */
@Serializable
data class RegistrationOtpResponse(val accessToken: String, val refreshToken: String, val registrationToken: String? = null)

/** The user that an invitation made, once the invited person has set a password; null if none. */
@Serializable
data class InvitedUserResponse(val user: UserDataDto? = null)

/** The queue entry of this device at the card-terminal host, if any. */
@Serializable
data class DeviceQueueDto(val queueId: String)

/** Body of "setInitialPassword": the invited user's first password, with the access token of the invitation. */
@Serializable
data class SetPasswordRequest(val password: String, val accessToken: String)
