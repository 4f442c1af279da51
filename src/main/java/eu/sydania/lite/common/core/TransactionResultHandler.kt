/*
 * Turns a finished transaction record into the follow-up actions for the request that started it.
 * process resolves the record through the owner and publishes it. It then splits on success or
 * failure, and on how the request arrived. Deeplink requests are answered through the transaction
 * processor. Other requests may notify the WTA socket or close an ECR17 receipt session, and
 * always end at the navigator. Every collaborator is reached through the owner
 * TransactionEventHandler.
 */
package eu.sydania.lite.common.core

import android.support.v4.media.a_2
import app.callbacks.TrxFlow
import mapping.toDeeplinkPaymentOrNull
import app.ecr.CardBrandDetector
import app.format.formatCents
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
import checks.AppLogger
import deeplink.orEmpty
import deeplink.processTransaction
import domain.cancelDataOrNull
import domain.saleDataOrNull
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage

/**
 * Holds one record and the request it answers; process reads both and keeps no other state.
 */
class TransactionResultHandler(
    private val owner: TransactionEventHandler,
    private val result: TransactionRecord,
    private val transactionType: TransactionRequest
) {
    suspend fun process() {
        // The partner reference is resolved first, so every branch below, including the published
        // result, sees it.
        val enrichedResult = owner.sendWithResolvedName(result)

        when (enrichedResult) {
            is SuccessfulTransaction -> {
                // Success is published before the dismiss or reset and before any delivery below.
                owner.publishResult(transactionType, enrichedResult)

                // Refunds and voids dismiss the gateway transaction by its internal ID; sales drop
                // the navigator's saved request instead.
                when (transactionType) {
                    is Sale -> owner.appNavigator.reset()
                    is Refund -> owner.paymentGateway.dismissTransaction(transactionType.internalTransactionId)
                    is VoidRequest -> owner.paymentGateway.dismissTransaction(transactionType.internalTransactionId)
                }

                // Deeplink requests are answered to the calling app via the transaction processor.
                // They skip the WTA, ECR17 and navigator steps in the else branch.
                if (transactionType.isDeeplink()) {
                    val result = SuccessTransaction(enrichedResult)
                    val deeplinkData = TransactionEventHandler.toPaymentResult(transactionType)
                    // Carries the deeplink request data and uses the request's externalId as the
                    // session id, next to the enriched record.
                    val externalTransactionResult = ExternalTransactionResult(enrichedResult, deeplinkRequestData = deeplinkData, internalSessionId = transactionType.externalId())
                    when (transactionType) {
                        is Sale -> (transactionType.saleData as? DeeplinkPayment)?.let {
                            // handleSale gets both the SuccessTransaction wrapper and the external
                            // result.
                            owner.transactionProcessor.handleSale(it, result, externalTransactionResult)
                        }
                        is Refund, is VoidRequest -> transactionType.cancelDataOrNull()?.let { saleData ->
                            (saleData as? DeeplinkCancelData)?.let {
                                // The result is shown only if the request asked for it and the app
                                // is in the foreground at this moment. For example, showResult
                                // true while backgrounded becomes false. Cancel data that is not
                                // DeeplinkCancelData is skipped.
                                DeeplinkCancelData.withShowResult(
                                    it, it.showResult && owner.appLifecycleProvider.state.value == AppLifecycleState.OnForeground
                                )
                            }?.let {
                                owner.transactionProcessor.cancelTransaction(it, result, externalTransactionResult)
                            }
                        }
                    }
                } else {
                    if (transactionType.isWta()) {
                        // Nothing is sent when a_2.p(transactionType) is null; otherwise that
                        // value becomes the message id.
                        a_2.p(transactionType)?.let { localId ->
                            val outgoingMessage = when (transactionType) {
                                is Sale -> WtaSocketOutgoingMessage.updateSuccessfulSalePayment(
                                    localId,
                                    enrichedResult.processorTransactionId,
                                    transactionType.transactionReferenceId.orEmpty(),
                                    enrichedResult.amountCents,
                                    enrichedResult.tipCents,
                                    transactionType.externalId(),
                                    enrichedResult.possibleDuplicate,
                                    enrichedResult.authCode,
                                    enrichedResult.acquirerErrorCode,
                                    enrichedResult.paymentProvider?.name,
                                    enrichedResult.cardType,
                                )
                                // A refund or void answers its web request by the cancel's id and key.
                                is Refund, is VoidRequest -> WtaSocketOutgoingMessage.success(
                                    id = localId,
                                    pan = enrichedResult.processorTransactionId,
                                    formattedAmount = formatCents(enrichedResult.amountCents, withCurrency = true),
                                    type = transactionType.transactionType(),
                                    transactionId = transactionType.cancelId(),
                                    autoRespTimestamp = transactionType.cancelDataOrNull()!!.autoRespTimestamp(),
                                    terminalId = enrichedResult.acquirerTransactionId,
                                    pCode = enrichedResult.processor.name.ifEmpty { null },
                                    authCode = enrichedResult.authCode,
                                    refNum = enrichedResult.referenceId,
                                )
                            }
                            // Sent only for WTA requests; the ECR17 and navigator steps still run
                            // afterwards.
                            owner.wtaOutgoingMessageDispatcher.send(outgoingMessage)
                        }
                    }
                    // ECR17 sessions are closed as successful with error code "00" and the referenceId.
                    if (transactionType.flowType() == TrxFlow.Ecr17) {
                        owner.receiptPrinter.completeSession(
                            transactionType.externalId(),
                            approved = true,
                            amountCents = enrichedResult.amountCents,
                            authCode = enrichedResult.authCode,
                            resultCode = "00",
                            card = CardBrandDetector.detect(enrichedResult),
                            dt = enrichedResult.referenceId.orEmpty(),
                        )
                    }
                    // Non-deeplink success carries saleData but no deeplink request data.
                    val externalTransactionResult = ExternalTransactionResult(enrichedResult, internalSessionId = transactionType.externalId(), saleData = transactionType.saleDataOrNull())
                    // A successful non-deeplink result always forces the result screen, unlike
                    // failed sales below.
                    owner.navigator.processTransaction(externalTransactionResult, true)
                }
            }

            is FailedTransaction2 -> {
                // Failures are published before the recovery decision, so listeners see them even
                // when recovery is offered.
                owner.publishResult(transactionType, enrichedResult)
                val tipSettings = owner.userDetailsProvider.getCurrentUserDetails().tipSettings
                val softDeclineCodes = owner.remoteConfigHelper.getConfig().softDeclineResponseCodes
                // Logs these settings for diagnosis; the recovery decision itself comes from
                // preferences below.
                AppLogger.logWarning(
                    "tipsettings forceShowResultScreen: ${tipSettings.forceShowResultScreen} " +
                            "softDeclineCodes: ${softDeclineCodes}"
                )
                // When recovery is offered, the terminal is not marked idle and the WTA failure
                // message is withheld. A WTA sale's DorvaTia is then passed to the navigator.
                val isRecoveryShouldBeOffered = owner.preferences.shouldOfferRecovery(enrichedResult)
                // True only when recovery is offered and the user's tip settings force the result
                // screen. Only deeplink sales receive it.
                val showResultForSoftDeclined =
                    isRecoveryShouldBeOffered && owner.preferences.userStore.getCurrentUserDetails().tipSettings.forceShowResultScreen

                if (!isRecoveryShouldBeOffered) owner.terminalController.markIdle()

                if (transactionType.isDeeplink()) {
                    // Unlike on the success path, the failed deeplink result also carries saleData
                    // and the recovery flag.
                    val deeplinkRequestData = TransactionEventHandler.toPaymentResult(transactionType)
                    val failedTransaction = FailedTransaction(enrichedResult)
                    val externalTransactionResult = ExternalTransactionResult(
                        transaction = enrichedResult,
                        deeplinkRequestData = deeplinkRequestData,
                        internalSessionId = transactionType.externalId(),
                        saleData = transactionType.saleDataOrNull(),
                        isRecoveryShouldBeOffered = isRecoveryShouldBeOffered,
                    )
                    when (transactionType) {
                        is Sale -> transactionType.saleData.toDeeplinkPaymentOrNull()?.let {
                            owner.transactionProcessor.handleSale(it, failedTransaction, externalTransactionResult, externalPaymentScreen = showResultForSoftDeclined)
                        }
                        is Refund, is VoidRequest -> transactionType.cancelDataOrNull()?.let { saleData ->
                            (saleData as? DeeplinkCancelData)?.let {
                                // Same foreground rule as on the success path.
                                DeeplinkCancelData.withShowResult(
                                    it, it.showResult && owner.appLifecycleProvider.state.value == AppLifecycleState.OnForeground
                                )
                            }?.let {
                                owner.transactionProcessor.cancelTransaction(it, failedTransaction, externalTransactionResult)
                            }
                        }
                    }
                } else {
                    // While recovery is offered, no failure is sent to WTA; the DorvaTia goes to
                    // the result screen instead.
                    if (transactionType.isWta() && !isRecoveryShouldBeOffered) {
                        a_2.p(transactionType)?.let { localId ->
                            val reason = enrichedResult.resolveDeclineReason()
                            val statusMessage = owner.stringsProvider.declineMessage(reason)
                            val outgoingMessage = WtaSocketOutgoingMessage.updateFailedPayment(
                                localId, statusMessage, transactionType.transactionType(), transactionType.amountCents, transactionType.externalId(),
                            )
                            owner.wtaOutgoingMessageDispatcher.send(outgoingMessage)
                        }
                    }
                    if (transactionType.flowType() == TrxFlow.Ecr17) {
                        // Closed as declined with result code 05 and an empty auth code. The
                        // amount falls back to the request's when the result has none: a null
                        // result amount with 1500 requested reports 1500.
                        owner.receiptPrinter.completeSession(
                            transactionType.externalId(),
                            approved = false,
                            amountCents = enrichedResult.amountCents ?: transactionType.amountCents,
                            authCode = "",
                            resultCode = "05",
                            card = CardBrandDetector.detect(enrichedResult)
                        )
                    }
                    // Failed refunds and voids always force the result screen; failed sales leave
                    // that to the navigator.
                    val forceResult = transactionType !is Sale
                    val internalSessionId = transactionType.externalId()
                    val wtaSaleData =
                        (transactionType.saleDataOrNull() as? DorvaTia)?.takeIf { transactionType.isWta() && isRecoveryShouldBeOffered }
                    val saleData = transactionType.saleDataOrNull()
                    // Same fields as the deeplink failure result, without deeplink data and with
                    // wtaSaleData added.
                    val externalTransactionResult = ExternalTransactionResult(
                        transaction = enrichedResult,
                        internalSessionId = internalSessionId,
                        wtaSaleData = wtaSaleData,
                        saleData = saleData,
                        isRecoveryShouldBeOffered = isRecoveryShouldBeOffered,
                    )
                    owner.navigator.processTransaction(externalTransactionResult, forceResult)
                }
            }
        }
    }
}

/** The id of the transaction that a refund or void cancels. */
private fun TransactionRequest.cancelId(): String = when (this) {
    is Refund -> internalTransactionId
    is VoidRequest -> internalTransactionId
    is Sale -> ""
}
