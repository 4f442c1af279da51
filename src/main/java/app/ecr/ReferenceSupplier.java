/*
 * Gives two ledger operations a Function0 form, chosen by kind. Kind 0 returns the most recent
 * sale only if it is still inside the retention window. Any other kind reserves the next sale
 * number, saves it to the ledger and returns it as text.
 */
package app.ecr;

import app.deferred.ListSortUtils;
import app.util.StringUtils;
import eu.sydania.lite.ecr.Ecr17SaleLedger;
import eu.sydania.lite.ecr.Ecr17SaleReference;
import eu.sydania.lite.ecr.LedgerStore;
import kotlin.jvm.functions.Function0;

public final class ReferenceSupplier implements Function0 {
    public final int $kind;
    public final LedgerStore $ledger;

    public ReferenceSupplier(LedgerStore ledgerStore, int kind) {
        this.$kind = kind;
        this.$ledger = ledgerStore;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                {
                    LedgerStore ledger = this.$ledger;
                    long longValue = ((Number) ledger.clock.invoke()).longValue();
                    Ecr17SaleReference last =
                            (Ecr17SaleReference) ListSortUtils.lastOrNull(ledger.loadLedger().getSales());
                    // The age is the clock reading minus recordedAtMs; for example, clock 10000,
                    // recorded 4000 and retention 5000 give 6000 > 5000, so null. An age exactly
                    // equal to the retention still returns the sale.
                    if (last == null || longValue - last.getRecordedAtMs() > ledger.retentionMillis) {
                        return null;
                    }
                    return last;
                }
            default:
                {
                    LedgerStore store = this.$ledger;
                    Ecr17SaleLedger current = store.loadLedger();
                    int next = store.nextSaleNumber(current);
                    // The number is saved before it is returned, so it stays used even if the
                    // caller later fails; the sales list is carried over unchanged.
                    store.saveLedger(current.copy(next, current.getSales()));
                    // The number is padded to six characters by padStart.
                    return StringUtils.padStart(6, String.valueOf(next));
                }
        }
    }
}
