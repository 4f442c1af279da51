package eu.sydania.lite.ecr

import kotlinx.serialization.Serializable

/** A recorded card sale and the references needed to identify it later. */
@Serializable
data class Ecr17SaleReference(
    val stan: String,
    val referenceId: String,
    val amountCents: Long,
    val chargedAmountCents: Long,
    val authCode: String = "",
    val cardLast4: String = "",
    val terminalId: String = "",
    val cashRegisterId: String = "",
    val recordedAtMs: Long,
    val reversed: Boolean = false
)
