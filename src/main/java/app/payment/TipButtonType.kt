package app.payment

/**
 * The extra button of the tip screen (NorvaNixViewState.customTipButtonType): CustomTipOption asks for a typed tip,
 * RoundUpTipOption rounds the total up. The business's tip settings pick it.
 */
sealed class TipButtonType
