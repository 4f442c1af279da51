/*
 * Forwards typed amounts to onLatestAmount once input pauses for 150 ms, skipping a repeat of the
 * last value and always passing the LocaleConfig fixed at construction. collectAmounts suspends
 * until its coroutine is cancelled.
 */
package app.addtip

import eu.sydania.lite.common.core.LocaleConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class DebouncedAmountCoroutine(
    private val amountInput: MutableSharedFlow<String>,
    private val onLatestAmount: (String, LocaleConfig) -> Unit,
    private val textValue: LocaleConfig
) {
    suspend fun collectAmounts() {
        amountInput
            .debounce(150L)
            .distinctUntilChanged()
            .collectLatest { input ->
                onLatestAmount(input, textValue)
            }
    }
}
