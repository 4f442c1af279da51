/*
 * Payment request built from DorvaTiaData plus amount, tip, discount and tag fields. Its total and
 * reference are derived from those fields, and it is written to a parcel in a fixed field order.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class DorvaTia(
    val paymentData: DorvaTiaData,
    val amountCents: Long,
    override val internalSessionId: String,
    override val selectedTags: List<TransactionTagItem>,
    override val tipCents: Long,
    override val discountCents: Long,
    override val disableTip: Boolean
) : ParcelablePaymentRequest() {
    /**
     * Discount is not subtracted: amount 1000 and tip 150 give 1150; copy re-runs the constructor,
     * so withTipCents yields a fresh total.
     */
    override val totalCents: Long = amountCents + tipCents
    override val paymentReference: String? = paymentData.description

    override fun withTipCents(tip: Long): ParcelablePaymentRequest = copy(tipCents = tip)

    override fun withSelectedTags(list: ArrayList<TransactionTagItem>): ParcelablePaymentRequest = copy(selectedTags = list)

    /**
     * Joins metadata entries as key:value separated by |, e.g. a:1|b:2; null when metadata is null
     * or empty.
     */
    override fun formatPaymentInfo(): String? =
        paymentData.metadata?.map { "${it.key}:${it.value}" }?.joinToString("|")?.takeIf { it.isNotEmpty() }

    override fun describeContents(): Int = 0

    /**
     * Derived total and reference are not written; tags go as a count then each item, and
     * disableTip as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        paymentData.writeToParcel(dest, flags)
        dest.writeLong(amountCents)
        dest.writeString(internalSessionId)
        dest.writeInt(selectedTags.size)
        selectedTags.forEach { it.writeToParcel(dest, flags) }
        dest.writeLong(tipCents)
        dest.writeLong(discountCents)
        dest.writeInt(if (disableTip) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<DorvaTia> = ParcelCreator<DorvaTia>(28)
    }

}
