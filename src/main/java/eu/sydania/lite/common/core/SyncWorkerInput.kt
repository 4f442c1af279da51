package eu.sydania.lite.common.core

import app.model.ErrorInfo
import com.google.gson.JsonElement
import com.google.gson.JsonParser

/**
 * The payment fields that SyncTransactionResultWorker reads from its input: each is a JSON object stored under
 * the class's simple name, read by property name (the worker's workInputData).
 */
data class PaymentRequestData(
    val referenceId: String?,
    val transactionId: String?,
    val merchantId: String?,
    val cardToken: String?,
    val currencyCode: String?,
    val amountCents: String?,
    val processorId: String?,
    val sessionId: String?,
    val deviceTime: String?,
    val authCode: String?,
    val cardNumber: String?,
    val cardType: String?,
    val tipsCents: String?,
    val discountCents: String?,
)

/** The acquirer fields of the worker's input, stored like [PaymentRequestData]. */
data class AquirerBasicInfo(val acquirerId: String?, val acquirerName: String?)

/** The input key whose presence tells the worker that a whole result was handed to it. */
const val SyncTransactionWorkName = "sync_transaction_work"

/** The text as a JSON tree; throws JsonSyntaxException when it is not JSON. */
internal fun String.asJsonElement(): JsonElement = JsonParser.parseString(this)

/** The text cut for a log line: at most 100 characters, then its full length. */
internal fun String.summarySafe(): String = if (length <= 100) this else take(100) + "... (" + length + " chars)"

/** The card scheme named by the text, in any case; Unknown for any other text. */
internal fun String.toCardType(): ErrorInfo = ErrorInfo.entries.firstOrNull { it.name.equals(this, ignoreCase = true) } ?: ErrorInfo.Unknown
