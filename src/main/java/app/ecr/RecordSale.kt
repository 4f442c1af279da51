/*
 * Appends a sale to the persisted ledger and returns its six-digit STAN. Loading, numbering and
 * saving all happen inside one runExclusive block.
 */
package app.ecr

import eu.sydania.lite.ecr.Ecr17SaleLedger
import eu.sydania.lite.ecr.Ecr17SaleReference
import eu.sydania.lite.ecr.LedgerStore

suspend fun LedgerStore.recordSale(
    referenceId: String,
    amountCents: Long,
    chargedCents: Long,
    authCode: String,
    cardLast4: String,
    terminalId: String,
    cashRegisterId: String,
): String = runExclusive {
    val ledger = loadLedger()
    val now = clock()
    val saleNumber = nextSaleNumber(ledger)
    // Sale number 42 becomes "000042"; numbers longer than six digits are not cut.
    val wireNumber = saleNumber.toString().padStart(6, '0')
    val reference = Ecr17SaleReference(
        stan = wireNumber,
        referenceId = referenceId,
        amountCents = amountCents,
        chargedAmountCents = chargedCents,
        authCode = authCode.trim(),
        cardLast4 = cardLast4.takeLast(4),
        terminalId = terminalId,
        cashRegisterId = cashRegisterId,
        recordedAtMs = now,
        reversed = false,
    )
    // Drops any entry with the same STAN or older than retentionMillis, appends the new sale, then
    // keeps only the last maxEntries.
    val entries = (
        ledger.sales
            .filter { it.stan != wireNumber && now - it.recordedAtMs <= retentionMillis } + reference
        )
        .takeLast(maxEntries)
    saveLedger(Ecr17SaleLedger(lastStan = saleNumber, sales = entries))
    wireNumber
}
