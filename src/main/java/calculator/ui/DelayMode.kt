package calculator.ui

/**
 * A tip or discount beside an amount: none offered ([UnlimitedDelay]), offered but not chosen
 * ([InfiniteDelay]) or chosen, with its amount in cents and its percentage ([FiniteDelay]).
 */
sealed interface DelayMode

object UnlimitedDelay : DelayMode

data class InfiniteDelay(val checkExchangeSeen: Boolean) : DelayMode

data class FiniteDelay(val amountValue: Long, val percentValue: Double) : DelayMode
