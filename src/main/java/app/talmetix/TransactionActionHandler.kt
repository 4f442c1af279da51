/*
 * Turns debug taps into simulated transaction results for the view model. Each action logs an
 * analytics event and maps the current request to a TransactionKind. It then builds a record from
 * a random card brand, random padded numbers, fresh UUIDs, the current time and the request's
 * amount and reference id, and hands it to handleTransactionResult. Success always marks the abort
 * helper idle afterwards, while Failure may leave it busy depending on the recovery policy and the
 * user's tip settings. Implementing Function1 lets an instance be passed directly wherever a
 * (TalmeTixAction) -> Unit lambda is expected.
 */
package app.talmetix

import app.callbacks.AnalyticsLogger
import app.talmetix.domain.TalmeTixAction
import app.model.ErrorInfo
import app.payment.FailedTransaction2
import app.payment.Refund
import app.payment.Sale
import app.payment.SuccessfulTransaction
import app.payment.TransactionKind
import app.payment.VoidRequest
import app.util.StringUtils
import java.util.UUID
import kotlin.random.Random

class TransactionActionHandler(private val viewModel: TransactionViewModel) :
    Function1<TalmeTixAction, Unit> {
    /**
     * Runs synchronously on the caller's thread; the local function is simply invoked and its Unit
     * returned.
     */
    override operator fun invoke(action: TalmeTixAction) {
        fun handleAction() {
            when (action) {
                TalmeTixAction.Failure -> {
                    AnalyticsLogger.logEvent(
                        viewModel.homeAnalytics.tracker,
                        "debug_transaction_click_failure"
                    )
                    val request = viewModel.request
                    val txnType: TransactionKind
                    // The val is assigned in each branch and there is no else, so the compiler
                    // accepts this only if these three cases cover every possible request type.
                    when (request) {
                        is Sale -> txnType = TransactionKind.Payment
                        is VoidRequest -> txnType = TransactionKind.Void
                        is Refund -> txnType = TransactionKind.Refund
                    }
                    val randomHolder = Random
                    val errorInfo: ErrorInfo =
                        if (randomHolder.nextBoolean()) ErrorInfo.Visa else ErrorInfo.Mastercard
                    // The draw lies in 1 to 9999, so its decimal string has one to four characters
                    // before StringUtils.pad is applied with length 6.
                    val auth = StringUtils.pad(
                        length = 6,
                        res = randomHolder.nextInt(from = 1, until = 10000).toString()
                    )
                    // The amount and reference id are copied from the request, so the fake result
                    // lines up with the request being processed. The acquirer error code is left
                    // empty and the card type is fixed as "NA".
                    val failure = FailedTransaction2(
                        paymentProvider = errorInfo,
                        acquirerTransactionId = UUID.randomUUID().toString(),
                        processorTransactionId = UUID.randomUUID().toString(),
                        trxType = txnType,
                        trxFlow = request.flowType(),
                        amountCents = request.amountCents,
                        processor = viewModel.lazyResult.value,
                        authCode = auth,
                        acquirerErrorCode = "",
                        cardLast4Digits = StringUtils.pad(
                            length = 4,
                            res = randomHolder.nextInt(from = 1, until = 10000).toString()
                        ),
                        timeEpoch = System.currentTimeMillis(),
                        cardType = "NA",
                        referenceId = request.transactionReferenceId
                    )
                    // A failure is handed on as not approved, a success as approved.
                    viewModel.handleTransactionResult(
                        transactionRecord = failure,
                        isApproved = false
                    )
                    // Evaluated on every failure, even when the user setting checked next would
                    // make its answer irrelevant.
                    val shouldShowResultScreen =
                        viewModel.onlinePaymentRecoveryPolicy.shouldOfferRecovery(failure)
                    // The helper stays busy only when forceShowResultScreen is on and recovery is
                    // offered. For example, flag true and recovery false marks it idle, and flag
                    // false marks it idle whatever the policy says.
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
                    val txnType: TransactionKind
                    when (request) {
                        is Sale -> txnType = TransactionKind.Payment
                        is VoidRequest -> txnType = TransactionKind.Void
                        is Refund -> txnType = TransactionKind.Refund
                    }
                    // The success path draws from the same default Random source as the failure
                    // path: one brand choice and two numbers in 1 to 9999.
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
                    // Only a Sale with non-null saleData contributes a tip. Voids, refunds and
                    // sales without sale data record 0.
                    val tipAmountCents = (request as? Sale?)?.saleData?.tipsAmount() ?: 0.toLong()
                    val str = UUID.randomUUID().toString()
                    val uuid = UUID.randomUUID().toString()
                    val localSavedAid = request.transactionReferenceId
                    val amountCents = request.amountCents
                    val currentTimeMillis = System.currentTimeMillis()
                    // The chosen ErrorInfo's name becomes the card type, unlike the fixed "NA"
                    // used for failures.
                    val name =
                        cardNumber.name
                    // Only the success record carries a uti; each tap takes a new value from the
                    // generator.
                    val next = TransactionIdGenerator.next()
                    // The parameter names differ from the local names. The four-character number
                    // goes to cardLast4Digits, the timestamp to timeEpoch, the brand name to cardType,
                    // and the six-character number to authCode.
                    val result = SuccessfulTransaction(
                        items = emptyList(),
                        tipCents = tipAmountCents, discountCents = 0L,
                        paymentProvider = cardNumber,
                        acquirerTransactionId = str,
                        processorTransactionId = uuid,
                        trxType = txnType,
                        trxFlow = request.flowType(),
                        amountCents = amountCents,
                        uti = next,
                        cardLast4Digits = grouping3,
                        timeEpoch = currentTimeMillis,
                        cardType = name,
                        referenceId = localSavedAid,
                        possibleDuplicate = false,
                        processor = viewModel.lazyResult.value,
                        acquirerErrorCode = "00",
                        authCode = grouping
                    )
                    viewModel.handleTransactionResult(
                        transactionRecord = result,
                        isApproved = true
                    )
                    // Unlike the failure path, a success always returns the abort helper to idle
                    // with no policy check.
                    viewModel.transactionAbortHelper.markIdle()
                }
            }
        }
        return handleAction()
    }
}
