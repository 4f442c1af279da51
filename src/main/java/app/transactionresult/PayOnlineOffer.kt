package app.transactionresult

/** The result screen's offer to pay online: the amount as shown, and whether the payment was a direct one. */
data class PayOnlineOffer(val formattedAmount: String, val isDirect: Boolean)
