package eu.sydania.lite.common.remote_config

import kotlinx.serialization.Serializable

/** The remote config value registration_verification_days, as JSON. */
@Serializable
data class RegistrationVerificationDays(val minDays: Long, val maxDays: Long)
