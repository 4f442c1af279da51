/*
 * Parcelable cancel data identified by a payment id and an original sale id, plus an amount and
 * the shared CancelData flags. Fields go to the parcel in a fixed order, and CREATOR reads them
 * back in the same order.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.callbacks.TrxFlow

data class DorvaTiaCancelData(
        val paymentId: String,
        val originalSaleId: String,
        val amountCents: Long,
        override val internalSessionId: String,
        override val debug: Boolean,
        override val trxFlow: TrxFlow,
        override val extraAuthentication: Boolean,
        override val showResult: Boolean
): CancelData(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(paymentId)
        writeString(originalSaleId)
        writeLong(amountCents)
        writeString(internalSessionId)
        writeInt(if (debug) 1 else 0)
        // Stored by enum name; valueOf on read throws for an unknown name.
        writeString(trxFlow.name)
        writeInt(if (extraAuthentication) 1 else 0)
        writeInt(if (showResult) 1 else 0)
        Unit
    }

    companion object {

        @JvmField
        val CREATOR = ParcelFactory {
            // Reads follow the write order exactly: two ids, amount, session id, debug, flow name,
            // extra authentication, show result.
            DorvaTiaCancelData(
                    it.readString()!!,
                    it.readString()!!,
                    it.readLong(),
                    it.readString()!!,
                    it.readInt() != 0,
                    TrxFlow.valueOf(it.readString()!!),
                    it.readInt() != 0,
                    it.readInt() != 0
            )
        }
    }
}
