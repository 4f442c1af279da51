/*
 * Lazily reads one string from a SendPaymentSignatureWorker's WorkManager input Data: index 0
 * selects the file path entry and any other index selects the reference id entry.
 */
package eu.sydania.lite.common.core;

import androidx.work.Data;
import kotlin.jvm.functions.Function0;

public final class InputDataSupplier implements Function0 {
    public final int index;
    public final SendPaymentSignatureWorker worker;

    public InputDataSupplier(SendPaymentSignatureWorker sendPaymentSignatureWorker, int i) {
        index = i;
        worker = sendPaymentSignatureWorker;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                Data inputData = worker.getInputData();
                // Data.getString returns null when the key is absent, so callers must handle a
                // missing value.
                return inputData.getString("file_path_key");
            default:
                Data inputData2 = worker.getInputData();
                return inputData2.getString("reference_id_key");
        }
    }
}
