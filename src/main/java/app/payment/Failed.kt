/*
 * Records a failed or declined payment as a transaction record, turns its error fields into a
 * DeclineReason, and carries it across Android Parcels. resolveDeclineReason checks specific
 * internal code pairs first, then the kernel result, then the acquirer response code, and falls
 * back to processorError for unrecognised acquirer codes. For the "WW" acquirer code it asks the
 * companion's isKnownErrorCode. writeToParcel and CREATOR must keep the same field order, with
 * nullable ints, longs and enums preceded by a 0/1 presence flag.
 */
package app.payment

import android.os.Parcel
import app.callbacks.TrxFlow
import app.model.ErrorInfo
import app.model.PaymentProcessor2
import app.parcel.ParcelCreator

/**
 * CREATOR passes constructor arguments by position, so reordering or inserting a parameter must be
 * matched there and in writeToParcel.
 */
data class Failed(
    val errorCode: Int? = null,

    val internalErrorCode: Int? = null,

    val internalErrorSubCode: Int? = null,

    val errorMessage: String? = null,

    val internalErrorMessage: String? = null,

    val kernelResult: String? = null,

    override val paymentProvider: ErrorInfo? = null,

    override val transactionSubtype: String? = null,

    override val acquirerTransactionId: String?,

    override val processorTransactionId: String?,

    override val trxType: TransactionKind,

    override val trxFlow: TrxFlow? = null,

    override val amountCents: Long?,

    override val authCode: String = "000000",

    override val acquirerErrorCode: String,

    override val cardLast4Digits: String?,

    override val timeEpoch: Long,

    override val cardType: String,

    override val referenceId: PaymentMethodInfo,

    override val processor: PaymentProcessor2,

    override val cardBinNumber: String? = null,

    val processorError: DeclineReason? = null,
) : TransactionRecord() {
    /**
     * copy keeps every other field, processorError included; only the acquirer id changes.
     */
    override fun withAcquirerTransactionId(newId: String): TransactionRecord = this.copy(acquirerTransactionId = newId)

    /** Returns null if there is no matching DeclineReason. */
    fun resolveDeclineReason(): DeclineReason? {
        // This check runs before the acquirer code, so internal code 4 with sub-code 27 wins: with
        // acquirerErrorCode "51" the result is still VoidCardDifferentFromSaleCard, not
        // InsufficientFunds.
        if (internalErrorCode == 4 && internalErrorSubCode == 27) {
            return DeclineReason.VoidCardDifferentFromSaleCard
        }

        // This is an exact string comparison; a null kernelResult falls through to the acquirer
        // code.
        if (kernelResult == "EMV_TRY_ANOTHER_INTERFACE") {
            return DeclineReason.CardMalfunction
        }

        // Unknown acquirer codes fall back to the processor error
        val acquirerError = acquirerErrorCode.let {
            // Codes are matched as exact strings, so "05" does not match the "5" entry and drops
            // to processorError.
            when (it) {
                "55" -> DeclineReason.IncorrectPin
                "57", "30", "58", "5" -> DeclineReason.Declined
                "62", "70", "65", "63", "14", "19", "12", "88", "93" -> DeclineReason.DeclinedByBank
                "91", "96" -> DeclineReason.UnableToContactBank
                "41" -> DeclineReason.CardReportedLost
                "61" -> DeclineReason.CardLimitExceeded
                "51" -> DeclineReason.InsufficientFunds
                "75" -> DeclineReason.TooManyIncorrectPin
                "54" -> DeclineReason.ExpiredCard
                "A4" -> DeclineReason.Declined
                "T3" -> DeclineReason.Duplicate

                "WW" -> if (!isKnownErrorCode(this)) {
                   // Reached only when isKnownErrorCode is false. Any other errorCode,
                   // including null, gives null here rather than processorError.
                   errorCode.let {
                       // For example, errorCode 104 with internal 9/35 gives RechargeDevice.
                       // errorCode 104 with internal 1/9 never gets here, because isKnownErrorCode
                       // is true for it and the branch gives SdkReregisterNeeded.
                       if (it == 104 && internalErrorCode == 9 && internalErrorSubCode == 35) {
                           DeclineReason.RechargeDevice
                       } else if (it == 101) {
                           DeclineReason.NetworkIssues
                   } else { null } }
                } else { DeclineReason.SdkReregisterNeeded }

                "78" -> DeclineReason.ContactlessNotActivated
                "59" -> DeclineReason.SuspectedFraud

                "M9" -> DeclineReason.NotRegisteredForAmex
                else -> processorError
            }
        }

        // This is null when an unrecognised acquirer code meets a null processorError, or when
        // "WW" comes with an unmatched errorCode.
        return acquirerError
    }

    // used in parcelable implementation
    override fun describeContents(): Int {
        return 0
    }

    // used in parcelable implementation
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable Int, Long or enum is written as a 0/1 flag followed by its value. Strings
        // go through writeString, which accepts null. Enums are written by name, and CREATOR
        // restores them with valueOf on that name.
        with(dest) {
            if (errorCode == null) writeInt(0) else {
                writeInt(1)
                writeInt(errorCode)
            }
            if (internalErrorCode == null) writeInt(0) else {
                writeInt(1)
                writeInt(internalErrorCode)
            }
            if (internalErrorSubCode == null) writeInt(0) else {
                writeInt(1)
                writeInt(internalErrorSubCode)
            }

            writeString(errorMessage)
            writeString(internalErrorMessage)
            writeString(kernelResult)
            if (paymentProvider == null) writeInt(0) else {
                writeInt(1)
                writeString(paymentProvider.name)
            }

            writeString(transactionSubtype)
            writeString(acquirerTransactionId)
            writeString(processorTransactionId)
            writeString(trxType.name)
            if (trxFlow == null) writeInt(0) else {
                writeInt(1)
                writeString(trxFlow.name)
            }

            if (amountCents == null) writeInt(0) else {
                writeInt(1)
                writeLong(amountCents)
            }
            // authCode, acquirerErrorCode and cardType are non-null, and CREATOR reads them back
            // with !!.
            writeString(authCode)
            writeString(acquirerErrorCode)
            writeString(cardLast4Digits)
            writeLong(timeEpoch)
            writeString(cardType)
            // referenceId is written as a parcelable and read back with PaymentMethodInfo's class
            // loader.
            writeParcelable(referenceId, flags)
            writeString(processor.name)
            writeString(cardBinNumber)

            if (processorError == null) writeInt(0) else {
                writeInt(1)
                writeString(processorError.name)
            }
        }
    }

    companion object {
        /**
         * This is true only for four exact triples of errorCode, internalErrorCode and
         * internalErrorSubCode. Because && binds tighter than ||, each line is one triple. A null
         * field makes that triple's comparison false.
         */
        fun isKnownErrorCode(failure: FailedTransaction2): Boolean {
            return with(failure) {
                (errorCode == 104 && internalErrorCode == 1 && internalErrorSubCode == 9 ||
                        errorCode == 104 && internalErrorCode == 4 && internalErrorSubCode == 1 ||
                        errorCode == 104 && internalErrorCode == 11 && internalErrorSubCode == 28 ||
                        errorCode == 100 && internalErrorCode == 0 && internalErrorSubCode == 0)
            }
        }

        @JvmField
        val CREATOR = ParcelCreator {
            // Each read consumes the parcel in order, so this argument list must mirror
            // writeToParcel exactly. A flag greater than 0 means a value follows it.
            Failed(
                if (readInt() > 0) readInt() else null,
                if (readInt() > 0) readInt() else null,
                if (readInt() > 0) readInt() else null,
                readString(),
                readString(),
                readString(),
                if (readInt() > 0) ErrorInfo.valueOf(readString()!!) else null,
                readString(),
                readString(),
                readString(),
                TransactionKind.valueOf(readString()!!),
                if(readInt() > 0) TrxFlow.valueOf(readString()!!) else null,
                if (readInt() > 0) readLong() else null,
                readString()!!,
                readString()!!,
                readString(),
                readLong(),
                readString()!!,
                readParcelable(PaymentMethodInfo::class.java.classLoader)!!,
                PaymentProcessor2.valueOf(readString()!!),
                readString(),
                if (readInt() > 0) DeclineReason.valueOf(readString()!!) else null,
            )
        }
    }
}
