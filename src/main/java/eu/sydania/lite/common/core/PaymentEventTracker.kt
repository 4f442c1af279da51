/*
 * Turns payment steps into named analytics events, each sent to AnalyticsLogger as string
 * key/value pairs. sendPaymentInitiated and initiatePayment store the open transaction in
 * pendingTransaction. sendPaymentResult reads that state once and clears it, so a result event
 * goes out only after an initiation and at most once for it. The other methods log one or two
 * events from their own arguments and leave that state alone. Payment events also carry network
 * byte counts and, when the split-order store is active, an order id.
 */
package eu.sydania.lite.common.core

import app.tracking.MixpanelAnalyticsEventHandler
import app.callbacks.AnalyticsEvent
import app.callbacks.AnalyticsLogger
import app.callbacks.TransactionStatus
import app.callbacks.TrxFlow
import formatting.CardNumberFormatter
import app.common.ListUtils
import app.retry.unboxOrFalse
import app.model.TransactionType2
import app.payment.CalculatorTransaction
import app.payment.CatalogPayment
import app.payment.DeeplinkPayment
import app.payment.Ecr17Payment
import app.payment.Refund
import app.payment.ParcelablePaymentRequest
import app.payment.TrxErrorDetails
import app.payment.VoidRequest
import app.payment.DorvaTia
import app.tasks.ErrorDetail
import app.transactions.PendingTransaction
import app.util.StringUtils
import app.util.asDeeplinkPayment
import app.util2.AppUtils
import app.model.PaymentProcessor2
import kotlin.time.Duration
import kotlin.time.DurationUnit
import net.selrelio.builder.HeaderBuilder

/**
 * Subclasses share the mutable pendingTransaction and terminalId. Calls must follow
 * initiation-then-result order for the result event to be logged.
 */
