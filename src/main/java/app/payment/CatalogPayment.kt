/*
 * Models a payment built from calculated cart lines, with its total derived from those lines, the
 * discount and the tip, and its Parcel form written by hand. Tip and tag changes go through copy,
 * so each change yields a new instance whose total is recomputed at construction.
 */
package app.payment

import android.os.Parcel
import app.model.CalculatedLine
import app.model.CartItemCustom
import app.model.CartItemFromCatalog
import app.parcel.ParcelCreator

data class CatalogPayment(
    override val internalSessionId: String,
    val items: List<CalculatedLine>,
    override val discountCents: Long,
    override val tipCents: Long,
    override val selectedTags: List<TransactionTagItem>,
    override val description: String?,
    override val isOnlinePayment: Boolean,
) : Payment() {
    /**
     * Computed once at construction: quantity times price for each line, plus the deposit on
     * catalog lines, minus discount, plus tip. For example, custom 2×150=300 and catalog
     * 1×500+25=525, with discount 100 and tip 50, gives 775.
     */
    override val totalCents: Long =
        items.sumOf { item ->
            when (item) {
                is CartItemCustom -> item.quantity * item.price
                is CartItemFromCatalog -> item.quantity * item.catalogItem.price + item.depositTotal
            }
        } - discountCents + tipCents
    override val disableTip: Boolean = false
    override val deeplinkData: String? = null

    override fun withTipCents(tipCents: Long): Payment = copy(tipCents = tipCents)
    override fun withSelectedTags(tags: ArrayList<TransactionTagItem>): Payment = copy(selectedTags = tags)

    override fun describeContents(): Int = 0
    /**
     * The write order is the wire format, so the reading side must consume fields in exactly this
     * sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(internalSessionId)
            writeInt(items.size)
            items.forEach { writeParcelable(it, flags) }
            writeLong(discountCents)
            writeLong(tipCents)
            writeInt(selectedTags.size)
            selectedTags.forEach { it.writeToParcel(dest, flags) }
            writeString(description)
            writeInt(if (isOnlinePayment) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator<CatalogPayment>(25)
    }
}
