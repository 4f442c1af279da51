/*
 * Holds six string parts of a reference id and parcels them by hand instead of through @Parcelize.
 * CREATOR reads the parts back in the same order that writeToParcel writes them, and lazyValue
 * joins them into a single string.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

data class InternalReferenceId(
    val tempUniqueId: String,
    val processorId: String,
    val userShortId: String,
    val deviceShortId: String,
    val tip: String,
    val originalTransactionId: String
) : ReferenceType(), Parcelable {

    /**
     * Built on first access and reused after that; for example, parts a, b, c, d, e and f give
     * "a:b:c:d:e:f".
     */
    val lazyValue = lazy { listOf(tempUniqueId, processorId, userShortId, deviceShortId, tip, originalTransactionId).joinToString(":") }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tempUniqueId)
        dest.writeString(processorId)
        dest.writeString(userShortId)
        dest.writeString(deviceShortId)
        dest.writeString(tip)
        dest.writeString(originalTransactionId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InternalReferenceId> {
            override fun createFromParcel(parcel: Parcel): InternalReferenceId {
                // Each !! throws if a null string is read, so every part must be written non-null.
                return InternalReferenceId(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<InternalReferenceId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
