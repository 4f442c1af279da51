/*
 * Tip event that carries the field's new text and the locale formatter, with value equality over
 * both fields.
 */
package app.addtip

import eu.sydania.lite.common.core.LocaleConfig

class InputTextChanged(val decimalFormatProvider: LocaleConfig, val newText: String) : TipEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InputTextChanged) return false
        if (newText != other.newText) return false
        if (decimalFormatProvider != other.decimalFormatProvider) return false
        return true
    }

    /**
     * The hash starts from the text and folds in the formatter with the usual 31 multiplier,
     * covering the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = newText.hashCode()
        result = 31 * result + decimalFormatProvider.hashCode()
        return result
    }

    override fun toString(): String = "InputTextChanged(newText=$newText, decimalFormatProvider=$decimalFormatProvider)"
}
