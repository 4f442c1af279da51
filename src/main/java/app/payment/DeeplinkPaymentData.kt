/*
 * Carries the options a client app sent with a deeplink payment request and writes them into a
 * Parcel. writeToParcel emits all eleven fields in declaration order, with each flag written as an
 * int, and the CREATOR's reader must read them in exactly that order. equals compares every field,
 * and hashCode folds every field in with the multiply-by-31 scheme.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

class DeeplinkPaymentData(
        val clientPackageName: String,
        val callback: String,
        val clientTransactionId: String?,
        val idempotencyKey: String?,
        val debug: Boolean,
        val disableTip: Boolean,
        val businessId: String?,
        val showResult: Boolean,
        val sendBroadcast: Boolean,
        val partnerData: String?,
        val extraAuthentication: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientPackageName)
        parcel.writeString(callback)
        // The nullable ids go straight to writeString, and a null is recorded as a null entry, so
        // the slot stays in place for the reader.
        parcel.writeString(clientTransactionId)
        parcel.writeString(idempotencyKey)
        // Each Boolean becomes 1 or 0, and the reader must turn the int back into a flag at the
        // same position.
        parcel.writeInt(if (debug) 1 else 0)
        parcel.writeInt(if (disableTip) 1 else 0)
        parcel.writeString(businessId)
        parcel.writeInt(if (showResult) 1 else 0)
        parcel.writeInt(if (sendBroadcast) 1 else 0)
        parcel.writeString(partnerData)
        parcel.writeInt(if (extraAuthentication) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is DeeplinkPaymentData) false
        else if (clientPackageName != other.clientPackageName) false
        else if (callback != other.callback) false
        else if (clientTransactionId != other.clientTransactionId) false
        else if (idempotencyKey != other.idempotencyKey) false
        else if (debug != other.debug) false
        else if (disableTip != other.disableTip) false
        else if (businessId != other.businessId) false
        else if (showResult != other.showResult) false
        else if (sendBroadcast != other.sendBroadcast) false
        else if (partnerData != other.partnerData) false
        else if (extraAuthentication != other.extraAuthentication) false
        else true
    }

    override fun hashCode(): Int {
        var result = clientPackageName.hashCode()
        // Example: if clientPackageName hashes to 2 and callback hashes to 3, the result here is
        // 31*2+3 = 65. Every later field multiplies the running result by 31 again before adding
        // its own hash.
        result = 31 * result + callback.hashCode()
        // A null field adds 0, the same as a string whose hash is 0, but equals still tells the
        // two apart.
        result = 31 * result + (clientTransactionId?.hashCode() ?: 0)
        result = 31 * result + (idempotencyKey?.hashCode() ?: 0)
        result = 31 * result + debug.hashCode()
        result = 31 * result + disableTip.hashCode()
        result = 31 * result + (businessId?.hashCode() ?: 0)
        result = 31 * result + showResult.hashCode()
        result = 31 * result + sendBroadcast.hashCode()
        result = 31 * result + (partnerData?.hashCode() ?: 0)
        result = 31 * result + extraAuthentication.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeeplinkPaymentData(clientPackageName=$clientPackageName, callback=$callback, " +
                "clientTransactionId=$clientTransactionId, idempotencyKey=$idempotencyKey, " +
                "debug=$debug, disableTip=$disableTip, businessId=$businessId, showResult=$showResult, " +
                "sendBroadcast=$sendBroadcast, partnerData=$partnerData, extraAuthentication=$extraAuthentication)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeeplinkPaymentData> = ParcelCreator(12)
    }
}
