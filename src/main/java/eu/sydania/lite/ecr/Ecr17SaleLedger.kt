package eu.sydania.lite.ecr

import kotlinx.serialization.Serializable

/** Recorded sales together with the last STAN that was used. */
@Serializable
data class Ecr17SaleLedger(
    val lastStan: Int = 0,
    val sales: List<Ecr17SaleReference> = emptyList()
)
