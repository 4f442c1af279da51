/*
 * Serializable request body carrying a single code to verify.
 */
package eu.sydania.lite.authentication.common.remote

import kotlinx.serialization.Serializable

@Serializable
data class VerifyEasyLoginCodeRequest(
    val code: String
)
