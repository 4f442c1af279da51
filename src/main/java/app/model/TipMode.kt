package app.model

/** How a custom tip is typed: the new total (round up), an amount, or a percentage of the sale. */
enum class TipMode {
    RoundUp, Amount, Percentage;

    /** The mode as analytics names it (custom_tip_type). */
    val label: String get() = name.lowercase()
}
