/*
 * Rebuilds objects from an Android Parcel, with the layout chosen by the integer kind fixed when
 * the creator is constructed, and newArray returns an array whose element type matches that same
 * kind. Kinds 0 to 5 use a header-and-field loop through ParcelReader: the header yields an end
 * position, each field int selects a field id, unknown ids are skipped, and the header is then
 * closed. All other kinds read values positionally, with enums stored as names and some nullable
 * values preceded by an int presence flag. Some kinds reuse others: 14 and 26 embed deeplink data
 * read through its CREATOR, 15 reads the kind 26 layout, and 27 reads the kind 17 layout.
 */
package app.parcel

import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import app.callbacks.TrxFlow
import app.model.ErrorInfo
import app.model.PaymentProcessor2
import app.model.CalculatedLine
import kotlinx.parcelize.parcelableCreator
import app.payment.AuthType
import app.payment.CancelWithReference
import app.payment.CalculatorTransaction
import app.payment.CatalogPayment
import app.payment.DateWrapper
import app.payment.DeclineReason
import app.payment.DeeplinkAbortData
import app.payment.DeeplinkCancelData
import app.payment.DeeplinkLastResultRequestData
import app.payment.DeeplinkPaymentData
import app.payment.DirectCancelData
import app.payment.Ecr17PaymentData
import app.payment.FailedTransaction2
import app.payment.InternalReferenceId
import app.payment.PriorityLevel
import app.payment.ParcelablePaymentRequest
import app.payment.Refund
import app.payment.Sale
import app.payment.SaleRequest
import app.payment.SourceKind
import app.payment.StatusKind
import app.payment.SuccessfulTransaction
import app.payment.TransactionKind
import app.payment.TransactionTagItem
import app.payment.VoidRequest
import app.payment.DorvaTia
import app.payment.DorvaTiaData
import app.payment.DeeplinkPayment
import app.payment.Ecr17Payment
import app.safeparcel.ParcelReader
import com.google.android.gms.common.data.DataHolder
import eu.sydania.lite.common.domain.FreeTextTransactionTag
import eu.sydania.lite.common.domain.SelectionTransactionTag
import eu.sydania.lite.common.domain.SelectionTransactionTagOption

/**
 * Parcel creator for several kinds of Parcelable components, selected by [kind]:
 *
 *     0 == TokenData
 *     1 == ByteBlobData
 *     2 == BlobBundle
 *     3 == SingleText
 *     4 == IntFlagPair
 *     5 == ParcelPayload
 *     6 == StatusKind
 *     7 == AuthType
 *     8 == DateWrapper
 *     9 == DeeplinkAbortData
 *     10 == DeeplinkCancelData
 *     11 == DeeplinkLastResultRequestData
 *     12 == DeeplinkPaymentData
 *     13 == PriorityLevel
 *     14 == CancelWithReference
 *     15 == SaleRequest
 *     16 == DirectCancelData
 *     17 == Ecr17PaymentData
 *     18 == FailedTransaction2
 *     19 == SuccessfulTransaction
 *     20 == FreeTextTransactionTag
 *     21 == Refund
 *     22 == Sale
 *     23 == VoidRequest
 *     24 == CalculatorTransaction
 *     25 == CatalogPayment
 *     26 == DeeplinkPayment
 *     27 == Ecr17Payment
 *     28 == DorvaTia
 *     else == SelectionTransactionTag
 */
class ParcelCreator<T>(@JvmField val kind: Int) : Parcelable.Creator<T> {

