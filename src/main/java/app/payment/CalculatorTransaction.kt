/*
 * Holds a parcelable payment typed in on the calculator, whose total is the entered amount plus
 * the tip. Changing the tip or tags makes a copy that keeps the same session id. The optional
 * order id and order total are exposed only through subtitle and amount.
 */
package app.payment

import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class CalculatorTransaction(
    val amountCents: Long,
    override val internalSessionId: String = UUID.randomUUID().toString(),
    override val selectedTags: List<TransactionTagItem> = emptyList(),
    override val tipCents: Long,
    private val orderId: String? = null,
    private val orderTotalCents: Long? = null,
    override val isOnlinePayment: Boolean = false
) : ParcelablePaymentRequest() {
    /**
     * Set from the constructor values of each instance, so every copy made by the with methods
     * recalculates it; for example, 1000 plus a 150 tip gives 1150.
     */
    override val totalCents = amountCents + tipCents

    override fun withTipCents(tipCents: Long) = copy(tipCents = tipCents)

    override fun withSelectedTags(selectedTags: ArrayList<TransactionTagItem>) = copy(selectedTags = selectedTags)

    override val subtitle get() = orderId

    override val amount get() = orderTotalCents

    override val orderName get() = null
    override val orderCode get() = null

    override val isPinRequired get() = false

    override val discountCents get() = 0L

    override fun toString() =
        "Calculator(amountCents=$amountCents, internalSessionId=$internalSessionId, selectedTags=$selectedTags, " +
            "tipCents=$tipCents, orderId=$orderId, orderTotalCents=$orderTotalCents, isOnlinePayment=$isOnlinePayment)"
}
