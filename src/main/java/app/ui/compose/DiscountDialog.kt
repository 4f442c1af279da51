/*
 * Wraps the discount dialog content in a white surface and supplies two checks on the typed value.
 * findMatchingModification looks for a preset equal to the input. isValidAmount checks the input
 * against the allowed range. Both first pass the text through normalizeDecimalInput with the
 * LocaleConfig, then read it as cents in amount mode or as a plain percent otherwise.
 */
package app.ui.compose

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.model.Discount
import app.model.FixedAmount
import app.model.PercentDiscount
import app.utils.normalizeDecimalInput
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.core.LocaleConfig
import kotlin.math.roundToLong

@Composable
fun AddDiscountDialog(
    currencyFormatter: CurrencyFormatter,
    decimalFormatProvider: LocaleConfig,
    amountLimit: Long,
    modifications: List<Discount>,
    dismissDialog: () -> Unit,
    onToggleAmountModificationType: (Boolean) -> Unit,
    onToggleModificationPreset: (Discount?) -> Unit,
    onCtaClicked: (IntermediatePriceModificationData?, String) -> Unit
) {
    Surface(color = Color.White) {
        // Arguments are passed by position, so their order must follow DiscountDialogContent's
        // parameter list, which differs from this function's own order.
        DiscountDialogContent(
            currencyFormatter,
            amountLimit,
            onCtaClicked,
            dismissDialog,
            modifications,
            onToggleModificationPreset,
            decimalFormatProvider,
            onToggleAmountModificationType
        )
    }
}

/**
 * Returns the first preset equal to the typed value, or null. Fixed amounts only match in amount
 * mode and percents only in percent mode. Empty input counts as 0. Amounts compare in rounded
 * cents, e.g. "12.34" -> 1234. Percents parse as decimals and compare by numeric value.
 */
fun findMatchingModification(
    modifications: List<Discount>,
    input: String,
    isAmountOnlyModification: Boolean,
    decimalFormatProvider: LocaleConfig
): Discount? {
    // Scans in list order, so when presets are duplicated the earliest one wins.
    modifications.forEach { discount ->
        when (discount) {
            is FixedAmount ->
                if (isAmountOnlyModification &&
                    (normalizeDecimalInput(decimalFormatProvider, input).ifEmpty { "0" }.toDouble() * 100).roundToLong() == discount.amountCents
                ) return discount

            is PercentDiscount ->
                if (!isAmountOnlyModification &&
                    normalizeDecimalInput(decimalFormatProvider, input).ifEmpty { "0" }.toDouble() == discount.percent.toDouble()
                ) return discount
        }
    }

    // Also reached for an empty list, or when no preset of the active type matches.
    return null
}

fun isValidAmount(
    input: String,
    isAmountOnlyModification: Boolean,
    amountLimit: Long,
    decimalFormatProvider: LocaleConfig
) =
    if (isAmountOnlyModification)
        ((if (input.isEmpty()) 0L else (normalizeDecimalInput(decimalFormatProvider, input).toDouble() * 100).toLong()) in 1L until amountLimit)
    else
        ((if (input.isEmpty()) 0.0 else normalizeDecimalInput(decimalFormatProvider, input).toDouble()) in 1.0..99.0)