    /**
     * Kotlin evaluates constructor arguments left to right, so each branch consumes the parcel in
     * exactly the order its arguments are listed; any change to argument order changes the wire
     * layout and must match the writer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T {
        // The result is cast to T without a check, so a creator whose T does not match its kind
        // fails only where the caller uses the value; any kind outside 0 to 28, including negative
        // ones, is read as a SelectionTransactionTag.
        return when (kind) {
            0 -> parseTokenData(source)
            1 -> parseByteBlobData(source)
            2 -> parseBlobBundle(source)
            3 -> parseSingleText(source)
            4 -> parseIntFlagPair(source)
            5 -> parsePayload(source)
            // Enum names go through valueOf, so a null string throws NullPointerException at the
            // non-null assertion, and an unknown name throws IllegalArgumentException.
            6 -> StatusKind.valueOf(source.readString()!!)
            7 -> AuthType.valueOf(source.readString()!!)
            // Each optional int is a flag int followed by the value only when the flag is nonzero;
            // for example, the ints 1, 5, 0, 1, 7 give DateWrapper(5, null, 7), because the zero
            // flag causes no value read.
            8 -> DateWrapper(
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
            )

            // Two nullable strings, then a boolean stored as an int where any nonzero value means
            // true.
            9 -> DeeplinkAbortData(source.readString(), source.readString(), source.readInt() != 0)

            // Strings here may be null, but the TrxFlow name is required; a missing name fails the
            // whole record.
            10 -> DeeplinkCancelData(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                source.readInt() != 0,
                TrxFlow.valueOf(source.readString()!!),
                source.readInt() != 0,
                source.readInt() != 0,
            )

            // The SourceKind name must be present and valid; the trailing int is a boolean.
            11 -> DeeplinkLastResultRequestData(
                source.readString(),
                source.readString(),
                source.readString(),
                SourceKind.valueOf(source.readString()!!),
                source.readInt() != 0,
            )

            12 -> DeeplinkPaymentData(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readInt() != 0,
            )

            13 -> PriorityLevel.valueOf(source.readString()!!)
            // The nested DeeplinkCancelData consumes its own fields first through its CREATOR, and
            // only then is the trailing string read.
            14 -> CancelWithReference(
                DeeplinkCancelData.CREATOR.createFromParcel(source),
                source.readString(),
            )

            // SaleRequest carries no fields of its own: its bytes are exactly a kind 26
            // DeeplinkPayment, read through a fresh creator for that kind.
            15 -> SaleRequest(ParcelCreator<DeeplinkPayment>(26).createFromParcel(source))
            // This layout starts with a long rather than a string, unlike the other cancel data.
            16 -> DirectCancelData(
                source.readLong(),
                source.readInt() != 0,
                TrxFlow.valueOf(source.readString()!!),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
            )

            17 -> {
                // The flag is written second and passed second.
                val first = source.readString()
                // Reading into locals before the constructor call fixes the read order, and the
                // non-null assertions run only after all four values are consumed, so a null
                // string fails after the whole record has been read.
                val flag = source.readInt() != 0
                val second = source.readString()
                val third = source.readString()
                Ecr17PaymentData(
                    first!!,
                    flag,
                    second!!,
                    third!!,
                )
            }

            // Flag-guarded values read their payload only when the flag is nonzero; for example, a
            // zero flag before the TrxFlow slot means no string is read there and the next read is
            // the flag for the optional long.
            18 -> FailedTransaction2(
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else ErrorInfo.valueOf(source.readString()!!),
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                TransactionKind.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else TrxFlow.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readString(),
                source.readParcelable(FailedTransaction2::class.java.classLoader),
                PaymentProcessor2.valueOf(source.readString()!!),
                source.readString()!!,
                if (source.readInt() != 0) DeclineReason.valueOf(source.readString()!!) else null,
            )

            19 -> {
                // The receipt items come first as a count followed by that many parcelables; a
                // negative count makes the ArrayList constructor throw IllegalArgumentException.
                val size = source.readInt()
                val receiptItems = ArrayList<Parcelable>(size)
                for (i in 0 until size) {
                    // readParcelable takes the class to build from the parcel itself, using this
                    // class's loader to resolve it.
                    receiptItems.add(source.readParcelable(SuccessfulTransaction::class.java.classLoader))
                }
                SuccessfulTransaction(
                    receiptItems,
                    source.readLong(),
                    source.readLong(),
                    source.readInt() != 0,
                    source.readString()!!,
                    if (source.readInt() == 0) null else ErrorInfo.valueOf(source.readString()!!),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    TransactionKind.valueOf(source.readString()!!),
                    TrxFlow.valueOf(source.readString()!!),
                    source.readLong(),
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    source.readString(),
                    source.readParcelable(SuccessfulTransaction::class.java.classLoader),
                    PaymentProcessor2.valueOf(source.readString()!!),
                    source.readString()!!,
                )
            }

            // Both fields are nullable strings with no presence flags.
            20 -> FreeTextTransactionTag(
                source.readString(),
                source.readString(),
            )

            // The two embedded parcelables are read with readParcelable, which reads the class
            // name from the parcel, interleaved with the plain fields in argument order.
            21 -> Refund(
                source.readString()!!,
                source.readParcelable(Refund::class.java.classLoader),
                source.readLong(),
                source.readString()!!,
                source.readParcelable(Refund::class.java.classLoader),
                source.readLong(),
                source.readLong(),
                source.readString(),
            )

            // The first field is written with its class name and read with readParcelable, while
            // InternalReferenceId is read directly through its CREATOR with no class name, so the
            // writer must use the matching write form for each.
            22 -> Sale(
                source.readParcelable(Sale::class.java.classLoader),
                InternalReferenceId.CREATOR.createFromParcel(source),
                source.readLong(),
            )

            23 -> VoidRequest(
                source.readString()!!,
                source.readParcelable(VoidRequest::class.java.classLoader),
                source.readString()!!,
                source.readLong(),
                source.readParcelable(VoidRequest::class.java.classLoader),
                source.readLong(),
                source.readString(),
            )

            24 -> {
                // The amount and register id are read into locals so they are consumed before the
                // tag list that follows them in the parcel.
                val amountToBePaidCents = source.readLong()
                val cashRegisterId = source.readString()
                val size = source.readInt()
                val appliedTags = ArrayList<TransactionTagItem>(size)
                for (i in 0 until size) {
                    // Tags are built directly by the parcelize creator, so there is no per-item
                    // class name; each item's bytes must be exactly what that creator expects.
                    appliedTags.add(parcelableCreator<TransactionTagItem>().createFromParcel(source))
                }
                CalculatorTransaction(
                    amountToBePaidCents,
                    cashRegisterId!!,
                    appliedTags,
                    source.readLong(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readLong(),
                    source.readInt() != 0,
                )
            }

            25 -> {
                // The register id is read before the item count; a null id fails at the assertion
                // in the constructor call, after the rest of the record has been read.
                val cashRegisterId = source.readString()
                val size = source.readInt()
                val receiptItems = ArrayList<CalculatedLine>(size)
                for (i in 0 until size) {
                    // Receipt items use readParcelable, so each one carries its own class name,
                    // unlike the tag list later in this record, which goes through readTypedList.
                    receiptItems.add(source.readParcelable(CatalogPayment::class.java.classLoader))
                }
                CatalogPayment(
                    cashRegisterId!!,
                    receiptItems,
                    source.readLong(),
                    source.readLong(),
                    readTypedList(source, parcelableCreator<TransactionTagItem>()),
                    source.readString(),
                    source.readInt() != 0,
                )
            }

            // The embedded DeeplinkPaymentData is consumed first through its CREATOR, then the
            // register id, the counted tag list and two longs.
            26 -> {
                val deeplinkData = DeeplinkPaymentData.CREATOR.createFromParcel(source)
                val cashRegisterId = source.readString()
                val size = source.readInt()
                val appliedTags = ArrayList<TransactionTagItem>(size)
                for (i in 0 until size) {
                    appliedTags.add(parcelableCreator<TransactionTagItem>().createFromParcel(source))
                }
                DeeplinkPayment(
                    deeplinkData,
                    cashRegisterId!!,
                    appliedTags,
                    source.readLong(),
                    source.readLong(),
                )
            }

            // The embedded Ecr17PaymentData is read with a new kind 17 creator, so its flag-second
            // field order applies here as well.
            27 -> Ecr17Payment(
                ParcelCreator<Ecr17PaymentData>(17).createFromParcel(source),
                source.readLong(),
                source.readString(),
                readTypedList(source, parcelableCreator<TransactionTagItem>()),
                source.readLong(),
                source.readLong(),
            )

            // The embedded DorvaTiaData is consumed first through its CREATOR, then the remaining
            // fields, ending with an int boolean.
            28 -> DorvaTia(
                DorvaTiaData.CREATOR.createFromParcel(source),
                source.readLong(),
                source.readString(),
                readTypedList(source, parcelableCreator<TransactionTagItem>()),
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
            )

            else -> SelectionTransactionTag(
                source.readString(),
                source.readString(),
                source.readString(),
                readTypedList(source, parcelableCreator<SelectionTransactionTagOption>()),
            )
        } as T
    }

    /**
     * The array element class follows kind in the same way as createFromParcel, so typed arrays
     * built by Parcel helpers match the objects this creator returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (kind) {
            0 -> arrayOfNulls<TokenData>(size)
            1 -> arrayOfNulls<ByteBlobData>(size)
            2 -> arrayOfNulls<BlobBundle>(size)
            3 -> arrayOfNulls<SingleText>(size)
            4 -> arrayOfNulls<IntFlagPair>(size)
            5 -> arrayOfNulls<ParcelPayload>(size)
            6 -> arrayOfNulls<StatusKind>(size)
            7 -> arrayOfNulls<AuthType>(size)
            8 -> arrayOfNulls<DateWrapper>(size)
            9 -> arrayOfNulls<DeeplinkAbortData>(size)
            10 -> arrayOfNulls<DeeplinkCancelData>(size)
            11 -> arrayOfNulls<DeeplinkLastResultRequestData>(size)
            12 -> arrayOfNulls<DeeplinkPaymentData>(size)
            13 -> arrayOfNulls<PriorityLevel>(size)
            14 -> arrayOfNulls<CancelWithReference>(size)
            15 -> arrayOfNulls<SaleRequest>(size)
            16 -> arrayOfNulls<DirectCancelData>(size)
            17 -> arrayOfNulls<Ecr17PaymentData>(size)
            18 -> arrayOfNulls<FailedTransaction2>(size)
            19 -> arrayOfNulls<SuccessfulTransaction>(size)
            20 -> arrayOfNulls<FreeTextTransactionTag>(size)
            21 -> arrayOfNulls<Refund>(size)
            22 -> arrayOfNulls<Sale>(size)
            23 -> arrayOfNulls<VoidRequest>(size)
            24 -> arrayOfNulls<CalculatorTransaction>(size)
            25 -> arrayOfNulls<CatalogPayment>(size)
            26 -> arrayOfNulls<DeeplinkPayment>(size)
            27 -> arrayOfNulls<Ecr17Payment>(size)
            28 -> arrayOfNulls<DorvaTia>(size)
            else -> arrayOfNulls<SelectionTransactionTag>(size)
        } as Array<T?>
    }

    /** Reads a count-prefixed list of items, each created by [creator]. */
    private fun <T> readTypedList(source: Parcel, creator: Parcelable.Creator<T>): ArrayList<T> {
        // The list is prefixed by an int count; zero gives an empty list, and a negative count
        // makes the ArrayList constructor throw.
        val size = source.readInt()
        val items = ArrayList<T>(size)
        for (i in 0 until size) {
            items.add(creator.createFromParcel(source))
        }
        return items
    }

