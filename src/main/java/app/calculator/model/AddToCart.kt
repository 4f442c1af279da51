package app.calculator.model

/** The calculator's charge click while the catalog is shown (CalculatorViewModel -> ActionDispatcher2 kind 12): the keypad's amount goes into the cart as a custom item with [description]. */
data class AddToCart(val description: String)
