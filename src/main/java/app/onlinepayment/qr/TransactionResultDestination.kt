package app.onlinepayment.qr

import app.common.util.transactionRecordOf
import app.payment.CompletedTransaction
import app.payment.DorvaTia
import app.payment.ExternalTransactionResult
import app.payment.Payment
import app.payment.SaleResult

/**
 * The result screen's session for an online (checkout link) payment: the card record of [result], with the
 * sale it served (the partner's app-to-app sale, the web-to-app payment or the app's own [orderInfo]).
 */
internal fun TransactionResultDestination(
    result: CompletedTransaction,
    appToAppRequest: SaleResult?,
    orderInfo: Payment?,
    webToAppRequest: DorvaTia?,
    isOnlinePayment: Boolean,
): ExternalTransactionResult {
    val sale: Payment? = appToAppRequest?.saleData ?: webToAppRequest ?: orderInfo
    return ExternalTransactionResult(
        transaction = requireNotNull(result.transactionRecordOf),
        internalSessionId = sale?.internalSessionId,
        wtaSaleData = webToAppRequest,
        saleData = sale,
        isOnlinePaymentResult = isOnlinePayment,
    )
}
