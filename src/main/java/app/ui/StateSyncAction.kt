/*
 * Packs the arguments of two differently typed constructors into one set of untyped fields, and
 * invoke casts them back according to kind. Each constructor's field layout must therefore match
 * its branch. The code-check branch launches a coroutine on the given scope and returns its Job,
 * while the discount branch runs synchronously and returns Unit. Both branches read and write the
 * caller's Compose MutableState objects directly, so the UI sees each change as it is made.
 */
package app.ui

import android.text.SpannedString
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.model.Discount
import app.model.FixedAmount
import app.model.PercentDiscount
import app.model.amountCents
import eu.sydania.lite.common.core.CurrencyFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Action shared by two callers: kind 0 checks an entered code against the expected one,
 * kind 1 applies a newly selected discount to the edit state.
 */
@Suppress("UNCHECKED_CAST")
class StateSyncAction private constructor(
    private val kind: Int,
    private val target: Any?,
    private val onChange: (Any?) -> Any?,
    private val reference: Any?,
    private val stateHolder: MutableState<Any?>,
    private val flag: MutableState<Boolean>,
    private val toggle: Any?,
    private val output: Any?
) : () -> Any? {

    /**
     * Discount mode maps the selected discount to target, the formatter to reference, the
     * visibility flag to flag, the enabled flag to toggle and the text field state to output.
     */
    constructor(
        onSelect: Discount,
        onChange: (Discount) -> Any?,
        input: CurrencyFormatter,
        stateHolder: MutableState<Discount?>,
        visibleFlag: MutableState<Boolean>,
        enabledFlag: MutableState<Boolean>,
        textState: MutableState<TextFieldValue>
    ) : this(
        1,
        onSelect,
        onChange as (Any?) -> Any?,
        input,
        stateHolder as MutableState<Any?>,
        visibleFlag,
        enabledFlag,
        textState
    )

    /**
     * Code-check mode maps the scope to target, the expected code to reference, the entered text
     * to stateHolder, the error flag to flag, the pending callback to toggle and the mismatch
     * callback to output.
     */
    constructor(
        source: CoroutineScope,
        expected: String,
        onMatch: (String) -> Any?,
        onPendingChange: (Boolean) -> Any?,
        onMismatch: (String) -> Any?,
        textState: MutableState<String>,
        errorFlag: MutableState<Boolean>
    ) : this(
        0,
        source,
        onMatch as (Any?) -> Any?,
        expected,
        textState as MutableState<Any?>,
        errorFlag,
        onPendingChange,
        onMismatch
    )

    /**
     * The constructors produce only kinds 0 and 1, so every non-zero kind takes the discount
     * branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val expected = reference as String
            val onPendingChange = toggle as (Boolean) -> Any?
            val onMismatch = output as (String) -> Any?
            (target as CoroutineScope).launch {
                // Compares against the text as it stands when the coroutine runs, not when invoke
                // was called.
                if (expected != stateHolder.value as String) {
                    onMismatch(stateHolder.value as String)
                    flag.value = true
                    // The error flag stays set, and only the entered text is cleared after half a
                    // second.
                    delay(0.5.toDuration(DurationUnit.SECONDS))
                    stateHolder.value = ""
                } else {
                    delay(0.5.toDuration(DurationUnit.SECONDS))
                    // stateHolder is read again after the delay, so onMatch receives whatever the
                    // text holds at that moment.
                    onChange(stateHolder.value as String)
                    onPendingChange(false)
                }
            }
        }

        else -> {
            val onSelect = target as Discount
            // Selecting the discount already held, compared with ==, changes nothing.
            if (stateHolder.value != onSelect) {
                onChange(onSelect)
                val enabledFlag = toggle as MutableState<Boolean>
                val textState = output as MutableState<TextFieldValue>
                // There is no else branch, so another Discount subtype still triggers onChange and
                // becomes the held value but leaves the flags and text untouched.
                when (onSelect) {
                    is PercentDiscount -> {
                        flag.value = true
                        enabledFlag.value = false
                        val text = onSelect.percent.toString()
                        // The cursor goes to the end of the text: a percent printing as 15 gives
                        // TextRange(2).
                        textState.value = TextFieldValue(text, TextRange(text.length))
                    }

                    is FixedAmount -> {
                        flag.value = true
                        enabledFlag.value = true
                        // The formatted amount's length places the cursor at the end of its plain
                        // text.
                        val text: SpannedString = (reference as CurrencyFormatter).getTag(onSelect.amountCents, true)
                        textState.value = TextFieldValue(text.toString(), TextRange(text.length))
                    }
                }

                // Stored last, after the callback and the field updates.
                stateHolder.value = onSelect
            }
            Unit
        }
    }
}
