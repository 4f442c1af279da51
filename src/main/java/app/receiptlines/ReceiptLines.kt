package app.receiptlines

import app.payment.ParcelablePaymentRequest
import eu.sydania.lite.common.domain.ReceiptItem

/** The receipt lines a payment carries. */
object ReceiptLines {
    /** None of the payment kinds (calculator amount, web-to-app request) carries cart lines: null. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun fromReceipt(payment: ParcelablePaymentRequest): List<ReceiptItem>? = null
}
