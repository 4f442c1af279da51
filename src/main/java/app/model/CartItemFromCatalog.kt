/*
 * A cart line backed by a CatalogItem, plus a quantity and the number of units that carry a
 * deposit. id, price and deposit price come from the catalog item, and the total adds the deposit
 * charge to price times quantity. It parcels by writing the catalog item inline, then the two
 * counts.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class CartItemFromCatalog(
    val catalogItem: CatalogItem,
    val quantity: Int,
    val depositQuantity: Int,
) : CalculatedLine(), Parcelable {
    val id = catalogItem.id
    val price = catalogItem.price
    /**
     * A catalog item without a deposit price counts as a zero deposit, so depositTotal is 0
     * whatever depositQuantity is.
     */
    val depositPrice = catalogItem.depositPrice ?: 0L

    override fun label() = catalogItem.name
    override fun basePrice() = price
    override fun quantity() = quantity
    val depositTotal: Long = depositPrice * depositQuantity
    /**
     * For example, price 200, quantity 3, depositPrice 50 and depositQuantity 2 give 600 + 100 =
     * 700.
     */
    val total: Long = price * quantity + depositTotal
    override fun total() = total
    /**
     * Compares counts only, so it is also true when both counts are zero.
     */
    val isFullyDeposited get() = depositQuantity == quantity

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The catalog item is written inline with no type marker. createFromParcel must therefore
        // read it first, with CatalogItem.createFromParcel, before the two counts.
        catalogItem.writeToParcel(parcel, flags)
        parcel.writeInt(quantity)
        parcel.writeInt(depositQuantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartItemFromCatalog> {
        override fun createFromParcel(parcel: Parcel): CartItemFromCatalog {
            return CartItemFromCatalog(
                catalogItem = CatalogItem.createFromParcel(parcel),
                quantity = parcel.readInt(),
                depositQuantity = parcel.readInt(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CartItemFromCatalog>(size)
    }
}
