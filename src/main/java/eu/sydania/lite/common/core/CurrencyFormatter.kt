package eu.sydania.lite.common.core

import android.content.Context
import android.text.SpannedString
import androidx.compose.ui.text.AnnotatedString
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Shows amounts in cents as euros in the given locale's style, for example 1234 as "12,34 €" in
 * Italian or "€12.34" in English.
 */
class CurrencyFormatter(private val locale: Locale = Locale.getDefault()) {

    constructor(context: Context) : this(context.resources.configuration.locales[0])

    private val euro = Currency.getInstance("EUR")

    fun format(amountCents: Long, withSymbol: Boolean = true): String {
        val numberFormat = if (withSymbol) {
            NumberFormat.getCurrencyInstance(locale).apply { currency = euro }
        } else {
            NumberFormat.getNumberInstance(locale)
        }
        numberFormat.minimumFractionDigits = euro.defaultFractionDigits
        numberFormat.maximumFractionDigits = euro.defaultFractionDigits
        return numberFormat.format(amountCents / 100.0)
    }

    fun formatAmount(amountCents: Long): String = format(amountCents)

    fun formattedAmount(amountCents: Long): String = format(amountCents)

    fun formatAnnotated(amountCents: Long): AnnotatedString = AnnotatedString(format(amountCents))

    fun getTag(amountCents: Long, withSymbol: Boolean): SpannedString = SpannedString(format(amountCents, withSymbol))
}
