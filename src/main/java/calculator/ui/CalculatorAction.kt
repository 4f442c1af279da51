package calculator.ui

/** What the amount keypad asks CalculatorViewModel.handleAction to do. */
sealed interface CalculatorAction {
    data class ButtonClicked(val button: CalculatorButton) : CalculatorAction
    data object Clear : CalculatorAction
    data object ZeroLongClicked : CalculatorAction
    data object DeviceModeClicked : CalculatorAction
    data object AmountClicked : CalculatorAction
    data object ChargeLongClicked : CalculatorAction
    data object LongPressDismissed : CalculatorAction
    data object OnlinePaymentConfirmed : CalculatorAction
    data object TipClicked : CalculatorAction
    data object ChargeClicked : CalculatorAction
    data object DirectPaymentClicked : CalculatorAction
    data object ChargeConfirmed : CalculatorAction
    data class CategorySelected(val name: String) : CalculatorAction
    data object SplitClicked : CalculatorAction
    data class DescriptionChanged(val description: String) : CalculatorAction
}
