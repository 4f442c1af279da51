/*
 * A VAT rate with its amount, both Doubles, parcelled in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class VatItem(
    val vatPercentage: Double,
    val amount: Double,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(vatPercentage)
        parcel.writeDouble(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VatItem> {
        override fun createFromParcel(parcel: Parcel): VatItem {
            // The arguments are positional: the first double read becomes vatPercentage and the
            // second becomes amount. Swapping the order in writeToParcel would silently exchange
            // them.
            return VatItem(
                parcel.readDouble(),
                parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<VatItem?> {
            return arrayOfNulls(size)
        }
    }
}
