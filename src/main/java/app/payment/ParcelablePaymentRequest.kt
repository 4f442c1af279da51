package app.payment

import android.os.Parcelable
import app.callbacks.TrxFlow
import textformat.IllegalBranchException

/**
 * Parcelable payment request.
 * Possible item cases:
 * - DeeplinkPayment
 * - CalculatorTransaction
 * - DorvaTia
 * - CatalogPayment
 * - Ecr17Payment
 */
sealed class ParcelablePaymentRequest : Parcelable {
    /**
     * Payment request. The concrete case decides the interaction flow.
     */
    abstract fun withSelectedTags(selectedTags: ArrayList<TransactionTagItem>): ParcelablePaymentRequest

    open val description: String?
        get() = null

    open val isOnlinePayment: Boolean
        get() = false

    abstract val discountCents: Long

    abstract val internalSessionId: String

    open val subtitle: String?
        get() = null

    open val amount: Long?
        get() = null

    abstract val tipCents: Long

    abstract val totalCents: Long

    abstract fun withTipCents(tipCents: Long): ParcelablePaymentRequest

    abstract val selectedTags: List<TransactionTagItem>

    open val deeplinkData: String?
        get() = null

    open val disableTip: Boolean
        get() = false

    open val paymentReference: String?
        get() = null

    open val orderName: String?
        get() = null

    open val orderCode: String?
        get() = null

    open val isPinRequired: Boolean
        get() = false

    open fun formatPaymentInfo(): String? = null

    /** The amount without the tip, in cents (the VAT summary's base). */
    fun totalAmount(): Long = totalCents - tipCents

    fun tipsAmount(): Long = tipCents

    /** The part of the amount that carries no VAT (cart deposits); a payment without cart lines has none. */
    fun excludedAmount(): Long = 0L

    /** The part of the amount that takes no tip: the same deposits (the tip screen's percentages apply to the rest). */
    val nonTippableAmount: Long get() = excludedAmount()

    /** The retrieval reference number, STAN, summary line and card type that a sale hands to its synced result
     * (TransactionEventHandler); no payment kind of this app carries them yet, so they are null. */
    open val rrn: Long?
        get() = null

    open val systemTraceAuditNumber: Long?
        get() = null

    open val summaryText: String?
        get() = null

    open val cardType: String?
        get() = null

    /** The customer and notification data of a proactive receipt request (CommonUtils.toProactiveRequest) and the
     * payment's currency (TransactionResultViewModel reads a web-to-app payment's): no payment kind of this app carries
     * them yet, so they are null. */
    open val customerId: String? get() = null
    open val customerLanguage: String? get() = null
    open val currency: String? get() = null
    open val customerName: String? get() = null
    open val printedPaymentId: String? get() = null
    open val xApiKey: String? get() = null
    open val url: String? get() = null

    /** The id that the card kernel's events are logged under (internal_session_id). */
    fun externalId(): String = internalSessionId

    /**
     * CalculatorTransaction and CatalogPayment both map to Direct. A subclass outside the five
     * listed throws IllegalBranchException.
     */
    fun getInteractionType(): TrxFlow {
        val flow: TrxFlow
        if (this is DeeplinkPayment) {
            flow = TrxFlow.AppToApp
        } else if (this is CalculatorTransaction) {
            flow = TrxFlow.Direct
        } else if (this is DorvaTia) {
            flow = TrxFlow.WebToApp
        } else if (this is CatalogPayment) {
            flow = TrxFlow.Direct
        } else {
            if (this !is Ecr17Payment) {
                throw IllegalBranchException(0)
            }
            flow = TrxFlow.Ecr17
        }
        return flow
    }

    /**
     * Parses the deeplink data "key:value|key:value" into a map, skipping entries without a value.
     */
    fun parseExtras(): LinkedHashMap<String, String>? {
        val m: LinkedHashMap<String, String>?
        // No deeplink data gives null, not an empty map.
        val extras = deeplinkData
        if (extras != null) {
            val parts = extras.split("|")
            val arrayList = ArrayList<List<String>>(parts.size)
            for (part in parts) {
                // Each "key:value" entry is split on ':', e.g. "a:1|b|c:2:3" gives [a,1], [b],
                // [c,2,3].
                arrayList.add(part.split(":"))
            }
            val list = ArrayList<List<String>>()
            for (element in arrayList) {
                // Entries with no value, like "b", are dropped.
                if (element.size > 1) {
                    list.add(element)
                }
            }
            // The capacity never goes below 16.
            val destination = LinkedHashMap<String, String>(maxOf(list.size, 16))
            for (pair in list) {
                // Only the first two pieces are used, so "c:2:3" stores c→2. A repeated key
                // overwrites the earlier value and keeps its first position.
                destination[pair[0]] = pair[1]
            }
            m = destination
        } else {
            m = null
        }
        return m
    }
}
