package app.customtip.contract

import app.base.ViewState
import app.model.TipMode
import app.payment.AppLanguage

/**
 * The custom-tip screen: the tip mode, the sale amount and the sale plus tip (cents), the tip in
 * cents, the typed text, the percentage (percent mode only), the tipping language and whether
 * amounts are typed decimals first.
 */
data class CustomTipState(
    val saleAmount: String,
    val tipType: TipMode,
    val formattedAmount: Long,
    val formattedTipAmount: Long,
    val tipAmount: Long,
    val customText: String,
    val percentage: Int,
    val appLanguage: AppLanguage,
    val errorType: Boolean,
) : ViewState
