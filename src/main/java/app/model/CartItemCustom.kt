/*
 * A cart line whose price, quantity and id are stored directly. It exposes its label, price,
 * quantity and total through the CalculatedLine overrides and round-trips all five constructor
 * fields through a Parcel in declaration order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class CartItemCustom(
    val price: Long,
    val quantity: Int,
    val id: String,
    val description: String?,
    val vat: Double,
) : CalculatedLine(), Parcelable {
    override fun label() = id
    override fun basePrice() = price
    override fun quantity() = quantity
    /**
     * Computed once at construction by Long multiplication; for example, price 250 and quantity 3
     * give 750. vat plays no part in the total.
     */
    val total: Long = price * quantity
    override fun total() = total

    /**
     * The write order here must match createFromParcel exactly, because Parcel values are read
     * back by position, not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(price)
        parcel.writeInt(quantity)
        parcel.writeString(id)
        parcel.writeString(description)
        parcel.writeDouble(vat)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartItemCustom> {
        override fun createFromParcel(parcel: Parcel) = CartItemCustom(
            price = parcel.readLong(),
            quantity = parcel.readInt(),
            id = parcel.readString()!!,
            description = parcel.readString(),
            vat = parcel.readDouble(),
        )

        override fun newArray(size: Int) = arrayOfNulls<CartItemCustom>(size)
    }
}
