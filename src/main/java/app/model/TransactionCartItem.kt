/*
 * Represents one cart line with a unit price, a quantity and an optional deposit, and derives its
 * totals once at construction. It is written to a parcel field by field and rebuilt positionally
 * from the same order. equals and hashCode cover all constructor fields, with vat compared through
 * compareTo.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class TransactionCartItem(
    val id: String,
    val name: String,
    val quantity: Int,
    val price: Long,
    val vat: Double,
    val depositPrice: Long,
    val depositQuantity: Int,
) : Parcelable {
    /**
     * Int times Long yields a Long; for example, depositQuantity 2 and depositPrice 25 give 50.
     */
    val depositTotal = depositQuantity * depositPrice
    /**
     * With price 250, quantity 2 and a depositTotal of 50, the total is 550.
     */
    val total = price * quantity + depositTotal
    /**
     * Depends only on depositPrice, so a positive price with depositQuantity 0 still counts as
     * having a deposit.
     */
    val hasDeposit = depositPrice > 0

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<TransactionCartItem> =
            object : Parcelable.Creator<TransactionCartItem> {
                // Reads values positionally in writeToParcel order; a null id or name fails the
                // !!.
                override fun createFromParcel(parcel: Parcel): TransactionCartItem =
                    TransactionCartItem(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readLong(),
                        parcel.readDouble(),
                        parcel.readLong(),
                        parcel.readInt(),
                    )

                override fun newArray(size: Int): Array<TransactionCartItem?> = arrayOfNulls(size)
            }
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(quantity)
        parcel.writeLong(price)
        parcel.writeDouble(vat)
        parcel.writeLong(depositPrice)
        parcel.writeInt(depositQuantity)
    }

    /**
     * compareTo treats NaN as equal to NaN and tells 0.0 from -0.0, which matches how the boxed
     * Double hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (other is TransactionCartItem) {
            return id ==
                other.id &&
                name ==
                other.name &&
                quantity ==
                other.quantity &&
                price ==
                other.price &&
                vat.compareTo(other.vat) == 0 &&
                depositPrice ==
                other.depositPrice &&
                depositQuantity ==
                other.depositQuantity
        }
        return false
    }

    /**
     * Folds the fields with the factor 31 and uses the hash of each boxed value, so the result
     * stays consistent with equals.
     */
    override fun hashCode(): Int =
        listOf(
            id,
            name,
            quantity,
            price,
            vat,
            depositPrice,
            depositQuantity,
        ).fold(0) { result, value -> 31 * result + value.hashCode() }

    override fun toString(): String =
        "TransactionCartItem(id=$id, name=$name, quantity=$quantity, price=$price, vat=$vat" +
            ", depositPrice=$depositPrice, depositQuantity=$depositQuantity)"
}
