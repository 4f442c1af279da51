package app.realtime

import kotlinx.serialization.Serializable

/** The card scheme of a card transaction. */
@Serializable
enum class CardType2 {
    Visa,
    Mastercard,
    VPay,
    Maestro,
    Ideal,
    Amex,
}
