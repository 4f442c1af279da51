package app.utils

import app.payment.SuccessfulTransaction
import app.payment.TransactionRecord
import eu.sydania.lite.common.data.domain.UserDetails

/** The record as a successful card transaction (which carries the card and duplicate details), or null for a failed one. */
fun TransactionRecord.asComplexEntry(): SuccessfulTransaction? = this as? SuccessfulTransaction

/**
 * The terminal id to show for [deviceId]: the non-blank short display id of the matching device in the business's list,
 * else the device id itself.
 */
fun UserDetails.getShortDisplayIdOrDefault(deviceId: String): String {
    val shortDisplayId = devicesList.firstOrNull { it.deviceId == deviceId }?.shortDisplayId
    return if (shortDisplayId.isNullOrBlank()) deviceId else shortDisplayId
}
