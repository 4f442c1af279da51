/*
 * Default methods build an InternalReferenceId for a refund or a sale from the user's details and
 * the current device. Each one gets a fresh unique id and the implementing manager's apiVersion as
 * its processor id.
 */
package eu.sydania.lite.common.core

import eu.sydania.lite.common.data.domain.UserDetails
import java.lang.Long.toHexString
import app.payment.DeviceInformation
import app.payment.InternalReferenceId
import app.payment.ParcelablePaymentRequest
import util.UniqueIdGenerator

/**
 * Implementers must also be a PaymentTransactionManager, because both methods cast this to it and
 * would throw ClassCastException otherwise.
 */
interface TransactionRequestFactory {
    fun createRefundRequest(
        originalTransactionId: String,
        userDetails: UserDetails,
        deviceInformation: DeviceInformation
    ): InternalReferenceId {
        // Takes the short id of the first registered device whose id matches this device, or an
        // empty string if none matches or its shortId is null.
        val deviceShortId =
            userDetails
                .devicesList
                .firstOrNull { it.deviceId == deviceInformation.id }
                ?.shortId
                ?: ""

        // A refund carries the original transaction id and no tip. userDetails.shortId
        // must be non-null or the call throws.
        return InternalReferenceId(
            tempUniqueId = UniqueIdGenerator.generate(),
            processorId = (this as PaymentTransactionManager).apiVersion,
            userShortId = userDetails.shortId!!,
            deviceShortId = deviceShortId,
            tip = "",
            originalTransactionId = originalTransactionId,
        )
    }

    /**
     * A tip of 250 cents becomes "fa", and a zero tip becomes "0".
     */
    fun createSaleRequest(
        saleData: ParcelablePaymentRequest,
        userDetails: UserDetails,
        deviceInformation: DeviceInformation
    ): InternalReferenceId {
        val deviceShortId =
            userDetails
                .devicesList
                .firstOrNull { it.deviceId == deviceInformation.id }
                ?.shortId
                ?: ""

        // tip receives the tip in cents as a hex string, and originalTransactionId is empty.
        return InternalReferenceId(
            tempUniqueId = UniqueIdGenerator.generate(),
            processorId = (this as PaymentTransactionManager).apiVersion,
            userShortId = userDetails.shortId!!,
            deviceShortId = deviceShortId,
            tip = toHexString(saleData.tipCents),
            originalTransactionId = "",
        )
    }

    companion object
}