    /**
     * Reads a header-framed object with one known field, id 2, holding a string; if that field is
     * absent, the text stays null.
     */
    private fun parseSingleText(source: Parcel) : SingleText {
        // readHeader returns the parcel position where this object ends, and the loop below reads
        // fields until the data position reaches it.
        val end = ParcelReader.readHeader(source)
        var text: String? = null
        // Each iteration must advance the position, either by reading the field or by skipping it,
        // otherwise the loop would never reach end.
        while (source.dataPosition() < end) {
            val field = source.readInt()
            when (field.toChar()) {
                '\u0002' -> {
                    text = ParcelReader.readString(source, field)
                }
                else -> ParcelReader.skipUnknownField(source, field)
            }
        }
        // The header read is closed with the same end position that bounded the loop.
        ParcelReader.finishHeader(source, end)
        return SingleText(text = text)
    }

    /**
     * Reads field 2 as an int and field 3 as a boolean; absent fields keep the defaults 0 and
     * false.
     */
    private fun parseIntFlagPair(source: Parcel): IntFlagPair {
        val end = ParcelReader.readHeader(source)
        var value = 0
        var flag = false
        // Fields may arrive in any order, and a repeated id overwrites the earlier value, because
        // each match simply reassigns the local.
        while (source.dataPosition() < end) {
            val field = source.readInt()
            when (field.toChar()) {
                '\u0002' -> {
                    value = ParcelReader.readInt(source, field)
                }
                '\u0003' -> {
                    flag = ParcelReader.readBoolean(source, field)
                }
                else -> ParcelReader.skipUnknownField(source, field)
            }
        }
        ParcelReader.finishHeader(source, end)
        return IntFlagPair(value = value, flag = flag)
    }

