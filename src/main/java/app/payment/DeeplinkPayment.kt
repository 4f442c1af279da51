/*
 * Represents a payment started from deeplink data, with a fixed amount plus tip and no discount or
 * description. Its deeplinkData joins the client transaction id and validated partner data into
 * one "|"-separated string, or returns null when neither qualifies.
 */
package app.payment

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeeplinkPayment(
    val paymentData: DeeplinkPaymentData,
    override val internalSessionId: String,
    override val selectedTags: List<TransactionTagItem>,
    override val tipCents: Long,
    val amountCents: Long
) : Payment() {
    override val discountCents: Long
        get() = 0
    override val description: String?
        get() = null
    override val totalCents: Long
        get() = amountCents + tipCents
    override val disableTip: Boolean = paymentData.disableTip
    /**
     * Rebuilt on each read. For example, id "t1" with partner data "a:1|b:2" gives
     * "clientTransactionId:t1|a:1|b:2". Partner data "a:1|b" is dropped, which leaves
     * "clientTransactionId:t1". With no id as well, the result is null.
     */
    override val deeplinkData: String?
        get() {
            val builder = StringBuilder()
            if (!paymentData.clientTransactionId.isNullOrEmpty()) {
                builder.append("clientTransactionId:" + paymentData.clientTransactionId);
            }
            // Partner data is appended only when every "|"-separated part is a "key:value" pair
            if(!paymentData.partnerData.isNullOrEmpty()) {
                if (paymentData.partnerData.contains("|")) {
                    val pData = paymentData.partnerData.split("|")
                    // A trailing or doubled "|" produces an empty part, and that rejects all
                    // partner data.
                    if (pData.isNotEmpty()) {
                        pData.forEach {
                            if(it.isNotEmpty() && it.split(":").size == 2) {

                            } else {
                                return builder.toString().ifEmpty { null }
                            }
                        }
                    }
                } else {
                    // Without any "|", the whole value must contain exactly one ":".
                    if(paymentData.partnerData.contains(":") && paymentData.partnerData.split(":").size == 2) {
                    } else {
                        return builder.toString().ifEmpty { null }
                    }
                }
                // The "|" separator is added only when the client transaction id was written
                // first.
                if (builder.isNotEmpty()) {
                    builder.append("|")
                }
                builder.append(paymentData.partnerData)
            }
            return builder.toString().ifEmpty { null }
        }

    override fun withTipCents(tipCents: Long): Payment = copy(tipCents = tipCents)
    override fun withSelectedTags(tags: ArrayList<TransactionTagItem>): Payment = copy(selectedTags = tags)
}
