package app.calculator

import app.actions.openSplitPayment

/**
 * CalculatorViewModel's click actions that ClickEnabler runs (built by the view model); kind 0, the split click,
 * starts a split order of the keypad's amount in the split store and opens the split.
 */
class CalculatorActionHandler(private val viewModel: CalculatorViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val split = viewModel.splitFlowCoordinator
        split.order.reset()
        split.order.orderTotalCents = viewModel.currentState().amountCents
        split.order.save()
        split.navigator.openSplitPayment()
    }
}
