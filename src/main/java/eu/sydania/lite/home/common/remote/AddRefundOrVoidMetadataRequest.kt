/*
 * Serializable request tying a refund or void to its earlier transaction and sale mapping, with
 * the IDs serialized as "bid" and "uid".
 */
package eu.sydania.lite.home.common.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddRefundOrVoidMetadataRequest(
    @SerialName("bid") val businessId: String,
    @SerialName("uid") val userId: String,
    val originalTransactionId: String,
    val originalSaleMappingId: String,
)
