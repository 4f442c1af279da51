package eu.sydania.lite.common.core

import android.support.v4.media.a_2
import app.callbacks.TrxFlow
import app.card.maskPan
import app.deeplink.toDeeplinkPaymentOrNull
import app.ecr.CardBrandDetector
import app.format.formatFieldValue
import app.payment.AppLifecycleState
import app.payment.DeeplinkCancelData
import app.payment.DeeplinkPayment
import app.payment.ExternalTransactionResult
import app.payment.FailedTransaction
import app.payment.FailedTransaction2
import app.payment.Refund
import app.payment.Sale
import app.payment.SuccessTransaction
import app.payment.SuccessfulTransaction
import app.payment.TransactionRecord
import app.payment.TransactionRequest
import app.payment.VoidRequest
import app.payment.DorvaTia
import app.settings.UserDataRepository
import checks.Logger2
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage

/**
 * Routes one finished transaction record to the published result, follow-up actions, external
 * callers and the result screen.
 */
class TransactionResultHandler(
    private val owner: TransactionEventHandler,
    private val result: TransactionRecord,
    private val transactionType: TransactionRequest
) {
    suspend fun process() {
        // The card brand is added first, so every branch below, including the published result,
        // sees it.
        val enrichedResult = owner.enrichedWithCardBrand(result)

        // Only successful and FailedTransaction2 records are handled; any other record type passes
        // with no action.
        when (enrichedResult) {
            is SuccessfulTransaction -> {
                // Published before any follow-up, whichever path runs next.
                owner.publishResult(transactionType, enrichedResult)

                // Refunds and voids dismiss the gateway transaction by its internal ID; sales
                // notify the merchant info source instead.
                when (transactionType) {
                    is Sale -> owner.merchantInfoSource.onSaleCompleted()
                    is Refund -> owner.paymentGateway.dismissTransaction(transactionType.internalTransactionId)
                    is VoidRequest -> owner.paymentGateway.dismissTransaction(transactionType.internalTransactionId)
                }

                // Deeplink requests report back through the transaction processor; all others go
                // to WTA, ECR and the result screen.
                if (transactionType.isDeeplink()) {
                    val result = SuccessTransaction(enrichedResult)
                    val deeplinkData = transactionType.toPaymentResult()
                    val externalTransactionResult = ExternalTransactionResult(enrichedResult, deeplinkRequestData = deeplinkData, internalSessionId = transactionType.internalSessionId())
                    when (transactionType) {
                        is Sale -> (transactionType.saleData as? DeeplinkPayment)?.let {
                            owner.transactionProcessor.finishSale(
                                transaction = it,
                                result = result,
                                externalTransactionResult = externalTransactionResult,
                                showResult = true
                            )
                        }
                        is Refund, is VoidRequest -> a_2.k(transactionType)?.let { saleData ->
                            (saleData as? DeeplinkCancelData)?.let {
                                // The cancel result is shown only if the caller asked for it and
                                // the app is in the foreground.
                                it.withShowResult(
                                    it.showResult && owner.appLifecycleProvider.lifecycleState.value == AppLifecycleState.OnForeground
                                )
                            }?.let {
                                owner.transactionProcessor.showCancelResult(
                                    transaction = it,
                                    result = result,
                                    externalTransactionResult = externalTransactionResult,
                                    showResult = true
                                )
                            }
                        }

                        else -> Unit
                    }
                } else {
                    if (transactionType.isWta()) {
                        // The WTA update is sent only when a_2.p yields a value.
                        a_2.p(transactionType)?.let { localId ->
                            val vehicle = formatFieldValue(enrichedResult).orEmpty()
                            val dest = a_2.r(transactionType)
                            val outgoingMessage = when (transactionType) {
                                is Sale -> {
                                    val label = transactionType.saleData.localSessionId()
                                    WtaSocketOutgoingMessage.updateSuccessfulSale(
                                            sessionId = localId,
                                            vehicle = vehicle,
                                            tvmId = dest,
                                            amount = enrichedResult.amountCents,
                                            tip = enrichedResult.tipCents,
                                            localSessionId = label,
                                            duplicate = enrichedResult.possibleDuplicate,
                                            authCode = enrichedResult.authCode,
                                        errorCode = enrichedResult.acquirerErrorCode,
                                        terminalId = enrichedResult.terminalId(),
                                            cardName = enrichedResult.cardType
                                    )
                                }
                                is Refund, is VoidRequest -> {
                                    val amount = transactionType.amount()
                                    val ticketId = transactionType.ticketId()
                                    val transactionId = transactionType.internalSessionId()
                                    val token = transactionType.regNumberToken()
                                    WtaSocketOutgoingMessage.updateSuccessfulCancel(
                                        sessionId = localId,
                                        vehicle = vehicle,
                                        tvmId = dest,
                                        amount = amount,
                                        ticketId = ticketId,
                                        transactionId = transactionId,
                                        authCode = enrichedResult.authCode,
                                        regNumberToken = token,
                                        errorCode = enrichedResult.acquirerErrorCode,
                                        terminalId = enrichedResult.terminalId(),
                                        cardName = enrichedResult.cardType
                                    )
                                }
                            }
                            owner.wtaOutgoingMessageDispatcher.send(outgoingMessage)
                        }
                    }
                    // ECR17 sessions are closed as successful with error code "00" and a masked
                    // referenceId.
                    if (transactionType.trxFlow() == TrxFlow.Ecr17) {
                        val sessionManager = owner.receiptPrinter.value
                        sessionManager.completeSession(
                            transactionType.internalSessionId(),
                            success = true,
                            amountCents = enrichedResult.amountCents,
                            authCode = enrichedResult.authCode,
                            errorCode = "00",
                            cardBrand = CardBrandDetector.detect(enrichedResult),
                            maskedPan = maskPan(enrichedResult.referenceId, false)
                        )
                    }
                    val externalTransactionResult = ExternalTransactionResult(enrichedResult, internalSessionId = transactionType.internalSessionId())
                    // true forces the result screen for every successful non-deeplink transaction.
                    owner.uiController.showTransactionResult(externalTransactionResult, true)
                }
            }

            is FailedTransaction2 -> {
                owner.publishResult(transactionType, enrichedResult)
                val tipSettings = owner.userDetailsProvider.currentUser().tipSettings
                val softDeclineCodes = owner.remoteConfigHelper.config().softDeclineCodes
                Logger2.logWarning(
                    "tipsettings forceShowResultScreen: ${tipSettings.forceShowResultScreen} " +
                            "softDeclineCodes: ${softDeclineCodes}"
                )
                // This decision controls the decline callback, the WTA failure message and whether
                // recovery data reaches the result screen.
                val isRecoveryShouldBeOffered = owner.preferences.shouldOfferRecovery(enrichedResult)
                // Forcing the result screen needs both an offered recovery and the user's
                // forceShowResultScreen setting.
                val showResultForSoftDeclined =
                    isRecoveryShouldBeOffered && (owner.preferences.userDataRepository as UserDataRepository).currentUser().tipSettings.forceShowResultScreen

                // The terminal's decline handling runs only when no recovery will be offered.
                if (!isRecoveryShouldBeOffered) owner.terminalController.onDeclined()

                if (transactionType.isDeeplink()) {
                    val deeplinkRequestData = transactionType.toPaymentResult()
                    val failedTransaction = FailedTransaction(enrichedResult)
                    val externalTransactionResult = ExternalTransactionResult(
                        transaction = enrichedResult,
                        deeplinkRequestData = deeplinkRequestData,
                        internalSessionId = transactionType.internalSessionId(),
                        saleData = a_2.s(transactionType),
                        isRecoveryShouldBeOffered = isRecoveryShouldBeOffered,
                    )
                    when (transactionType) {
                        is Sale -> transactionType.saleData.toDeeplinkPaymentOrNull()?.let {
                            owner.transactionProcessor.showFailedSaleResult(
                                failedResult = it,
                                transactionResult = failedTransaction,
                                externalTransactionResult = externalTransactionResult,
                                showResult = true,
                                forceShowResult = showResultForSoftDeclined
                            )
                        }
                        is Refund, is VoidRequest -> a_2.k(transactionType)?.let { saleData ->
                            (saleData as? DeeplinkCancelData)?.let {
                                it.withShowResult(
                                    it.showResult && owner.appLifecycleProvider.lifecycleState.value == AppLifecycleState.OnForeground
                                )
                            }?.let {
                                owner.transactionProcessor.showCancelResult(
                                    transaction = it,
                                    result = failedTransaction,
                                    externalTransactionResult = externalTransactionResult,
                                    showResult = true,
                                )
                            }
                        }

                        else -> Unit
                    }
                } else {
                    // While recovery is offered, no failure is sent to WTA; the DorvaTia goes to
                    // the result screen instead.
                    if (transactionType.isWta() && !isRecoveryShouldBeOffered) {
                        a_2.p(transactionType)?.let { localId ->
                            val reason = enrichedResult.resolveDeclineReason()
                            val statusMessage = owner.stringsProvider.declineMessage(reason)
                            // Sales report their own local session ID; refunds and voids report
                            // the internal session ID.
                            val localSessionId = when (transactionType) {
                                is Sale -> transactionType.saleData.localSessionId()
                                is Refund, is VoidRequest -> transactionType.internalSessionId()
                            }
                            val amount = transactionType.amount()
                            val ticketId = transactionType.ticketId()
                            val token = transactionType.regNumberToken()
                            val outgoingMessage = WtaSocketOutgoingMessage.updateFailedPayment(
                                    sessionId = localId,
                                    status = statusMessage,
                                    amount = amount,
                                    ticketId = ticketId,
                                    localSessionId = localSessionId,
                                    authCode = enrichedResult.authCode,
                                regNumberToken = token,
                                    errorCode = enrichedResult.acquirerErrorCode,
                                    terminalId = enrichedResult.terminalId(),
                                    cardName = enrichedResult.cardType
                            )
                            owner.wtaOutgoingMessageDispatcher.send(outgoingMessage)
                        }
                    }
                    if (transactionType.trxFlow() == TrxFlow.Ecr17) {
                        val sessionManager = owner.receiptPrinter.value
                        // Failed ECR17 sessions close with an empty auth code and error code "05".
                        sessionManager.completeSession(
                            transactionType.internalSessionId(),
                            success = false,
                            amountCents = enrichedResult.amountCents ?: transactionType.ticketId(),
                            authCode = "",
                            errorCode = "05",
                            cardBrand = CardBrandDetector.detect(enrichedResult)
                        )
                    }
                    // Failed refunds and voids always force the result screen; failed sales leave
                    // that to the UI controller.
                    val forceResult = transactionType !is Sale
                    val internalSessionId = transactionType.internalSessionId()
                    // WTA sale data is attached only for WTA requests where recovery is offered;
                    // otherwise it is null.
                    val wtaSaleData =
                        (a_2.s(transactionType) as? DorvaTia)?.takeIf { transactionType.isWta() && isRecoveryShouldBeOffered }
                    val saleData = a_2.s(transactionType)
                    val externalTransactionResult = ExternalTransactionResult(
                        transaction = enrichedResult,
                        internalSessionId = internalSessionId,
                        wtaSaleData = wtaSaleData,
                        saleData = saleData,
                        isRecoveryShouldBeOffered = isRecoveryShouldBeOffered,
                    )
                    owner.uiController.showTransactionResult(externalTransactionResult, forceResult)
                }
            }
        }
    }
}