abstract class PaymentEventTracker(
    internal val analytics: AnalyticsLogger,
    internal val mixpanelAnalyticsEventHandler: MixpanelAnalyticsEventHandler,
    internal val splitOrder: SplitOrderStore,
) {
    /**
     * The transaction opened by the latest initiation call, or null when none is open or its
     * result was already logged. A second initiation before a result overwrites it, so the earlier
     * transaction never gets a result event.
     */
    private var pendingTransaction: PendingTransaction? = null
    /**
     * Set from outside this class and read only by sendPaymentResult. It goes into the event only
     * when error details are present, and null is passed on to addHeader unchanged.
     */
    internal var terminalId: String? = null

    internal fun sendPaymentInitiated(
        networkSize: NetworkDataStatus, referenceID: String, transactionID: String, amountCents: Long, internalSessionID: String,
        isExtraAuthentication: Boolean, trxType: TransactionType2, trxFlow: TrxFlow, isShowSuccessScreen: Boolean, trxAcquirerID: String?,
    ) {
        // This is stored before the event is built so that sendPaymentResult can later report this
        // transaction's reference, flow, type, amount and session, none of which it receives
        // itself.
        pendingTransaction = PendingTransaction(referenceID, trxFlow, amountCents, trxType, internalSessionID)

        // addByKey takes AnalyticsEvent keys and addHeader takes literal strings. The built
        // entries are then turned into Pairs with toString keys for the vararg log call.
        val paramsMap = HeaderBuilder().apply {
            addByKey(AnalyticsEvent.ResultScreenShow, isShowSuccessScreen.toString())
            addByKey(AnalyticsEvent.InternalSessionID, internalSessionID)
            // The same flag is sent under two keys, just as flow and processor are below.
            addByKey(AnalyticsEvent.ExtraAuthentication, isExtraAuthentication.toString())
            addByKey(AnalyticsEvent.TrxExtraAuthentication, isExtraAuthentication.toString())
            addByKey(AnalyticsEvent.TrxAcquirerID, trxAcquirerID)
            addByKey(AnalyticsEvent.TrxFlow, trxFlow.value)
            addByKey(AnalyticsEvent.TrxFlowType, trxFlow.value)
            // Lowercasing a lowercase literal leaves it unchanged, so processor and processor name
            // are both "yazara".
            addByKey(AnalyticsEvent.ProcessorName, "yazara".lowercase())
            addByKey(AnalyticsEvent.Processor, "yazara".lowercase())
            addByKey(AnalyticsEvent.TrxType, trxType.analyticsName())
            // This entry point has no discount or tip values, so both are built from null.
            // initiatePayment sends the real values instead.
            addByKey(AnalyticsEvent.TrxDiscountCents, ListUtils.valueOrNull(null))
            addByKey(AnalyticsEvent.TrxAmountCents, ListUtils.valueOrNull(amountCents.toString()))
            addByKey(AnalyticsEvent.TrxReferenceID, referenceID)
            addByKey(AnalyticsEvent.TrxTipsCents, ListUtils.valueOrNull(null))
            addByKey(AnalyticsEvent.TrxID, transactionID)
            // Each byte count is sent both raw and as the string AppUtils.formatSize makes from
            // it.
            networkSize.byteSizeData.also {
                addHeader("network_bytes_out", it.bytesOut.toString())
                addHeader("network_bytes_out_formatted", AppUtils.formatSize(it.bytesOut))
                addHeader("network_bytes_in", it.bytesIn.toString())
                addHeader("network_bytes_in_formatted", AppUtils.formatSize(it.bytesIn))
            }
            // Called last, so order_id follows all other keys when the split-order store is
            // active.
            addSplitOrderId(this)
        }.entries.toMap()
        analytics.log("payment_initiated", *paramsMap.entries.map { Pair(it.key.toString(), it.value) }.toTypedArray())
    }

    /**
     * Every field of the closed transaction comes from pendingTransaction. The arguments add only
     * outcome, card, error, timing and network details, and each of those may be null or absent.
     */
    internal fun sendPaymentResult(
        networkSize: NetworkDataStatus? = null,
        result: TransactionStatus,
        trxErrorDetails: ErrorDetail? = null,
        trxSignatureDurationMillis_: Long? = null,
        preProcessingDuration: Long? = null,
        trxErrorDetails2: TrxErrorDetails? = null,
        isExtraAuthenticationOn: Boolean = false,
        headers: Map<String, String>? = null,
    ) {
        // With no open transaction the call returns silently and logs nothing. For example, a
        // second result call after the first finds the field already null.
        if (pendingTransaction == null) return
        // The non-null assertions rely on the check above. The values are copied into locals
        // because the field is cleared before the event is built.
        val paymentProcessorId = pendingTransaction!!.referenceId
        val trxFlow = pendingTransaction!!.trxFlow
        val trxType = pendingTransaction!!.trxType
        val trxProcessorId = trxErrorDetails?.transactionId
        val amountCents = pendingTransaction!!.amountCents
        val cardType = trxErrorDetails?.cardType
        // This is computed only when card details exist. A missing BIN or masked PAN is replaced
        // by an empty string before CardNumberFormatter.withBin, while no details at all leave
        // cardNumber null.
        val cardNumber = trxErrorDetails?.let { CardNumberFormatter.withBin(it.issuerIdentificationNumber ?: "", trxErrorDetails.maskedPan ?: "") }
        // The masked PAN and the issuer number pass through StringUtils.truncate with limits 4 and
        // 6. Either one being null leaves its value null.
        val cardLast4Digits = trxErrorDetails?.maskedPan?.let { StringUtils.truncate(4, it) }
        val cardBin = trxErrorDetails?.issuerIdentificationNumber?.let { StringUtils.truncate(6, it) }
        val internalSessionID = pendingTransaction!!.internalSessionId
        val acquirerResponseCode = trxErrorDetails2?.acquirerResponseCode
        val errorCode = trxErrorDetails2?.errorCode?.toString()
        // Error texts use a limit of 100, the same one applied to processor_error_message and to
        // the init error messages below.
        val errorMessage = trxErrorDetails2?.errorMessage?.let { StringUtils.truncate(100, it) }

        // Clearing before logging consumes the transaction even if building or logging the event
        // later throws. A retried result call then logs nothing.
        pendingTransaction = null

        val paramsMap = HeaderBuilder().apply {
            addHeader("trx_reference_id", ListUtils.valueOrNull(paymentProcessorId))
            // The status enum name is lowercased, so for example a constant named SUCCESS is
            // logged as "success".
            addHeader("trx_result", result.name.lowercase())
            addHeader("internal_session_id", internalSessionID)
            addHeader("trx_type", trxType.analyticsName())
            addHeader("trx_flow", trxFlow.value)
            addHeader("trx_flow_type", trxFlow.value)
            addHeader("trx_processor_id", ListUtils.valueOrNull(trxProcessorId))
            addHeader("processor_name", "yazara".lowercase())
            addHeader("processor", "yazara".lowercase())
            addHeader("trx_amount_cents", amountCents.toString())
            addHeader("trx_card_type", ListUtils.valueOrNull(cardType?.lowercase()))
            addHeader("trx_card_number", cardNumber)
            addHeader("trx_card_4_last_digits", ListUtils.valueOrNull(cardLast4Digits))
            addHeader("card_bin", ListUtils.valueOrNull(cardBin))
            addHeader("acquirer_error_code", ListUtils.valueOrNull(acquirerResponseCode))
            addHeader("error_code", ListUtils.valueOrNull(errorCode))
            addHeader("error_message", ListUtils.valueOrNull(errorMessage))
            addHeader("processor_error_code", ListUtils.valueOrNull(trxErrorDetails2?.processorErrorCode?.toString()))
            addHeader("processor_error_sub_code", ListUtils.valueOrNull(trxErrorDetails2?.processorErrorSubCode?.toString()))
            addHeader("processor_error_message", ListUtils.valueOrNull(trxErrorDetails2?.processorErrorMessage?.let { StringUtils.truncate(100, it) }))
            addHeader("ya_processingTime", ListUtils.valueOrNull(trxSignatureDurationMillis_?.toString()))
            addHeader("ya_preProcessingTime", ListUtils.valueOrNull(preProcessingDuration?.toString()))
            addHeader("extra_authentication", isExtraAuthenticationOn.toString())
            addHeader("trx_extra_authentication", isExtraAuthenticationOn.toString())
            // The detail map and then the caller's headers are added after the fixed keys. Whether
            // a repeated key replaces an earlier one depends on HeaderBuilder.
            addAllHeaders(trxErrorDetails?.analyticsDetail ?: emptyMap())
            addHeader(
                "is_with_pin",
                ListUtils.valueOrNull(trxErrorDetails?.isWithPin?.toString())
            )
            addAllHeaders(headers ?: emptyMap())

            // The enum is compared with itself, so only the null check decides whether these keys
            // are added. trx_acquirer_id repeats the transactionId already sent as
            // trx_processor_id.
            if (trxErrorDetails != null && PaymentProcessor2.Yazara == PaymentProcessor2.Yazara) {
                addHeader("yazara_terminal_id", terminalId)
                addHeader("trx_acquirer_id", trxErrorDetails.transactionId)
            }

            // Unlike the initiation events, network data is optional here, and no byte keys are
            // added when it is null.
            networkSize?.byteSizeData?.also {
                addHeader("network_bytes_out", it.bytesOut.toString())
                addHeader("network_bytes_out_formatted", AppUtils.formatSize(it.bytesOut))
                addHeader("network_bytes_in", it.bytesIn.toString())
                addHeader("network_bytes_in_formatted", AppUtils.formatSize(it.bytesIn))
            }
            addSplitOrderId(this)

        }.entries.toMap()
        analytics.log("payment_result", *paramsMap.entries.map { Pair(it.key.toString(), it.value) }.toTypedArray())
    }

    /**
     * Logs the same card read twice. The processor-prefixed event holds only success and session,
     * and the generic one adds processor, type and flow.
     */
    internal fun sendCardReadStatus(isSuccess: Boolean, trxType: TransactionType2, trxFlow: TrxFlow, internalSessionId: String) {

        analytics.log(
            "yazara_card_read_status",
            Pair("is_success", isSuccess.toString()),
            Pair("internal_session_id", internalSessionId),
        )

        analytics.log(
            "card_read_status",
            Pair("processor", "yazara"),
            Pair("is_success", isSuccess.toString()),
            Pair("trx_type", trxType.analyticsName()),
            Pair("trx_flow", trxFlow.value),
            Pair("internal_session_id", internalSessionId),
        )
    }

    /**
     * Logs without touching pendingTransaction, so a transaction that timed out stays open until a
     * result call. The reference id is always built from null because none is passed in.
     */
    internal fun sendPaymentTimeout(amountCents: Long, transactionType: TransactionType2, trxFlow: TrxFlow, internalSessionId: String, exception: OperationTimeoutException) {
        analytics.log(
            "payment_timeout",
            Pair("trx_reference_id", ListUtils.valueOrNull(null)),
            Pair("transaction_type", transactionType.analyticsName()),
            Pair("type", exception.operation),
            Pair("trx_amount_cents", amountCents.toString()),
            Pair("trx_type", transactionType.analyticsName()),
            Pair("trx_flow", trxFlow.value),
            Pair("error_message", exception.message),
            Pair("processor", "yazara"),
            Pair("timeout_duration_seconds", exception.getTimeout().toString()),
            Pair("internal_session_id", internalSessionId),
        )
    }

    /**
     * Refund start shares its layout with sendVoidStart; only the event name and request type
     * differ. The session id comes from the request's cancel data and goes through valueOrNull.
     */
    internal fun sendRefundStart(transactionRequest: Refund, networkSize: NetworkDataStatus) {
        analytics.log(
            "yazara_start_refund",
            Pair("transaction_id", transactionRequest.internalTransactionId),
            Pair("network_bytes_out", networkSize.byteSizeData.bytesOut.toString()),
            Pair(
                "network_bytes_out_formatted",
                AppUtils.formatSize(networkSize.byteSizeData.bytesOut)
            ),
            Pair("network_bytes_in", networkSize.byteSizeData.bytesIn.toString()),
            Pair(
                "network_bytes_in_formatted",
                AppUtils.formatSize(networkSize.byteSizeData.bytesIn)
            ),
            Pair("internal_session_id", ListUtils.valueOrNull(transactionRequest.cancelData.internalSessionId))
        )
    }

    /**
     * Amounts and reference go under both camelCase and snake_case keys, and the type is fixed to
     * Charge. Unlike initiatePayment, this opens no pending transaction.
     */
    internal fun sendSaleTransactionStart(
        saleData: ParcelablePaymentRequest,
        networkSize: NetworkDataStatus,
        referenceId: String
    ) {
        analytics.log(
            "sale_transaction_start",
            Pair("processor", "yazara"),
            Pair("totalAmountCents", saleData.totalCents.toString()),
            Pair("trx_amount_cents", saleData.totalCents.toString()),
            Pair("tipCents", saleData.tipCents.toString()),
            Pair("trx_tips_cents", saleData.tipCents.toString()),
            Pair("discountCents", saleData.discountCents.toString()),
            Pair("trx_discount_cents", saleData.discountCents.toString()),
            Pair("trx_reference_id", referenceId),
            Pair("referenceId", referenceId),
            Pair("trx_type", TransactionType2.Charge.analyticsName()),
            Pair("network_bytes_out", networkSize.byteSizeData.bytesOut.toString()),
            Pair(
                "network_bytes_out_formatted",
                AppUtils.formatSize(networkSize.byteSizeData.bytesOut)
            ),
            Pair("network_bytes_in", networkSize.byteSizeData.bytesIn.toString()),
            Pair(
                "network_bytes_in_formatted",
                AppUtils.formatSize(networkSize.byteSizeData.bytesIn)
            ),
            Pair("internal_session_id", saleData.internalSessionId)
        )
    }

    /**
     * Two events for the same moment. Only the generic one carries the processor and the amount.
     */
    internal fun sendUserReadyToPay(amountCents: Long, transactionType: TransactionType2, trxFlow: TrxFlow, internalSessionId: String) {
        analytics.log(
            "yazara_user_ready_to_pay",
            Pair("trx_type", transactionType.analyticsName()),
            Pair("trx_flow", trxFlow.value),
            Pair("internal_session_id", internalSessionId),
        )

        analytics.log(
            "user_ready_to_pay",
            Pair("processor", "yazara"),
            Pair("trx_amount_cents", amountCents.toString()),
            Pair("trx_type", transactionType.analyticsName()),
            Pair("trx_flow", trxFlow.value),
            Pair("internal_session_id", internalSessionId),
        )

    }

    /**
     * Same fields as the refund start event, taken from a void request.
     */
    internal fun sendVoidStart(transactionRequest: VoidRequest, networkSize: NetworkDataStatus) {
        analytics.log(
            "yazara_start_void",
            Pair("transaction_id", transactionRequest.internalTransactionId),
            Pair("network_bytes_out", networkSize.byteSizeData.bytesOut.toString()),
            Pair(
                "network_bytes_out_formatted",
                AppUtils.formatSize(networkSize.byteSizeData.bytesOut)
            ),
            Pair("network_bytes_in", networkSize.byteSizeData.bytesIn.toString()),
            Pair(
                "network_bytes_in_formatted",
                AppUtils.formatSize(networkSize.byteSizeData.bytesIn)
            ),
            Pair("internal_session_id", ListUtils.valueOrNull(transactionRequest.cancelData.internalSessionId))
        )
    }

    /**
     * The durations are sent in whole seconds. Optional codes and messages pass through
     * valueOrNull, so absent values still produce keys.
     */
    internal fun sendCheckPosHealth(
        posOk: Boolean,
        checkPosDuration: Duration,
        amountCents: Long,
        trxType: TransactionType2,
        trxFlow: TrxFlow,
        errorSubType: String? = null,
        networkData: NetworkDataStatus,
        internalSessionId: String,
        errorCode: String?,
        internalErrorCode: String?,
        internalErrorSubCode: String?,
        errorMessage: String?,
    ) {
        // The legacy step event is only sent when no result type is known
        if (errorSubType == null) {
            // toLong(DurationUnit.SECONDS) drops the fraction, so a 2.9 second check logs "2". The
            // pos flag is sent under both posOk and pos_ok.
            analytics.log(
                "yazara_sale_step_checkedPos",
                Pair("posOk", posOk.toString()),
                Pair("pos_ok", posOk.toString()),
                Pair("checkPosDuration", checkPosDuration.toLong(DurationUnit.SECONDS).toString()),
                Pair("internal_session_id", internalSessionId),
            )
        }
        // The generic event is always sent, with errorSubType as its type.
        analytics.log(
            "check_pos_health",
            Pair("pos_ok", posOk.toString()),
            Pair("type", ListUtils.valueOrNull(errorSubType)),
            Pair("check_pos_duration_seconds", checkPosDuration.toLong(DurationUnit.SECONDS).toString()),
            Pair("processor", "yazara"),
            Pair("trx_amount_cents", amountCents.toString()),
            Pair("trx_type", trxType.analyticsName()),
            Pair("trx_flow", trxFlow.value),
            Pair("network_bytes_out", networkData.byteSizeData.bytesOut.toString()),
            Pair(
                "network_bytes_out_formatted",
                AppUtils.formatSize(networkData.byteSizeData.bytesOut)
            ),
            Pair("network_bytes_in", networkData.byteSizeData.bytesIn.toString()),
            Pair(
                "network_bytes_in_formatted",
                AppUtils.formatSize(networkData.byteSizeData.bytesIn)
            ),
            Pair("internal_session_id", internalSessionId),
            Pair("error_code", ListUtils.valueOrNull(errorCode)),
            Pair("internal_error_code", ListUtils.valueOrNull(internalErrorCode)),
            Pair("internal_error_sub_code", ListUtils.valueOrNull(internalErrorSubCode)),
            Pair("error_message", ListUtils.valueOrNull(errorMessage)),
        )
    }

    /**
     * Every call reports a failed processor init. The presence of networkErrorsCount decides which
     * processor-prefixed event goes first, before the shared processor_init_result.
     */
    internal fun sendInitError(
        errorCode: Int,
        internalErrorCode: Int,
        internalErrorSubCode: Int,
        errorMessage: String,
        internalErrorMessage: String,
        isDeveloperOptions: Boolean,
        networkErrorsCount: Int? = null,
        batteryLevel: Int? = null,
    ) {
        // A null count means a general init error, which carries the battery level. A count such
        // as 3 selects yazara_init_network_error with network_errors_count "3" and no battery
        // level.
        if (networkErrorsCount == null) {
            analytics.log(
                "yazara_init_error",
                Pair("error_code", errorCode.toString()),
                Pair("internal_error_code", internalErrorCode.toString()),
                Pair("internal_error_sub_code", internalErrorSubCode.toString()),
                Pair("error_message", StringUtils.truncate(100, errorMessage)),
                Pair("internal_error_message", StringUtils.truncate(100, internalErrorMessage)),
                Pair("developer_options_on", isDeveloperOptions.toString()),
                Pair("battery_level", ListUtils.valueOrNull(batteryLevel?.toString())),
            )
        } else {
            analytics.log(
                "yazara_init_network_error",
                Pair("error_code", errorCode.toString()),
                Pair("internal_error_code", internalErrorCode.toString()),
                Pair("internal_error_sub_code", internalErrorSubCode.toString()),
                Pair("error_message", StringUtils.truncate(100, errorMessage)),
                Pair("internal_error_message", StringUtils.truncate(100, internalErrorMessage)),
                Pair("developer_options_on", isDeveloperOptions.toString()),
                Pair("network_errors_count", networkErrorsCount.toString()),
            )
        }

        // processor_init_result always has is_success "false" and carries both optional fields,
        // each built from null when it is absent.
        val developerOptionsOn = Pair("developer_options_on", isDeveloperOptions.toString())
        analytics.log(
            "processor_init_result",
            Pair("processor", "yazara"),
            Pair("error_code", errorCode.toString()),
            Pair("is_success", false.toString()),
            Pair("internal_error_code", internalErrorCode.toString()),
            Pair("internal_error_sub_code", internalErrorSubCode.toString()),
            Pair("error_message", StringUtils.truncate(100, errorMessage)),
            Pair("internal_error_message", StringUtils.truncate(100, internalErrorMessage)),
            developerOptionsOn,
            Pair("network_errors_count", ListUtils.valueOrNull(networkErrorsCount?.toString())),
            Pair("battery_level", ListUtils.valueOrNull(batteryLevel?.toString())),
        )
    }

    /**
     * The sale variant of sendPaymentInitiated. It takes type (always Charge), flow, amount and
     * session from the request and opens the pending transaction under paymentProcessorId, so the
     * next sendPaymentResult reports this sale.
     */
    internal fun initiatePayment(saleData: ParcelablePaymentRequest, networkSize: NetworkDataStatus, paymentProcessorId: String) {
        val transactionType = TransactionType2.Charge
        val trxFlow: TrxFlow = saleData.getInteractionType()
        val amountCents = saleData.totalCents
        val internalSessionID = saleData.internalSessionId
        pendingTransaction = PendingTransaction(paymentProcessorId, trxFlow, amountCents, transactionType, internalSessionID)

        // Only a deeplink payment can supply the extra-authentication flag. For other request
        // kinds, or a null flag, the null result goes to unboxOrFalse.
        val isExtraAuthenticationOn = saleData.asDeeplinkPayment()?.paymentData?.extraAuthentication.unboxOrFalse()
        val paramsMap = HeaderBuilder().apply {
            // This when has no else, so it compiles only while these branches cover every request
            // subtype. A new subtype therefore needs a branch here, and at present only a deeplink
            // payment can set the result screen to anything but true.
            addByKey(
                AnalyticsEvent.ResultScreenShow,
                when (saleData) {
                    is DeeplinkPayment -> saleData.paymentData.showResult.toString()
                    is CatalogPayment -> true.toString()
                    is Ecr17Payment -> true.toString()
                    is DorvaTia -> true.toString()
                    is CalculatorTransaction -> true.toString()
                }
            )
            addByKey(AnalyticsEvent.InternalSessionID, saleData.internalSessionId)
            addByKey(AnalyticsEvent.ExtraAuthentication, isExtraAuthenticationOn.toString())
            addByKey(AnalyticsEvent.TrxExtraAuthentication, isExtraAuthenticationOn.toString())
            // The flow is read from the request again rather than from the trxFlow local that was
            // stored in the pending transaction.
            addByKey(AnalyticsEvent.TrxFlow, saleData.getInteractionType().value)
            addByKey(AnalyticsEvent.TrxFlowType, saleData.getInteractionType().value)
            addByKey(AnalyticsEvent.ProcessorName, "yazara".lowercase())
            addByKey(AnalyticsEvent.Processor, "yazara".lowercase())
            addByKey(AnalyticsEvent.TrxType, transactionType.analyticsName())
            // Unlike sendPaymentInitiated, this sends the request's real discount and tip values.
            addByKey(AnalyticsEvent.TrxDiscountCents, saleData.discountCents.toString())
            addByKey(AnalyticsEvent.TrxAmountCents, saleData.totalCents.toString())
            addByKey(AnalyticsEvent.TrxReferenceID, paymentProcessorId)
            addByKey(AnalyticsEvent.TrxTipsCents, saleData.tipCents.toString())
            networkSize.byteSizeData.also {
                addHeader("network_bytes_out", it.bytesOut.toString())
                addHeader("network_bytes_out_formatted", AppUtils.formatSize(it.bytesOut))
                addHeader("network_bytes_in", it.bytesIn.toString())
                addHeader("network_bytes_in_formatted", AppUtils.formatSize(it.bytesIn))
            }
            addSplitOrderId(this)
        }.entries.toMap()
        analytics.log("payment_initiated", *paramsMap.entries.map { Pair(it.key.toString(), it.value) }.toTypedArray())
    }

    /**
     * Adds order_id from the split-order store only while isActive() holds. Otherwise the builder
     * is left unchanged and the event has no order key.
     */
    internal fun addSplitOrderId(builder: HeaderBuilder) {
        with(splitOrder) {
            if (isActive()) {
                builder.addHeader("order_id", this.orderId, )
            }
        }
    }
}
