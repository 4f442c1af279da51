package app.callbacks

/**
 * One analytics event as the handlers receive it: its name and its parameters.
 */
data class AmountStrikeContent(val label: String, val details: Map<String, Any?>?)
