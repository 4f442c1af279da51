package app.realtime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The card scheme of a card transaction. */
@Serializable
enum class CardType2 {
    @SerialName("VISA") Visa,
    @SerialName("MASTERCARD") Mastercard,
    @SerialName("VPAY") VPay,
    @SerialName("MAESTRO") Maestro,
    @SerialName("IDEAL") Ideal,
    @SerialName("AMEX") Amex,
}