    /**
     * Reads up to five known fields into locals, then copies them onto a new ParcelPayload; absent
     * fields leave null or 0L.
     */
    private fun parsePayload(source: Parcel): ParcelPayload {
        val end = ParcelReader.readHeader(source)
        var name: String? = null
        var flavor: DataHolder? = null
        var descriptor: ParcelFileDescriptor? = null
        var sequence = 0L
        var data: ByteArray? = null
        while (source.dataPosition() < end) {
            val field = source.readInt()
            when (field.toChar()) {
                '\u0002' -> {
                    name = ParcelReader.readString(source, field)
                }
                '\u0003' -> {
                    // DataHolder and ParcelFileDescriptor are read with their own CREATORs and no
                    // class name, so the writer must use the matching field form.
                    flavor =
                        ParcelReader.readParcelable(source, field, DataHolder.CREATOR)
                }
                '\u0004' -> {
                    descriptor = ParcelReader.readParcelable(
                        source,
                        field,
                        ParcelFileDescriptor.CREATOR
                    )
                }
                '\u0005' -> {
                    sequence = ParcelReader.readLong(source, field)
                }
                '\u0006' -> {
                    // readSize gives the field's byte length; the position after it is saved so
                    // the read can jump past exactly that many bytes.
                    val size = ParcelReader.readSize(source, field)
                    val position = source.dataPosition()
                    if (size == 0) {
                        data = null
                    } else {
                        // createByteArray reads its own length prefix and contents; the jump below
                        // then moves to position plus size, so the next field starts right after
                        // this one whatever createByteArray consumed.
                        data = source.createByteArray()
                        source.setDataPosition(position + size)
                    }
                }
                else -> ParcelReader.skipUnknownField(source, field)
            }
        }
        ParcelReader.finishHeader(source, end)
        // ParcelPayload is built with its no-argument constructor and filled through properties,
        // not through constructor parameters.
        return ParcelPayload().also {
            it.name = name
            it.dataHolder = flavor
            it.descriptor = descriptor
            it.sequence = sequence
            it.data = data
        }
    }

