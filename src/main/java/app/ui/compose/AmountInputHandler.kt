/*
 * Reacts to edits of an amount field and to a flag toggle by rewriting Compose state, then
 * recomputing validity and the matching discount from that state. The text variant reformats typed
 * text through ParcelReader.formatInput with the CurrencyFormatter. The toggle variant first
 * reports the new flag to the owner callback, then normalizes the text's decimal separator to the
 * one from LocaleConfig. Both paths end the same way: isValidAmount fills validState and
 * findMatchingModification fills resultState, so those two follow the latest text and flag.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.format.ParcelReader
import app.model.Discount
import app.util.StringUtils
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.core.LocaleConfig

// kind 0 handles a new text value, kind 1 handles a toggled flag
class AmountInputHandler : (Any?) -> Unit {
    private val kind: Int
    private val formatState: LocaleConfig
    private val limit: Long
    private val options: List<Discount>
    /**
     * The two MutableState<Any?> slots swap roles between kinds: kind 0 reads enabledState as the
     * Boolean flag and textState as the TextFieldValue, while kind 1 reads enabledState as the
     * TextFieldValue and writes the flag into textState.
     */
    private val enabledState: MutableState<Any?>
    private val textState: MutableState<Any?>
    private val validState: MutableState<Boolean?>
    private val resultState: MutableState<Discount?>
    private val owner: Any

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val value = input as TextFieldValue
                val text = value.text
                val flag = enabledState.value as Boolean
                val currencyFormatter = owner as CurrencyFormatter
                val newText = ParcelReader.formatInput(
                    formatState,
                    currencyFormatter,
                    text,
                    flag,
                    false
                )
                // The selection collapses at the end of the new text, so for "12,50" the cursor
                // sits at index 5 and further typing appends after the reformatted value.
                val textFieldValue = TextFieldValue(newText, TextRange(newText.length))
                textState.value = textFieldValue
                // Validity is read back from textState after the write, so it judges the
                // reformatted text rather than the raw input.
                val isValidNew = isValidAmount(
                    (textState.value as TextFieldValue).text,
                    enabledState.value as Boolean,
                    limit,
                    formatState
                )
                validState.value = isValidNew
                val currentText = (textState.value as TextFieldValue).text
                val currentFlag = enabledState.value as Boolean
                val discount = findMatchingModification(options, currentText, currentFlag, formatState)
                resultState.value = discount
            }
            else -> {
                val checked = input as Boolean
                // owner holds the CurrencyFormatter in kind 0 and this callback in kind 1, and the
                // cast matches only because each public constructor stores the matching type.
                val callback = owner as (Boolean) -> Unit
                callback.invoke(checked)
                val text = (enabledState.value as TextFieldValue).text
                val decimalSeparator = formatState.formatter.value.decimalSeparator
                val newText = StringUtils.normalizeSeparator(text, decimalSeparator)
                enabledState.value = TextFieldValue(newText, TextRange(newText.length))
                // The flag is written only after the text has been normalized, and both are read
                // back before validity and the discount are computed.
                textState.value = checked
                val isValidAmount = isValidAmount(
                    (enabledState.value as TextFieldValue).text,
                    textState.value as Boolean,
                    limit,
                    formatState
                )
                validState.value = isValidAmount
                val currentText = (enabledState.value as TextFieldValue).text
                val currentFlag = textState.value as Boolean
                val discount = findMatchingModification(options, currentText, currentFlag, formatState)
                resultState.value = discount
            }
        }
    }

    constructor(
        callback: (Boolean) -> Unit,
        localeConfig: LocaleConfig,
        limit: Long,
        options: List<Discount>,
        enabledState: MutableState<Any?>,
        textState: MutableState<Any?>,
        validState: MutableState<Boolean?>,
        resultState: MutableState<Discount?>
    ) : this(1, localeConfig, limit, options, enabledState, textState, validState, resultState, callback)

    constructor(
        localeConfig: LocaleConfig,
        currencyFormatter: CurrencyFormatter,
        limit: Long,
        options: List<Discount>,
        enabledState: MutableState<Any?>,
        textState: MutableState<Any?>,
        validState: MutableState<Boolean?>,
        resultState: MutableState<Discount?>
    ) : this(0, localeConfig, limit, options, enabledState, textState, validState, resultState, currencyFormatter)

    private constructor(
        kind: Int,
        formatState: LocaleConfig,
        limit: Long,
        options: List<Discount>,
        enabledState: MutableState<Any?>,
        textState: MutableState<Any?>,
        validState: MutableState<Boolean?>,
        resultState: MutableState<Discount?>,
        owner: Any
    ) {
        this.kind = kind
        this.formatState = formatState
        this.limit = limit
        this.options = options
        this.enabledState = enabledState
        this.textState = textState
        this.validState = validState
        this.resultState = resultState
        this.owner = owner
    }
}
