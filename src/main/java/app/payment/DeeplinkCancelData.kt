/*
 * Parcelable cancel request from a deeplink, carrying the client, the original and client
 * transaction ids and the shared CancelData flags. writeToParcel writes eleven fields in order and
 * CREATOR reads them back in that exact order, so adding or moving a field means changing both.
 * withShowResult builds a copy that differs only in showResult.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.callbacks.TrxFlow
import app.parcel.ParcelCreator

data class DeeplinkCancelData(
        val clientPackageName: String,
        val callback: String,
        val originalTransactionId: String,
        val clientTransactionId: String?,
        val idempotencyKey: String?,
        val sendBroadcast: Boolean,
        override val internalSessionId: String,
        override val debug: Boolean,
        override val trxFlow: TrxFlow,
        override val extraAuthentication: Boolean,
        override val showResult: Boolean
): CancelData(), Parcelable {
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(clientPackageName)
        writeString(callback)
        writeString(originalTransactionId)
        writeString(clientTransactionId)
        writeString(idempotencyKey)
        writeInt(if (sendBroadcast) 1 else 0)
        writeString(internalSessionId)
        writeInt(if (debug) 1 else 0)
        // The enum goes by name, so TrxFlow.valueOf in CREATOR throws if the name matches no
        // constant.
        writeString(trxFlow.name)
        writeInt(if (extraAuthentication) 1 else 0)
        writeInt(if (showResult) 1 else 0)
        // Returns Unit so the with block matches the return type of writeToParcel.
        Unit
    }
    
    companion object {
        @JvmField
        val CREATOR = ParcelCreator {
            // The !! reads throw when a required string comes back null; the two nullable ids are
            // read without it.
            DeeplinkCancelData(
                    it.readString()!!,
                    it.readString()!!,
                    it.readString()!!,
                    it.readString(),
                    it.readString(),
                    it.readInt() != 0,
                    it.readString()!!,
                    it.readInt() != 0,
                    TrxFlow.valueOf(it.readString()!!),
                    it.readInt() != 0,
                    it.readInt() != 0
            )
        }
        
        /**
         * Copies every field except showResult, which takes the given value.
         */
        fun withShowResult(deeplinkCancelData: DeeplinkCancelData, showResult: Boolean) = DeeplinkCancelData(
                deeplinkCancelData.clientPackageName,
                deeplinkCancelData.callback,
                deeplinkCancelData.originalTransactionId,
                deeplinkCancelData.clientTransactionId,
                deeplinkCancelData.idempotencyKey,
                deeplinkCancelData.sendBroadcast,
                deeplinkCancelData.internalSessionId,
                deeplinkCancelData.debug,
                deeplinkCancelData.trxFlow,
                deeplinkCancelData.extraAuthentication,
                showResult
        )
    }
}