    /**
     * Reads a sequence long, a typed array of ByteBlobData, an int size and a boolean; the size
     * field is read separately and is not checked against the array's length.
     */
    private fun parseBlobBundle(source: Parcel): BlobBundle {
        val end = ParcelReader.readHeader(source)
        var sequence = 0L
        var size = 0
        var blobs: Array<ByteBlobData>? = null
        var enabled = false
        while (source.dataPosition() < end) {
            val field = source.readInt()
            when (field.toChar()) {
                '\u0002' -> {
                    sequence = ParcelReader.readLong(source, field)
                }
                '\u0003' -> {
                    // Array elements are built with ByteBlobData.CREATOR, which this creator's
                    // kind 1 layout must match; blobs stays null if field 3 is absent.
                    blobs = ParcelReader.readTypedArray(source, field, ByteBlobData.CREATOR)
                }
                '\u0004' -> {
                    size = ParcelReader.readInt(source, field)
                }
                '\u0005' -> {
                    enabled = ParcelReader.readBoolean(source, field)
                }
                else -> ParcelReader.skipUnknownField(source, field)
            }
        }
        ParcelReader.finishHeader(source, end)
        return BlobBundle(
            sequence = sequence,
            blobs = blobs,
            size = size,
            enabled = enabled,
        )
    }

    /**
     * Reads a label string, an optional byte array and an int status; a zero-length array field
     * yields null rather than an empty array.
     */
    private fun parseByteBlobData(source: Parcel): ByteBlobData {
        val end = ParcelReader.readHeader(source)
        var label: String? = null
        var awaiting: ByteArray? = null
        var status = 0
        while (source.dataPosition() < end) {
            val field = source.readInt()
            when (field.toChar()) {
                '\u0002' -> {
                    label = ParcelReader.readString(source, field)
                }
                '\u0003' -> {
                    // With size 0, nothing after the size is read, so there is no position jump
                    // and awaiting is left null.
                    val size = ParcelReader.readSize(source, field)
                    val position = source.dataPosition()
                    if (size == 0) {
                        awaiting = null
                    } else {
                        awaiting = source.createByteArray()
                        source.setDataPosition(position + size)
                    }
                }
                '\u0004' -> {
                    status = ParcelReader.readInt(source, field)
                }
                else -> ParcelReader.skipUnknownField(source, field)
            }
        }
        ParcelReader.finishHeader(source, end)
        return ByteBlobData(
            label = label,
            awaiting = awaiting,
            status = status,
        )
    }

    /**
     * Reads a single string token from field 2; any other field ids are skipped, and the token
     * stays null if field 2 is missing.
     */
    private fun parseTokenData(source: Parcel): TokenData {
        val end = ParcelReader.readHeader(source)
        var token: String? = null
        while (source.dataPosition() < end) {
            val field = source.readInt()
            when (field.toChar()) {
                '\u0002' -> {
                    token = ParcelReader.readString(source, field)
                }
                else -> ParcelReader.skipUnknownField(source, field)
            }
        }
        // As in the other header readers, the header is closed with the end position returned by
        // readHeader before the object is built.
        ParcelReader.finishHeader(source, end)
        return TokenData(token = token)
    }
}
