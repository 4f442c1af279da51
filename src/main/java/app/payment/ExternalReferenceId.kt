/*
 * Payment method info holding one external reference string, which is the whole parcel payload:
 * writeToParcel writes it and CREATOR reads it back as a required String.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

data class ExternalReferenceId(val externalReferenceId: String) : PaymentMethodInfo() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(externalReferenceId)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalReferenceId> =
            ParcelFactory { ExternalReferenceId(it.readString() as String) } // = ParcelFactory(2), which waits on other parts' keys
    }

}
