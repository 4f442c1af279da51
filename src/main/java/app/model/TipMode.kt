package app.model

/** How a custom tip is typed: the new total (round up), an amount, or a percentage of the sale. */
enum class TipMode { RoundUp, Amount, Percentage }
