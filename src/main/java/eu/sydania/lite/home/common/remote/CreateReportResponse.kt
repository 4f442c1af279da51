/*
 * Report-creation reply where fileUrl reads the "transactionsReport" key and only isEmpty must be
 * present when decoding.
 */
package eu.sydania.lite.home.common.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateReportResponse(
    @SerialName("transactionsReport")
    val fileUrl: String? = null,
    val isEmailed: Boolean = false,
    val isEmpty: Boolean
)
