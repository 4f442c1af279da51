package app.model

import eu.sydania.lite.common.domain.VatHolder

/**
 * totalVat is held separately from vatBreakdown; nothing here keeps them in sync.
 */
data class VatDetails(
    val vatBreakdown: List<VatItem>,
    val totalVat: Double,
) {
    /** The receipt form (app.support.ReceiptBuilders.buildVatSummary): rates and rounded amounts as text. */
    companion object {
        operator fun invoke(vat_summary: List<VatHolder>, vat_total: Double) =
            VatDetails(vat_summary.map { VatItem(it.rate.toDouble(), it.amount.toDouble()) }, vat_total)
    }
}
