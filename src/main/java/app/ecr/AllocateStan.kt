package app.ecr

import eu.sydania.lite.ecr.LedgerStore

/** Takes the next STAN for a sale that records no reference, as six digits. */
suspend fun LedgerStore.allocateStan(): String = runExclusive(ReferenceSupplier(this, 1)) as String
