/*
 * Event in the tip-choosing state hierarchy that carries an updated description.
 */
package calculator.ui

data class UpdateDescription(val description: String) : NorvaNixState()
