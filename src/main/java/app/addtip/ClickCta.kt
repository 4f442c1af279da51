/*
 * Tip event for the call-to-action click that carries the locale formatter. Equality and hash
 * depend only on that formatter, so two clicks with equal formatters compare equal.
 */
package app.addtip

import eu.sydania.lite.common.core.LocaleConfig

class ClickCta(val decimalFormatProvider: LocaleConfig) : TipEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickCta) return false
        if (decimalFormatProvider != other.decimalFormatProvider) return false
        return true
    }

    override fun hashCode(): Int = decimalFormatProvider.hashCode()
    override fun toString(): String = "ClickCta(decimalFormatProvider=$decimalFormatProvider)"
}
