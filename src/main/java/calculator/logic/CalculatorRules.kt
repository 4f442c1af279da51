package calculator.logic

import calculator.ui.CalculatorState
import calculator.ui.FiniteDelay

/** True when an amount above zero was typed. */
fun CalculatorState.hasValidAmount(): Boolean = amountCents > 0L

/** The chosen tip in cents; none chosen is 0. */
fun CalculatorState.tipAmount(): Long = (tipDelay as? FiniteDelay)?.amountValue ?: 0L
