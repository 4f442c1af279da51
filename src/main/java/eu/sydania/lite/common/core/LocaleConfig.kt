/*
 * Holds a locale and builds its decimal format symbols lazily, on first access.
 */
package eu.sydania.lite.common.core

import java.text.DecimalFormatSymbols
import java.util.Locale

class LocaleConfig(val locale: Locale) {

    val formatter: Lazy<DecimalFormatSymbols> = lazy { DecimalFormatSymbols(locale) }

}
