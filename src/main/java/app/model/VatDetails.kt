package app.model

/**
 * totalVat is held separately from vatBreakdown; nothing here keeps them in sync.
 */
data class VatDetails(
    val vatBreakdown: List<VatItem>,
    val totalVat: Double,
)
