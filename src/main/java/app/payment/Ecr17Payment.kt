/*
 * Represents a payment carrying its own data record, with a total of the amount plus tip and no
 * description or deeplink data. Tips are always disabled, and tip or tag changes return an updated
 * copy.
 */
package app.payment

import kotlinx.parcelize.Parcelize

@Parcelize
data class Ecr17Payment(
    val paymentData: Ecr17PaymentData,
    val amountCents: Long,
    override val internalSessionId: String,
    override val selectedTags: List<TransactionTagItem>,
    override val tipCents: Long,
    override val discountCents: Long,
) : Payment() {
    override val description: String?
        get() = null
    override val totalCents: Long
        get() = amountCents + tipCents
    override val disableTip: Boolean
        get() = true
    override val deeplinkData: String?
        get() = null

    override fun withTipCents(tipCents: Long): Payment = copy(tipCents = tipCents)
    override fun withSelectedTags(tags: ArrayList<TransactionTagItem>): Payment = copy(selectedTags = tags)
}
