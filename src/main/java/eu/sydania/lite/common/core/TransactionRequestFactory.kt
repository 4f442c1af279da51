package eu.sydania.lite.common.core

import eu.sydania.lite.common.data.domain.UserDetails
import okhttp3.internal.toHexString
import app.payment.DeviceInformation
import app.payment.InternalReferenceId
import app.payment.ReceiptItem2
import util.UniqueIdGenerator

/**
 * Both default methods cast this to PaymentTransactionManager. Any implementation that is not one
 * throws ClassCastException.
 */
interface TransactionRequestFactory {
    fun createRefundRequest(
        originalTransactionId: String,
        userDetails: UserDetails,
        deviceInformation: DeviceInformation
    ): InternalReferenceId {
        // An empty short id is sent when this device is missing from the user's device list.
        val deviceShortId =
            userDetails
                .devicesList
                .firstOrNull { it.deviceId == deviceInformation.id }
                ?.shortId
                ?: ""

        // A refund carries the original transaction id and no POS command. userDetails.shortId
        // must be non-null or the call throws.
        return InternalReferenceId(
            referenceId = UniqueIdGenerator.generate(),
            apiVersion = (this as PaymentTransactionManager).apiVersion,
            userShortId = userDetails.shortId!!,
            deviceShortId = deviceShortId,
            posCommandBase64 = "",
            originalTransactionId = originalTransactionId,
        )
    }

    fun createSaleRequest(
        saleData: ReceiptItem2,
        userDetails: UserDetails,
        deviceInformation: DeviceInformation
    ): InternalReferenceId {
        val deviceShortId =
            userDetails
                .devicesList
                .firstOrNull { it.deviceId == deviceInformation.id }
                ?.shortId
                ?: ""

        // posCommandBase64 receives the hex string of the sale bytes, and originalTransactionId is
        // empty.
        return InternalReferenceId(
            referenceId = UniqueIdGenerator.generate(),
            apiVersion = (this as PaymentTransactionManager).apiVersion,
            userShortId = userDetails.shortId!!,
            deviceShortId = deviceShortId,
            posCommandBase64 = (saleData).bytes().toHexString(),
            originalTransactionId = "",
        )
    }

    /**
     * Empty companion so extensions can be declared on TransactionRequestFactory.Companion.
     */
    companion object
}
