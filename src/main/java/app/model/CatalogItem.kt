/*
 * A catalog entry with id, name, price and its preformatted text, a VAT rate, an optional image
 * URL and an optional deposit price. writeToParcel and createFromParcel mirror each other field by
 * field. The nullable deposit price is encoded behind an Int flag because writeLong cannot carry
 * null.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class CatalogItem(
    val id: String,
    val name: String,
    val price: Long,
    val formattedPrice: String,
    val vat: Double,
    val imageUrl: String?,
    val depositPrice: Long?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeLong(price)
        parcel.writeString(formattedPrice)
        parcel.writeDouble(vat)
        parcel.writeString(imageUrl)
        // 0 marks an absent deposit price; 1 marks one that is present, followed by the Long. A
        // deposit price of 0L still writes flag 1, so it stays distinct from null.
        if (depositPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(depositPrice)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CatalogItem> {
        override fun createFromParcel(parcel: Parcel): CatalogItem {
            return CatalogItem(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                price = parcel.readLong(),
                formattedPrice = parcel.readString()!!,
                vat = parcel.readDouble(),
                imageUrl = parcel.readString(),
                depositPrice = when (parcel.readInt()) {
                    0 -> null
                    1 -> parcel.readLong()
                    else -> error("Unexpected Int value")
                },
            )
        }

        override fun newArray(size: Int): Array<CatalogItem?> = arrayOfNulls(size)
    }
}
