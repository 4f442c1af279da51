/*
 * This is the immutable snapshot the add-tip screen renders. Amounts are in cents, and
 * totalAmountCentsWithTip equals the before-tip amount plus the tip.
 */
package app.addtip

import app.base.ViewState
import app.model.TipMode
import app.payment.AppLanguage

data class AddTipViewState(
    val customTipType: TipMode,
    val totalAmountCentsBeforeTip: Long,
    val totalAmountCentsWithTip: Long,
    val tipAmountCents: Long,
    val textFieldValue: String,
    val screenLanguage: AppLanguage,
    val decimalFirstAmountEntry: Boolean,
) : ViewState
