/*
 * Serializable business payload with a user role; the JSON key userShortId fills shortId.
 */
package eu.sydania.lite.common.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.payment.UserRole

@Serializable
data class BusinessDataWrapperDto (
    val business: BusinessDataDto,
    val role: UserRole,
    @SerialName("userShortId")
    val shortId: String
)
