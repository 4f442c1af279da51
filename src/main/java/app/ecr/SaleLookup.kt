package app.ecr

import eu.sydania.lite.ecr.Ecr17SaleReference
import eu.sydania.lite.ecr.LedgerStore

/** The most recent sale still within retention whose STAN matches [stan]; null for a blank STAN. */
suspend fun LedgerStore.findActiveSale(stan: String): Ecr17SaleReference? = runExclusive {
    // Leading zeros are ignored, so "000042" matches "42". A blank or all-zero STAN finds nothing.
    val wanted = StanNormalizer.normalize(stan)
    if (wanted.isEmpty()) return@runExclusive null
    val now = clock()
    // recordSale appends new sales at the end, so scanning in reverse returns the latest match.
    loadLedger().sales.asReversed().firstOrNull {
        StanNormalizer.normalize(it.stan) == wanted && now - it.recordedAtMs <= retentionMillis
    }
}

/** Flags the sales matching [stan] as reversed. Returns false when there is no such sale. */
suspend fun LedgerStore.markSaleReversed(stan: String): Boolean = runExclusive {
    val wanted = StanNormalizer.normalize(stan)
    val ledger = loadLedger()
    // Nothing is saved when no sale matches. Otherwise every matching entry is flagged, expired
    // ones included.
    if (ledger.sales.none { StanNormalizer.normalize(it.stan) == wanted }) return@runExclusive false
    val sales = ledger.sales.map {
        if (StanNormalizer.normalize(it.stan) == wanted) it.copy(reversed = true) else it
    }
    saveLedger(ledger.copy(sales = sales))
    true
}
