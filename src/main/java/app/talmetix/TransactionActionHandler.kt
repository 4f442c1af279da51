package app.talmetix

import app.callbacks.AnalyticsLogger
import app.talmetix.domain.TalmeTixAction
import app.model.ErrorInfo
import app.payment.FailedTransaction2
import app.payment.Refund
import app.payment.Sale
import app.payment.SuccessfulTransaction
import app.payment.ThemeKind
import app.payment.VoidRequest
import app.util.StringUtils
import java.util.UUID
import kotlin.random.Random

/**
 * Turns a debug button tap into a fabricated transaction result. The result then goes through the
 * normal result handling.
 */
class TransactionActionHandler(private val viewModel: TransactionViewModel) :
    Function1<TalmeTixAction, Unit> {
    override operator fun invoke(action: TalmeTixAction) {
        fun handleAction() {
            when (action) {
                TalmeTixAction.Failure -> {
                    AnalyticsLogger.logEvent(
                        viewModel.homeAnalytics.tracker,
                        "debug_transaction_click_failure"
                    )
                    val request = viewModel.request
                    val txnType: ThemeKind
                    // Covers every request type, since txnType must be assigned on each branch
                    // before it is used below.
                    when (request) {
                        is Sale -> txnType = ThemeKind.Payment
                        is VoidRequest -> txnType = ThemeKind.Void
                        is Refund -> txnType = ThemeKind.Refund
                    }
                    // Card brand, auth code and retrieval number are random on each tap.
                    val randomHolder = Random
                    val errorInfo: ErrorInfo =
                        if (randomHolder.nextBoolean()) ErrorInfo.Visa else ErrorInfo.Mastercard
                    // The value is 1..9999, so at most four digits, and it is padded to six
                    // characters. For example, 42 becomes a six-character string.
                    val auth = StringUtils.pad(
                        length = 6,
                        res = randomHolder.nextInt(from = 1, until = 10000).toString()
                    )
                    val failure = FailedTransaction2(
                        cardNumber = errorInfo,
                        invoiceNumber = UUID.randomUUID().toString(),
                        referenceNumber = UUID.randomUUID().toString(),
                        transactionType = txnType,
                        flowType = request.flowType(),
                        amountCents = request.amountCents(),
                        value = viewModel.lazyResult.value,
                        authCode = auth,
                        message = "",
                        retrievalNo = StringUtils.pad(
                            length = 4,
                            res = randomHolder.nextInt(from = 1, until = 10000).toString()
                        ),
                        timestampMs = System.currentTimeMillis(),
                        expiryDate = "NA",
                        paymentMethod = request.paymentMethod()
                    )
                    // A failure does not force the merchant receipt, but a success does.
                    viewModel.handleTransactionResult(
                        result = failure,
                        forcePrintMerchantReceipt = false
                    )
                    // The device returns to idle unless the user forces the result screen and the
                    // policy also says to show it.
                    val shouldShowResultScreen =
                        viewModel.onlinePaymentRecoveryPolicy.handleResult(failure)
                    if (!viewModel.onlinePaymentRecoveryPolicy.userStore.getCurrentUserDetails()
                            .tipSettings.forceShowResultScreen || !shouldShowResultScreen
                    ) {
                        viewModel.transactionAbortHelper.markIdle()
                    }
                }

                TalmeTixAction.Success -> {
                    AnalyticsLogger.logEvent(
                        viewModel.homeAnalytics.tracker,
                        "debug_transaction_click_success"
                    )
                    val request = viewModel.request
                    val txnType: ThemeKind
                    when (request) {
                        is Sale -> txnType = ThemeKind.Payment
                        is VoidRequest -> txnType = ThemeKind.Void
                        is Refund -> txnType = ThemeKind.Refund
                    }
                    val grouping2 = Random
                    val cardNumber =
                        if (grouping2.nextBoolean()) ErrorInfo.Visa else ErrorInfo.Mastercard
                    val grouping =
                        StringUtils.pad(
                            length = 6,
                            res = grouping2.nextInt(from = 1, until = 10000).toString()
                        )
                    val grouping3 =
                        StringUtils.pad(
                            length = 4,
                            res = grouping2.nextInt(from = 1, until = 10000).toString()
                        )
                    // Gives 0 for Void and Refund requests, and for a Sale without saleData.
                    val tipAmountCents = (request as? Sale?)?.saleData?.amountCents() ?: 0.toLong()
                    val str = UUID.randomUUID().toString()
                    val uuid = UUID.randomUUID().toString()
                    val localSavedAid = request.paymentMethod()
                    val amountCents = request.amountCents()
                    val currentTimeMillis = System.currentTimeMillis()
                    val name =
                        cardNumber.name
                    val next = TransactionIdGenerator.next()
                    // The parameter names differ from the local names. The four-character number
                    // goes to grouping, the timestamp to grouping2, the brand name to grouping3,
                    // and the six-character number to traceId.
                    val result = SuccessfulTransaction(
                        res = emptyList(),
                        tipAmount = tipAmountCents,
                        cardNumber = cardNumber,
                        invoiceNumber = str,
                        referenceNumber = uuid,
                        transactionType = txnType,
                        flowType = request.flowType(),
                        amountCents = amountCents,
                        tid = next,
                        grouping = grouping3,
                        grouping2 = currentTimeMillis,
                        grouping3 = name,
                        paymentMethod = localSavedAid,
                        hasOfflinePinVerified = false,
                        aid = viewModel.lazyResult.value,
                        rrn = "00",
                        traceId = grouping
                    )
                    viewModel.handleTransactionResult(
                        result = result,
                        forcePrintMerchantReceipt = true
                    )
                    // Unlike failure, success always returns to idle with no result-screen check.
                    viewModel.transactionAbortHelper.markIdle()
                }
            }
        }
        return handleAction()
    }
}
