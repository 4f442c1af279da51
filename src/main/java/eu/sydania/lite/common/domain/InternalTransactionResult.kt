package eu.sydania.lite.common.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The result of one card transaction as the app reports it to the backend
 * (transactions/reportPaymentResult); fields as buildTransactionResult fills them.
 */
@Serializable
data class InternalTransactionResult(
    val businessId: String,
    val userId: String,
    val appTransactionId: String?,
    val tran_num: String?,
    val tran_status: String,
    val possible_duplicate: Boolean,
    val tran_type: String?,
    val pan: String?,
    val cardholder_name: String?,
    val tranValue: String?,
    val acquirer_name: String?,
    val acquirer_nii: String?,
    val additional_acquirer_tranid: String?,
    val appt_utc: String?,
    val appt_op_name: String?,
    val appt_user_name: String?,
    val appt_session_id: String?,
    val appt_device_id: String?,
    val tran_currcode: String?,
    val location: String?,
    val latitude: Long?,
    val longitude: Long?,
    val mode: String?,
    val food_app_parameter: String?,
    val abur_response: String?,
    @Serializable(with = LooseMapSerializer::class) val ruby_qr: LinkedHashMap<*, *>,
    @Serializable(with = LooseListSerializer::class) val ruby_benefits: List<*>,
    @Serializable(with = LooseArrayListSerializer::class) val hdfc_cvm_response: ArrayList<*>,
    @Serializable(with = LooseArrayListSerializer::class) val hdfc_saf_response: ArrayList<*>,
    val offlineAmout: Double,
    val originalInvoice: String?,
    val offlineDuration: Long?,
    // What the transaction-result sync and its analytics event read (SyncTransactionResultWorker).
    val referenceId: String? = null,
    val processor: String? = null,
    val transactionType: String? = null,
    val flow: String? = null,
    val amountCents: Long? = null,
    val internalSessionId: String? = null,
    val responseCode: String? = null,
    val authCode: String? = null,
    val acquirerId: String? = null,
    val processorId: String? = null,
    val acquirerName: String? = null,
    val cardNumber: String? = null,
    val cardType: String? = null,
    val tipsCents: Long? = null,
    val discountCents: Long? = null,
    val deviceLocalTime: String? = null,
    // The rest of what the sync worker hands over (WorkerInputGetter's argument list).
    val partnerReferenceId: String? = null,
    val transactionSubtype: String? = null,
    val paymentSessionId: String? = null,
    val description: String? = null,
    val originalTransactionId: String? = null,
    val partnerData: Map<String, String>? = null,
    val vatBreakdown: List<VatHolder>? = null,
    val totalVat: Double? = null,
    val orderId: String? = null,
    val orderTotalAmount: Long? = null,
    val items: List<ReceiptItem>? = null,
    val tags: List<ReceiptTag>? = null,
)

/** The loosely typed maps and lists of a transaction result (strings, numbers, booleans, nested maps and lists) as the JSON they hold. */
abstract class LooseJsonSerializer<T>(private val read: (JsonElement) -> T) : KSerializer<T> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: T) = (encoder as JsonEncoder).encodeJsonElement(toJson(value))

    override fun deserialize(decoder: Decoder): T = read((decoder as JsonDecoder).decodeJsonElement())

    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        is Iterable<*> -> JsonArray(value.map(::toJson))
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        else -> JsonPrimitive(value.toString())
    }
}

internal fun fromJson(element: JsonElement): Any? = when (element) {
    is JsonObject -> LinkedHashMap(element.mapValues { fromJson(it.value) })
    is JsonArray -> ArrayList(element.map(::fromJson))
    is JsonNull -> null
    is JsonPrimitive -> if (element.isString) element.content else element.content.toBooleanStrictOrNull() ?: element.content.toDoubleOrNull()
}

object LooseMapSerializer : LooseJsonSerializer<LinkedHashMap<*, *>>({ fromJson(it) as? LinkedHashMap<*, *> ?: LinkedHashMap<String, Any?>() })

object LooseListSerializer : LooseJsonSerializer<List<*>>({ fromJson(it) as? List<*> ?: emptyList<Any?>() })

object LooseArrayListSerializer : LooseJsonSerializer<ArrayList<*>>({ fromJson(it) as? ArrayList<*> ?: ArrayList<Any?>() })
