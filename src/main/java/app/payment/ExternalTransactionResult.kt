/*
 * Carries a transaction record with optional partner request, session id, sale data,
 * online-payment and recovery flags and receipt number, so it can be passed through a Parcel as a
 * payment-session result.
 */
package app.payment

import kotlinx.parcelize.Parcelize

@Parcelize
data class ExternalTransactionResult(
    val transaction: TransactionRecord,
    val deeplinkRequestData: PartnerRequest? = null,
    val internalSessionId: String? = null,
    val wtaSaleData: DorvaTia? = null,
    val saleData: Payment? = null,
    val isOnlinePaymentResult: Boolean = false,
    val isRecoveryShouldBeOffered: Boolean? = null,
    /** The receipt number of the sale, when the processor gave one. */
    val receiptNumber: String? = null,
) : PaymentSessionParcelable() {

    /**
     * The "External" prefix sets this apart from the "Internal" text that TipRecord prints.
     */
    override fun toString(): String {
        return "External(transaction=$transaction, deeplinkRequestData=$deeplinkRequestData, " +
            "internalSessionId=$internalSessionId, wtaSaleData=$wtaSaleData, saleData=$saleData, " +
            "isOnlinePaymentResult=$isOnlinePaymentResult, isRecoveryShouldBeOffered=$isRecoveryShouldBeOffered)"
    }
}
