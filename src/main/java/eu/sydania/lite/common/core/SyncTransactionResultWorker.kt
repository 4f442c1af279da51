/*
 * Rebuilds a transaction result from WorkManager input data and reports it in the background,
 * retrying on failure. Each input field is read lazily in one of three ways: direct string reads,
 * inputValue for any stored value turned into text, and workInputData for fields of a JSON object
 * stored under the simple class name PaymentRequestData. doWork passes the assembled
 * InternalTransactionResult and the attempt count to syncService. A failed result and a thrown
 * exception both go to onSyncFailure. Once the retry budget is spent, that method asks
 * firestoreSyncer to check the sync, logs an analytics event with the outcome and transaction
 * details, and ends the work as failed.
 */
package eu.sydania.lite.common.core

import android.util.Log
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.home.transactions.AnalyticsLogger
import checks.AppLogger
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import eu.sydania.lite.common.domain.InternalTransactionResult
import eu.sydania.lite.common.domain.ReceiptItem
import eu.sydania.lite.common.domain.ReceiptTag
import eu.sydania.lite.common.domain.VatHolder
import kotlinx.serialization.json.Json
import app.callbacks.AnalyticsEvent
import app.analytics.logEvent
import kotlin.reflect.KProperty1
import app.payment.toResultStatus
import app.util.toParamValue
import app.model.ErrorInfo
import eu.sydania.lite.common.core.PaymentResultReporter

/**
 * A WorkManager worker that synchronizes a transaction result in the background.
 *
 * It reports the transaction result using `syncService` and asks WorkManager to retry on failure.
 */
class SyncTransactionResultWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val syncService by context.lazyInject<PaymentResultReporter>()
    private val firestoreSyncer by context.lazyInject<FeatureFlags>()
    private val analytics by context.lazyInject<AnalyticsLogger>()

    /**
     * Unique reference id of the transaction
     */
    internal val referenceId: String by lazy {
        // The !! makes the first access throw when the key is missing. doWork reads referenceId in
        // its opening log, outside its try block, so that exception leaves doWork directly.
        inputData.getString("reference_id_key")!!
    }

    /**
     * Comes from the JSON under the key "PaymentRequestData", not from a plain key. It is null
     * when that JSON or the field is absent or unreadable.
     */
    private val transactionId: String? by workInputData(PaymentRequestData::transactionId)

    /**
     *  Unique ID of current merchant
     */
    private val merchantId: String? by workInputData(PaymentRequestData::merchantId)

    /**
     * Card identifier
     */
    private val cardToken: String? by workInputData(PaymentRequestData::cardToken)

    val currencyCode: String? by workInputData(PaymentRequestData::currencyCode)
    /**
     * inputValue turns whatever type was stored into text, so a stored Long 1250 arrives as "1250"
     * and toLongOrNull in transactionResult gives 1250L. A non-numeric value becomes null there
     * rather than throwing.
     */
    private val amountCents: String? by inputValue("amount_key")
    private val processorId: String? by inputValue("processor_transaction_id_key")
    private val acquirerId: String? by inputValue("acquirer_transaction_id_key")
    private val acquirerName: String? by inputValue("acquirer_name_key")
    private val sessionId: String? by inputValue("internal_session_id_key")
    private val deviceTime: String? by inputValue("device_local_time_key")
    private val authCode: String? by inputValue("authorization_code_key")
    private val cardNumber: String? by inputValue("card_number_key")

    /**
     * Falls back to the name of ErrorInfo.Unknown when no card type was written, so toCardType in
     * transactionResult always receives a non-null string.
     */
    private val cardType: String by lazy {
        val typeString = inputData.getString("card_type_key")

        typeString ?: ErrorInfo.Unknown.name
    }

    /**
     * A missing tip defaults to "0", so transactionResult gets 0L rather than null. A stored 150
     * becomes "150" and then 150L.
     */
    private val tipsCents: String by lazy {
        inputData.keyValueMap["tip_key"]?.toString() ?: "0"
    }

    private val discountCents: String by lazy {
        inputData.keyValueMap["discount_key"]?.toString() ?: "0"
    }

    private val trxFlow: String? by inputValue("flow_key")

    private val trxType: String? by inputValue("transaction_type_key")

    private val trxResult: String? by inputValue("status_key")

    /**
     * Reads the same key as referenceId, but without the non-null assertion.
     */
    private val trxReference: String? by inputValue("reference_id_key")

    private val trxCurrency: String? = null // TransactionSyncScheduler writes no such key

    private val trxProcessor: String? by inputValue("processor_name_key")

    private val trxDeviceId: String? = null // TransactionSyncScheduler writes no such key

    private val trxMerchantName: String? = null // TransactionSyncScheduler writes no such key

    /**
     * Reads the same "status_key" as trxResult. This one supplies tran_status, where an absent
     * status becomes an empty string.
     */
    private val trxStatus: String? by inputValue("status_key")

    private val trxCreatedAt: String? = null // TransactionSyncScheduler writes no such key

    private val trxUpdatedAt: String? = null // TransactionSyncScheduler writes no such key

    private val trxAttempt: String? = null // TransactionSyncScheduler writes no such key

    private val trxRetryCount: String? = null // TransactionSyncScheduler writes no such key

    private val trxSyncState: String? = null // TransactionSyncScheduler writes no such key

    private val trxSyncTime: String? = null // TransactionSyncScheduler writes no such key

    private val trxSyncError: String? = null // TransactionSyncScheduler writes no such key

    /**
     * Built on first access and cached after success. If the initializer throws, a later access
     * runs it again. A missing "business_id_key" skips the let, so error() throws
     * IllegalStateException naming the reference and transaction ids. Decoding partner data, VAT
     * breakdown, items or tags can also throw, and the casts expect a Double for total VAT and a
     * Long for the order total.
     */
    private val transactionResult: InternalTransactionResult by lazy {
        inputData.getString("business_id_key")?.let { businessId ->
            InternalTransactionResult(
                businessId = businessId,
                userId = inputData.getString("user_id_key").orEmpty(),
                appTransactionId = null, tran_num = null,
                tran_status = trxStatus.orEmpty(),
                possible_duplicate = inputData.getBoolean("possible_duplicate_key", false),
                tran_type = null, pan = null, cardholder_name = null, tranValue = null, acquirer_name = null, acquirer_nii = null,
                additional_acquirer_tranid = null, appt_utc = null, appt_op_name = null, appt_user_name = null, appt_session_id = null,
                appt_device_id = null, tran_currcode = null, location = null, latitude = null, longitude = null, mode = null,
                food_app_parameter = null, abur_response = null, ruby_qr = LinkedHashMap<String, Any?>(), ruby_benefits = emptyList<Any?>(),
                hdfc_cvm_response = ArrayList<Any?>(), hdfc_saf_response = ArrayList<Any?>(), offlineAmout = 0.0, originalInvoice = null,
                offlineDuration = null,
                acquirerId = acquirerId,
                amountCents = amountCents?.toLongOrNull(),
                authCode = authCode,
                processorId = processorId,
                acquirerName = acquirerName,
                cardNumber = cardNumber,
                internalSessionId = sessionId,
                deviceLocalTime = deviceTime,
                cardType = cardType.toCardType().name,
                processor = trxProcessor,
                tipsCents = tipsCents.toLongOrNull(),
                discountCents = discountCents.toLongOrNull(),
                referenceId = referenceId,
                flow = trxFlow,
                transactionType = trxType,
                responseCode = inputData.getString("response_code_key"),
                partnerReferenceId = inputData.getString("partner_reference_id_key"),
                transactionSubtype = inputData.getString("transaction_subtype_key"),
                paymentSessionId = inputData.getString("payment_session_id_key"),
                description = inputData.getString("description_key"),
                originalTransactionId = inputData.getString("original_transaction_id_key"),
                partnerData = inputData.getString("partner_data_key")?.let { Json.decodeFromString<Map<String, String>>(it) },
                vatBreakdown = inputData.getString("vat_breakdown_key")?.let { Json.decodeFromString<List<VatHolder>>(it) },
                totalVat = inputData.keyValueMap["total_vat_key"] as Double?,
                orderId = inputData.getString("order_id_key"),
                orderTotalAmount = inputData.keyValueMap["order_total_amount_key"] as Long?,
                items = inputData.getString("items_key")?.let { Json.decodeFromString<List<ReceiptItem>>(it) },
                tags = inputData.getString("tags_key")?.let { Json.decodeFromString<List<ReceiptTag>>(it) },
            )
        } ?: error("Sync worker terminated. SYNC INPUT DATA IS NULL. referenceId: $referenceId, transactionId: $transactionId")
    }

    override suspend fun doWork(): Result {
        // runAttemptCount is 0 on the first run, so the first run logs "retry #1".
        AppLogger.log(TAG, Log.DEBUG, "Transaction result sync has been started (retry #${runAttemptCount + 1}). referenceId: $referenceId. Worker id: $id", null)

        // A failed Result from reportResult and any Exception thrown, including one from building
        // transactionResult, both go through onSyncFailure, so the same retry policy applies to
        // each.
        return try {
            syncService.reportResult(transactionResult, runAttemptCount)
                .fold(
                    onSuccess = {
                        AppLogger.log(TAG, Log.DEBUG, "Transaction result sync has been finished successfully. referenceId: $it. Worker id: $id", null)
                        Result.success()
                    },
                    onFailure = {
                        onSyncFailure(it)
                    }
                )
        } catch (exception: Exception) {
            onSyncFailure(exception)
        }
    }

    /**
     * Called when the work fails. It retries the work while fewer than 5 attempts were made,
     * then checks the sync state, logs analytics and fails.
     */
    private suspend fun onSyncFailure(exception: Throwable): Result {
        // runAttemptCount counts earlier runs. Runs with counts 0 through 4 return retry, and the
        // sixth run (count 5) takes the else branch and ends the work.
        if (runAttemptCount < 5) {
            AppLogger.logLazy(TAG, { "Transaction Result Synchronization has been failed. referenceId: $referenceId, retry: ${runAttemptCount + 1}, error: $exception" }, 1)
            return Result.retry()
        } else {
            try {
                // Touching transactionResult first means a build failure ends the work with a
                // plain failure before checkSync and the analytics event, both of which need the
                // built object.
                transactionResult
            } catch (e: Exception) {
                AppLogger.log(TAG, 1, "Transaction result could not be built. referenceId: $referenceId, error: $e", null)
                return Result.failure()
            }
            // The returned value is used only as text in the analytics event's "result" parameter.
            val result = firestoreSyncer.checkSync(transactionResult)

            val event = AnalyticsEvent.DuplicateTransactionWarningRefundClicked
            // Sends one event named transaction_data_sync_with_firestore. The amounts, tips,
            // discount, auth code, acquirer and processor ids, acquirer name and card number pass
            // through toParamValue. Processor, type, flow, session, response code, card type and
            // device time are sent as they are.
            logEvent(
                analytics.tracker,
                "transaction_data_sync_with_firestore",
                "result" to result.toString(),
                "trx_reference_id" to transactionResult.referenceId,
                "processor" to transactionResult.processor,
                "trx_type" to transactionResult.transactionType,
                "trx_flow" to transactionResult.flow,
                "trx_result" to transactionResult.toResultStatus().name.lowercase(),
                "trx_amount_cents" to transactionResult.amountCents?.toString().toParamValue(),
                "internal_session_id" to transactionResult.internalSessionId,
                "responseCode" to transactionResult.responseCode,
                "trx_auth_code" to transactionResult.authCode.toParamValue(),
                "trx_acquirer_id" to transactionResult.acquirerId.toParamValue(),
                "trx_processor_id" to transactionResult.processorId.toParamValue(),
                "acquirer_name" to transactionResult.acquirerName.toParamValue(),
                "trx_card_number" to transactionResult.cardNumber.toParamValue(),
                "trx_card_type" to transactionResult.cardType,
                "trx_tips_cents" to transactionResult.tipsCents?.toString().toParamValue(),
                "trx_discount_cents" to transactionResult.discountCents?.toString().toParamValue(),
                "device_local_time" to transactionResult.deviceLocalTime
            )

            // This branch returns failure whatever checkSync reported.
            return Result.failure()
        }
    }

    /**
     * Declared inline with a reified T so that T::class is usable at run time. The returned Lazy
     * defers parsing until the delegated property is first read, and each property parses the JSON
     * again on its own.
     */
    private inline fun <reified T> workInputData(prop: KProperty1<T, Any?>): Lazy<String?> = lazy {
        // The JSON is looked up under the simple class name of T, so all four PaymentRequestData
        // fields read from the same input entry.
        val json = inputData.getString(T::class.java.simpleName) ?: run {
            AppLogger.log(TAG, Log.DEBUG, "InputData not found. KClass: ${T::class.simpleName}, prop: ${prop.name}", null)
            return@lazy null
        }

        // Malformed JSON, a value that is not an object, or a missing field each yield null with a
        // debug log instead of an exception, so the worker carries on without that field.
        val jsonElement: JsonElement = try {
            json.asJsonElement()
        } catch (e: JsonSyntaxException) {
            AppLogger.log(TAG, Log.DEBUG, "Invalid JSON input data. KClass: ${T::class.simpleName}, prop: ${prop.name}, json: ${json.summarySafe()}", null)
            return@lazy null
        }

        val jsonObject = try {
            jsonElement.asJsonObject
        } catch (e: IllegalStateException) {
            AppLogger.log(TAG, Log.DEBUG, "var prop jsonElement.jsonObject. prop: ${prop.name}, key: ${T::class.simpleName}, json: ${json.summarySafe()}", null)
            return@lazy null
        }

        // get returns null for an absent member. asString renders a JSON number such as 42 as
        // "42".
        jsonObject.get(prop.name)?.asString
    }
    
    /** The value that TransactionSyncScheduler wrote under [key], as text (numbers too); null when absent. */
    private fun inputValue(key: String): Lazy<String?> = lazy { inputData.keyValueMap[key]?.toString() }

    /**
     * TAG is shared by every log call in the worker, including those made from the delegate
     * helpers.
     */
    private companion object {
        private const val TAG = "SyncTransactionWorker"
    }
}
