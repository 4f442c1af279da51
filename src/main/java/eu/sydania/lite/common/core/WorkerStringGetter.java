/*
 * Reads one string from the worker's input data, chosen by index when invoked: 0 is the internal
 * session id, 1 is the transaction type, and any other index is the transaction subtype.
 */
package eu.sydania.lite.common.core;

import kotlin.jvm.functions.Function0;

public final class WorkerStringGetter implements Function0 {
    public final int index;
    public final SyncTransactionResultWorker worker;
    public WorkerStringGetter(SyncTransactionResultWorker worker, int i) {
        super();
        this.index = i;
        this.worker = worker;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0 -> {
                // A missing key gives an empty string here, and the same holds for index 1.
                return this.worker.getInputData().getString("internal_session_id_key") != null ? this.worker.getInputData().getString("internal_session_id_key") : "";
            }
            case 1 -> {
                return this.worker.getInputData().getString("transaction_type_key") != null ? this.worker.getInputData().getString("transaction_type_key") : "";
            }
            default -> {
                // Unlike the other two, a missing subtype returns null.
                return this.worker.getInputData().getString("transaction_subtype_key");
            }
        }
    }
}
