/*
 * Event carrying the chosen tip option and its position in the list.
 */
package app.norvanix

data class ClickOption(val tipOption: TipOption, val index: Int) : NorvaNixEvent()
