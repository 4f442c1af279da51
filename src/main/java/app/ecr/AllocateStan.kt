package app.ecr

import eu.sydania.lite.ecr.LedgerStore

/** Takes the next STAN for a sale that records no reference, as six digits. */
suspend fun LedgerStore.allocateStan(): String = runExclusive {
    val ledger = loadLedger()
    val stan = nextSaleNumber(ledger)
    saveLedger(ledger.copy(lastStan = stan))
    stan.toString().padStart(6, '0')
}
