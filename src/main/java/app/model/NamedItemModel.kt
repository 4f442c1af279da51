/*
 * Represents a Transaction with only an amount, an optional originalTransactionId and the common
 * metadata, reporting zero discount and zero tip. The local time is derived once from the UTC
 * string at construction. Parcel support is hand-written: writeToParcel fixes the field order, and
 * CREATOR reads the values back in that order and passes them positionally to the constructor.
 * Both methods must therefore match each other and the constructor's parameter order. The parcel
 * layout is not the one PaymentTransaction uses, because processor comes before transactionType
 * here and the payment-only fields are absent, so a parcel from one class cannot be read as the
 * other.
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
 * All values are fixed at construction; originalTransactionId and transactionTimeUTC are public,
 * while the rest are reached only through the Transaction overrides.
 */
class NamedItemModel(
    private val amount: Long,
    private val id: String,
    private val externalId: String?,
    private val acquirerTransactionId: String?,
    private val paymentProvider: ErrorInfo,
    private val processor: PaymentProcessor2,
    private val transactionType: TransactionType2,
    val originalTransactionId: String?,
    val transactionTimeUTC: String,
    private val tags: List<TransactionTagHolder>,
    private val transactionSubtype: TransactionSubtype?,
    private val longitude: String?,
    private val latitude: String?,
    private val cardNumber: String?,
    private val authorizationCode: String?,
    private val partnerReferenceId: String?,
    private val isNotSynced: Boolean,
    private val isFailed: Boolean,
    private val transactionChannel: PaymentChannel,
) : Transaction() {
    override fun getAmount(): Long = amount
    /**
     * Discount is always 0 here, whatever the amount.
     */
    override fun getDiscountCents(): Long = 0

    /**
     * Tip is always 0 as well, so the amount carries the whole value.
     */
    override fun getTipCents(): Long = 0
    override fun getId(): String = id
    override fun getExternalId(): String? = externalId
    override fun getAcquirerTransactionId(): String? = acquirerTransactionId
    override fun getPaymentProvider(): ErrorInfo = paymentProvider
    override fun getTransactionType(): TransactionType2 = transactionType
    override fun getProcessor(): PaymentProcessor2 = processor
    override fun getTags(): List<TransactionTagHolder> = tags
    override fun getTransactionSubtype(): TransactionSubtype? = transactionSubtype

    /**
     * Parsed in the initializer, so a transactionTimeUTC that Instant.parse rejects fails
     * construction, including construction from a parcel.
     */
    private val transactionTimeLocal: LocalDateTime = Instant.parse(transactionTimeUTC)
        .toLocalDateTime(tz)

    override fun getTransactionTimeLocal(): LocalDateTime = transactionTimeLocal

    override fun getCardNumber(): String? = cardNumber

    override fun getPartnerReferenceId(): String? = partnerReferenceId
    override fun getAuthorizationCode(): String? = authorizationCode
    override fun getLatitude(): String? = latitude
    override fun getLongitude(): String? = longitude
    override fun isNotSynced(): Boolean = isNotSynced
    override fun isFailed(): Boolean = isFailed
    override fun getTransactionChannel(): PaymentChannel = transactionChannel

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<NamedItemModel> = object : Parcelable.Creator<NamedItemModel> {
            // Arguments are positional, so the read order must match both the constructor's
            // parameter order and writeToParcel; the !! reads fail if id, an enum name or
            // transactionTimeUTC is null.
            override fun createFromParcel(parcel: Parcel): NamedItemModel =
                NamedItemModel(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    ErrorInfo.valueOf(parcel.readString()!!),
                    PaymentProcessor2.valueOf(parcel.readString()!!),
                    TransactionType2.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString()!!,
                    List(parcel.readInt()) {
                        // Tags are read as a count followed by that many items through the tag
                        // CREATOR, mirroring the direct writes below.
                        TransactionTagHolder.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) null else TransactionSubtype.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    PaymentChannel.valueOf(parcel.readString()!!),
                )

            // Returns a null-filled array of the requested size for the Creator contract.
            override fun newArray(size: Int): Array<NamedItemModel?> = arrayOfNulls(size)
        }
    }

    /**
     * The order of these writes is the parcel layout that createFromParcel reads back
     * positionally.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeLong(amount)
        parcel.writeString(id)
        parcel.writeString(externalId)
        parcel.writeString(acquirerTransactionId)
        parcel.writeString(paymentProvider.name)
        // processor is written before transactionType, following this constructor's order, unlike
        // the PaymentTransaction layout.
        parcel.writeString(processor.name)
        parcel.writeString(transactionType.name)
        // writeString accepts null, so the nullable originalTransactionId needs no presence
        // marker.
        parcel.writeString(originalTransactionId)
        parcel.writeString(transactionTimeUTC)
        parcel.writeInt(tags.size)
        tags.forEach { it.writeToParcel(parcel, flags) }
        // The subtype is written as a 0 marker when it is absent, or as 1 followed by the enum
        // name.
        if (transactionSubtype == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(transactionSubtype.name)
        }
        parcel.writeString(longitude)
        parcel.writeString(latitude)
        parcel.writeString(cardNumber)
        parcel.writeString(authorizationCode)
        parcel.writeString(partnerReferenceId)
        // Booleans are written as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (isNotSynced) 1 else 0)
        parcel.writeInt(if (isFailed) 1 else 0)
        parcel.writeString(transactionChannel.name)
    }

    /**
     * Compares all 19 constructor values in order through List equality, with each element using
     * its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is NamedItemModel) {
            return listOf(
                amount,
                id,
                externalId,
                acquirerTransactionId,
                paymentProvider,
                processor,
                transactionType,
                originalTransactionId,
                transactionTimeUTC,
                tags,
                transactionSubtype,
                longitude,
                latitude,
                cardNumber,
                authorizationCode,
                partnerReferenceId,
                isNotSynced,
                isFailed,
                transactionChannel,
            ) == listOf(
                other.amount,
                other.id,
                other.externalId,
                other.acquirerTransactionId,
                other.paymentProvider,
                other.processor,
                other.transactionType,
                other.originalTransactionId,
                other.transactionTimeUTC,
                other.tags,
                other.transactionSubtype,
                other.longitude,
                other.latitude,
                other.cardNumber,
                other.authorizationCode,
                other.partnerReferenceId,
                other.isNotSynced,
                other.isFailed,
                other.transactionChannel,
            )
        }
        // Any other type, including other Transaction classes, never compares equal.
        return false
    }

    /**
     * Folds the same fields that equals uses with the factor 31, and a null contributes 0, so
     * equal objects hash alike.
     */
    override fun hashCode(): Int =
        listOf(
            amount,
            id,
            externalId,
            acquirerTransactionId,
            paymentProvider,
            processor,
            transactionType,
            originalTransactionId,
            transactionTimeUTC,
            tags,
            transactionSubtype,
            longitude,
            latitude,
            cardNumber,
            authorizationCode,
            partnerReferenceId,
            isNotSynced,
            isFailed,
            transactionChannel,
        ).fold(0) { result, value -> 31 * result + (value?.hashCode() ?: 0) }

    /**
     * The label reads "RefundOrVoid" rather than the class name, and every constructor field is
     * printed.
     */
    override fun toString(): String =
        "RefundOrVoid(amount=$amount, id=$id, externalId=$externalId, acquirerTransactionId=$acquirerTransactionId" +
            ", paymentProvider=$paymentProvider, processor=$processor, transactionType=$transactionType" +
            ", originalTransactionId=$originalTransactionId, transactionTimeUTC=$transactionTimeUTC, tags=$tags" +
            ", transactionSubtype=$transactionSubtype, longitude=$longitude, latitude=$latitude" +
            ", cardNumber=$cardNumber, authorizationCode=$authorizationCode, partnerReferenceId=$partnerReferenceId" +
            ", isNotSynced=$isNotSynced, isFailed=$isFailed, transactionChannel=$transactionChannel)"
}
