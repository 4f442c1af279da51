package eu.sydania.lite.common.errors

import kotlinx.serialization.Serializable

/** The body of a failed backend answer: its error type and message. */
@Serializable
data class LemonpayErrorData(val type: String, val message: String? = null)
