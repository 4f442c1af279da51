/*
 * Represents a payment as a Transaction whose values are all fixed at construction, adding cart
 * items, refunds, payout details and device data to the common transaction fields. The local
 * transaction time and the refund flags are derived once from the constructor values and never
 * change afterwards. Parcel support is hand-written: writeToParcel emits the fields in a fixed
 * order and CREATOR reads them back in exactly that order, so the two must always be edited
 * together. equals, hashCode and toString each list the same constructor fields by hand, so a new
 * field has to be added to all of them as well as to both parcel methods.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.realtime.TransactionSubtype
import eu.sydania.lite.common.core.tz
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDateTime

/**
 * Every constructor value is a val, so an instance never changes after it is built; private fields
 * are exposed only through the Transaction overrides below.
 */
class PaymentTransaction(
    private val amount: Long,
    private val discountCents: Long,
    private val tipCents: Long,
    private val id: String,
    private val externalId: String?,
    private val acquirerTransactionId: String?,
    private val paymentProvider: ErrorInfo,
    private val transactionType: TransactionType2,
    private val processor: PaymentProcessor2,
    val payoutDetails: ParcelableSettings,
    private val tags: List<TransactionTagHolder>,
    val items: List<TransactionCartItem>,
    val note: String?,
    val refundedAmount: Long,
    val refunds: List<RefundDetails>,
    val transactionDevice: TransactionDevice?,
    val transactionTimeUTC: String,
    private val longitude: String?,
    private val latitude: String?,
    private val cardNumber: String?,
    private val partnerReferenceId: String?,
    private val transactionSubtype: TransactionSubtype?,
    private val authorizationCode: String?,
    val tempUniqueId: String?,
    val isAutoVoided: Boolean,
    val isAwaitingFinalStatus: Boolean,
    private val isNotSynced: Boolean,
    private val isFailed: Boolean,
    private val transactionChannel: PaymentChannel,
) : Transaction() {
    /**
     * These overrides return the stored constructor values unchanged, with no conversion or
     * defaulting.
     */
    override fun getAmount(): Long = amount
    override fun getDiscountCents(): Long = discountCents
    override fun getTipCents(): Long = tipCents
    override fun getId(): String = id
    override fun getExternalId(): String? = externalId
    override fun getAcquirerTransactionId(): String? = acquirerTransactionId
    override fun getPaymentProvider(): ErrorInfo = paymentProvider
    override fun getTransactionType(): TransactionType2 = transactionType
    override fun getProcessor(): PaymentProcessor2 = processor
    override fun getTags(): List<TransactionTagHolder> = tags
    override fun getTransactionSubtype(): TransactionSubtype? = transactionSubtype

    /**
     * Computed eagerly in the initializer, so a transactionTimeUTC string that Instant.parse
     * cannot read fails construction, including construction from a parcel; the UTC instant is
     * converted with the shared tz zone.
     */
    private val transactionTimeLocal: LocalDateTime =
        Instant.parse(transactionTimeUTC)
            .toLocalDateTime(tz)

    /**
     * True only on exact equality: amount 1000 with refundedAmount 1000 gives true, while
     * refundedAmount 400 gives false.
     */
    val isFullyRefunded: Boolean = amount == refundedAmount

    /**
     * Looks only at the first refund in the list; an empty list makes firstOrNull return null,
     * which never equals Void, so the result is false.
     */
    val isVoided: Boolean = refunds.firstOrNull()?.type == RefundType.Void

    override fun getTransactionTimeLocal(): LocalDateTime = transactionTimeLocal

    override fun getCardNumber(): String? = cardNumber
    override fun getPartnerReferenceId(): String? = partnerReferenceId
    override fun getAuthorizationCode(): String? = authorizationCode
    override fun getLatitude(): String? = latitude
    override fun getLongitude(): String? = longitude
    override fun isNotSynced(): Boolean = isNotSynced
    override fun isFailed(): Boolean = isFailed
    override fun getTransactionChannel(): PaymentChannel = transactionChannel

    // Sum of the cart items, or the amount without tip and before discount when there are none
    fun getSubtotal(): Long =
        if (items.isNotEmpty()) items.sumOf { it.total } else amount - tipCents + discountCents

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<PaymentTransaction> =
            object : Parcelable.Creator<PaymentTransaction> {
                // Reads fields in the exact order writeToParcel writes them; the !! reads fail on
                // a null id, enum name, payoutDetails or transactionTimeUTC, and valueOf throws if
                // an enum name is not a constant of its enum.
                override fun createFromParcel(parcel: Parcel): PaymentTransaction =
                    PaymentTransaction(
                        amount = parcel.readLong(),
                        discountCents = parcel.readLong(),
                        tipCents = parcel.readLong(),
                        id = parcel.readString()!!,
                        externalId = parcel.readString(),
                        acquirerTransactionId = parcel.readString(),
                        paymentProvider = ErrorInfo.valueOf(parcel.readString()!!),
                        transactionType = TransactionType2.valueOf(parcel.readString()!!),
                        processor = PaymentProcessor2.valueOf(parcel.readString()!!),
                        payoutDetails = parcel.readParcelable(ParcelableSettings::class.java.classLoader)!!,
                        tags =
                            List(parcel.readInt()) {
                                // Each list is read as an Int count followed by that many items,
                                // built through the item's CREATOR directly, with no class name
                                // prefix, which mirrors the direct writeToParcel calls on the
                                // write side.
                                TransactionTagHolder.CREATOR.createFromParcel(parcel)
                            },
                        items =
                            List(parcel.readInt()) {
                                TransactionCartItem.CREATOR.createFromParcel(parcel)
                            },
                        note = parcel.readString(),
                        refundedAmount = parcel.readLong(),
                        refunds =
                            List(parcel.readInt()) {
                                RefundDetails.CREATOR.createFromParcel(parcel)
                            },
                        transactionDevice =
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                TransactionDevice.CREATOR.createFromParcel(parcel)
                            },
                        transactionTimeUTC = parcel.readString()!!,
                        longitude = parcel.readString(),
                        latitude = parcel.readString(),
                        cardNumber = parcel.readString(),
                        partnerReferenceId = parcel.readString(),
                        transactionSubtype =
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                // The subtype travels as its enum name after a non-zero presence
                                // marker.
                                TransactionSubtype.valueOf(parcel.readString()!!)
                            },
                        authorizationCode = parcel.readString(),
                        tempUniqueId = parcel.readString(),
                        isAutoVoided = parcel.readInt() != 0,
                        isAwaitingFinalStatus = parcel.readInt() != 0,
                        isNotSynced = parcel.readInt() != 0,
                        isFailed = parcel.readInt() != 0,
                        transactionChannel = PaymentChannel.valueOf(parcel.readString()!!),
                    )

                // Returns an array of nulls of the requested size, as the Creator contract
                // requires.
                override fun newArray(size: Int): Array<PaymentTransaction?> = arrayOfNulls(size)
            }
    }

    /**
     * The write order here defines the parcel layout that createFromParcel depends on; inserting,
     * removing or reordering a write shifts every later read.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeLong(amount)
        parcel.writeLong(discountCents)
        parcel.writeLong(tipCents)
        parcel.writeString(id)
        parcel.writeString(externalId)
        parcel.writeString(acquirerTransactionId)
        // Enums are stored by name, so renaming a constant breaks reading parcels written with the
        // old name.
        parcel.writeString(paymentProvider.name)
        parcel.writeString(transactionType.name)
        parcel.writeString(processor.name)
        // writeParcelable stores the class name before the contents, which is why the read side
        // passes a class loader to readParcelable.
        parcel.writeParcelable(payoutDetails, flags)
        // The size is written before the elements so the reader knows how many items to rebuild.
        parcel.writeInt(tags.size)
        tags.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(note)
        parcel.writeLong(refundedAmount)
        parcel.writeInt(refunds.size)
        refunds.forEach { it.writeToParcel(parcel, flags) }
        // A 0 or 1 presence marker precedes the optional device because writeToParcel cannot be
        // called on a null value.
        transactionDevice.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(transactionTimeUTC)
        parcel.writeString(longitude)
        parcel.writeString(latitude)
        parcel.writeString(cardNumber)
        parcel.writeString(partnerReferenceId)
        // Same presence-marker scheme as the device: 0 alone for null, or 1 followed by the enum
        // name.
        transactionSubtype.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        parcel.writeString(authorizationCode)
        parcel.writeString(tempUniqueId)
        // Booleans are written as 1 or 0; the reader treats any non-zero Int as true.
        parcel.writeInt(if (isAutoVoided) 1 else 0)
        parcel.writeInt(if (isAwaitingFinalStatus) 1 else 0)
        parcel.writeInt(if (isNotSynced) 1 else 0)
        parcel.writeInt(if (isFailed) 1 else 0)
        parcel.writeString(transactionChannel.name)
    }

    /**
     * Compares all 29 constructor values position by position through List equality, so each
     * element uses its own equals; the derived fields follow from these and are not compared
     * separately.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PaymentTransaction) {
            return listOf(
                amount,
                discountCents,
                tipCents,
                id,
                externalId,
                acquirerTransactionId,
                paymentProvider,
                transactionType,
                processor,
                payoutDetails,
                tags,
                items,
                note,
                refundedAmount,
                refunds,
                transactionDevice,
                transactionTimeUTC,
                longitude,
                latitude,
                cardNumber,
                partnerReferenceId,
                transactionSubtype,
                authorizationCode,
                tempUniqueId,
                isAutoVoided,
                isAwaitingFinalStatus,
                isNotSynced,
                isFailed,
                transactionChannel,
            ) == listOf(
                other.amount,
                other.discountCents,
                other.tipCents,
                other.id,
                other.externalId,
                other.acquirerTransactionId,
                other.paymentProvider,
                other.transactionType,
                other.processor,
                other.payoutDetails,
                other.tags,
                other.items,
                other.note,
                other.refundedAmount,
                other.refunds,
                other.transactionDevice,
                other.transactionTimeUTC,
                other.longitude,
                other.latitude,
                other.cardNumber,
                other.partnerReferenceId,
                other.transactionSubtype,
                other.authorizationCode,
                other.tempUniqueId,
                other.isAutoVoided,
                other.isAwaitingFinalStatus,
                other.isNotSynced,
                other.isFailed,
                other.transactionChannel,
            )
        }
        // Any other type, including other Transaction classes, is never equal to a
        // PaymentTransaction.
        return false
    }

    /**
     * Folds the same fields that equals compares, so equal objects get equal hashes; a null field
     * adds 0. For example, amount 5 and discountCents 0 give 31*0+5 = 5, then 31*5+0 = 155 before
     * the third field.
     */
    override fun hashCode(): Int =
        listOf(
            amount,
            discountCents,
            tipCents,
            id,
            externalId,
            acquirerTransactionId,
            paymentProvider,
            transactionType,
            processor,
            payoutDetails,
            tags,
            items,
            note,
            refundedAmount,
            refunds,
            transactionDevice,
            transactionTimeUTC,
            longitude,
            latitude,
            cardNumber,
            partnerReferenceId,
            transactionSubtype,
            authorizationCode,
            tempUniqueId,
            isAutoVoided,
            isAwaitingFinalStatus,
            isNotSynced,
            isFailed,
            transactionChannel,
        ).fold(0) { result, value -> 31 * result + (value?.hashCode() ?: 0) }

    /**
     * The label reads "Payment" rather than the class name; every constructor field is printed,
     * and the derived values are left out.
     */
    override fun toString(): String =
        "Payment(amount=$amount, discountCents=$discountCents, tipCents=$tipCents, id=$id, externalId=$externalId" +
            ", acquirerTransactionId=$acquirerTransactionId, paymentProvider=$paymentProvider" +
            ", transactionType=$transactionType, processor=$processor, payoutDetails=$payoutDetails, tags=$tags" +
            ", items=$items, note=$note, refundedAmount=$refundedAmount, refunds=$refunds" +
            ", transactionDevice=$transactionDevice, transactionTimeUTC=$transactionTimeUTC, longitude=$longitude" +
            ", latitude=$latitude, cardNumber=$cardNumber, partnerReferenceId=$partnerReferenceId" +
            ", transactionSubtype=$transactionSubtype, authorizationCode=$authorizationCode" +
            ", tempUniqueId=$tempUniqueId, isAutoVoided=$isAutoVoided, isAwaitingFinalStatus=$isAwaitingFinalStatus" +
            ", isNotSynced=$isNotSynced, isFailed=$isFailed, transactionChannel=$transactionChannel)"
}
