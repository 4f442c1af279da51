/*
 * Turns a finished transaction result into a one-time WorkManager job for
 * SyncTransactionResultWorker. Its fields are flattened into the job's input data under fixed
 * keys, and object- or list-valued fields are encoded as JSON strings. An analytics event is
 * logged, then the job is enqueued as unique work named after the reference id, so scheduling the
 * same reference again replaces the earlier unfinished job. The job waits for a connected network
 * and retries with exponential backoff.
 */
package eu.sydania.lite.common.core

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import eu.sydania.lite.common.domain.InternalTransactionResult
import app.payment.toResultStatus
import app.home.transactions.AnalyticsLogger
import app.util.toParamValue
import java.util.concurrent.TimeUnit
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The context is used only to obtain the WorkManager instance, and homeAnalytics supplies the
 * logger for the scheduling event.
 */
class TransactionSyncScheduler(
    private val context: Context,
    private val homeAnalytics: AnalyticsLogger
) : ResultMarker {
    /**
     * Schedules a WorkManager job that sends the transaction result.
     */
    fun scheduleSync(result: InternalTransactionResult) {
        // Nested values (VAT breakdown, partner data, items, tags) are JSON-encoded only when
        // present, so a null stays null rather than becoming text. WorkManager caps serialized
        // input Data at 10 KB and throws when building anything larger, so long item or tag lists
        // count against that limit. Backoff is exponential from a one-minute base: each time the
        // worker asks for a retry, the wait doubles, about 1, 2, 4 and then 8 minutes, up to
        // WorkManager's maximum.
        val workRequest =
            OneTimeWorkRequestBuilder<SyncTransactionResultWorker>()
                .setInputData(
                    workDataOf(
                        "reference_id_key" to result.referenceId,
                        "business_id_key" to result.businessId,
                        "user_id_key" to result.userId,
                        "flow_key" to result.flow,
                        "status_key" to result.tran_status,
                        "possible_duplicate_key" to result.possible_duplicate,
                        "response_code_key" to result.responseCode,
                        "authorization_code_key" to result.authCode,
                        "partner_reference_id_key" to result.partnerReferenceId,
                        "acquirer_transaction_id_key" to result.acquirerId,
                        "processor_transaction_id_key" to result.processorId,
                        "processor_name_key" to result.processor,
                        "acquirer_name_key" to result.acquirerName,
                        "internal_session_id_key" to result.internalSessionId,
                        "transaction_type_key" to result.transactionType,
                        "transaction_subtype_key" to result.transactionSubtype,
                        "card_number_key" to result.cardNumber,
                        "card_type_key" to result.cardType,
                        "amount_key" to result.amountCents,
                        "total_vat_key" to result.totalVat,
                        "vat_breakdown_key" to result.vatBreakdown?.let { Json.encodeToString(it) },
                        "tip_key" to result.tipsCents,
                        "discount_key" to result.discountCents,
                        "device_local_time_key" to result.deviceLocalTime,
                        "description_key" to result.description,
                        "original_transaction_id_key" to result.originalTransactionId,
                        "payment_session_id_key" to result.paymentSessionId,
                        "partner_data_key" to result.partnerData?.let { Json.encodeToString(it) },
                        "order_id_key" to result.orderId,
                        "order_total_amount_key" to result.orderTotalAmount,
                        "items_key" to result.items?.let { Json.encodeToString(it) },
                        "tags_key" to result.tags?.let { Json.encodeToString(it) },
                    )
                )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
                .build()

        // Logged before enqueueing, so the event records the attempt to schedule rather than a
        // successful send. Nullable fields go through toParamValue so each key always carries a
        // string value.
        homeAnalytics.analytics.logEvent(
            "transaction_result_sync_scheduled",
            "trx_reference_id" to result.referenceId,
            "processor" to result.processor,
            "trx_type" to result.transactionType,
            "trx_flow" to result.flow,
            "trx_result" to result.toResultStatus().name.lowercase(),
            "trx_amount_cents" to result.amountCents?.toString().toParamValue(),
            "internal_session_id" to result.internalSessionId,
            "responseCode" to result.responseCode,
            "trx_auth_code" to result.authCode.toParamValue(),
            "trx_acquirer_id" to result.acquirerId.toParamValue(),
            "trx_processor_id" to result.processorId.toParamValue(),
            "acquirer_name" to result.acquirerName.toParamValue(),
            "trx_card_number" to result.cardNumber.toParamValue(),
            "trx_card_type" to result.cardType,
            "trx_tips_cents" to result.tipsCents?.toString().toParamValue(),
            "trx_discount_cents" to result.discountCents?.toString().toParamValue(),
            "device_local_time" to result.deviceLocalTime
        )

        // REPLACE cancels any unfinished job with the same name and enqueues this one, so only the
        // newest result for a reference id stays pending; the analytics event above is logged
        // either way.
        WorkManager.getInstance(context).enqueueUniqueWork("send_transaction_result_${result.referenceId}", ExistingWorkPolicy.REPLACE, workRequest)
    }
}
