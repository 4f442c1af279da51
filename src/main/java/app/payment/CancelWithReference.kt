/*
 * Pairs deeplink cancel data with an optional reference id as a partner request that can be
 * written into a Parcel. The cancel data's fields go first and the reference id follows, so the
 * CREATOR's reader must read them in that order. equals and hashCode cover both fields.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

class CancelWithReference(
        val deeplinkCancelData: DeeplinkCancelData,
        val referenceId: String?
) : PartnerRequest() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The cancel data is written inline with no class name before it, so the reader must
        // expect DeeplinkCancelData at this point.
        deeplinkCancelData.writeToParcel(parcel, flags)
        // A null reference id is written as a null string entry, so the reader still finds a value
        // in this position.
        parcel.writeString(referenceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is CancelWithReference) false
        else if (deeplinkCancelData != other.deeplinkCancelData) false
        else if (referenceId != other.referenceId) false
        else true
    }

    override fun hashCode(): Int {
        var result = deeplinkCancelData.hashCode()
        result = 31 * result + (referenceId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Cancel(deeplinkCancelData=$deeplinkCancelData, referenceId=$referenceId)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelWithReference> = ParcelCreator(14)
    }
}
