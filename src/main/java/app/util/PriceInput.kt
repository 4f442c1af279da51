package app.util

import eu.sydania.lite.common.core.LocaleConfig

// Moved here from ParcelAndLogUtils.kt (excluded: minified library internals) so its callers compile.

fun formatPrice(decimalFormatProvider: LocaleConfig, price: String): String {
    val sb = StringBuilder()
    for (char in price) {
        // With grouping '.' and decimal ',', "1.234,56" becomes "1234.56".
        if (char != decimalFormatProvider.formatter.value.groupingSeparator) {
            sb.append(char)
        }
    }
    return sb.toString().replace(decimalFormatProvider.formatter.value.decimalSeparator, '.')
}
