package app.payment

/** How the app takes payments; stored as eu.sydania.lite.common.data.domain.PaymentMode. */
enum class PaymentMode2 {
    Ecr17Listening,
    DorvaTia,
    Regular,
}

fun PaymentMode2.isEcr17Listening(): Boolean = this == PaymentMode2.Ecr17Listening
