/*
 * View state for the duplicate-transaction warning, holding the formatted amount and whether to
 * offer refunding.
 */
package app.transactionresult

import app.base.ViewState

data class DuplicateTransactionWarningData(
    val formattedAmount: String,
    val showRefundButton: Boolean,
) : ViewState
