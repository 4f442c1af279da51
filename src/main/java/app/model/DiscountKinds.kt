package app.model

/** A discount of a percentage of the amount: [Percent] under the name the screens use. */
typealias PercentDiscount = Percent

/** A discount of a fixed amount: [Amount] under the name the screens use. */
typealias FixedAmount = Amount

/** The discount in cents (its fixedAmountCents). */
val Amount.amountCents: Long get() = fixedAmountCents
