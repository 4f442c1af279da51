package orion.acquila.libra.core;

import com.pelriren.pelnelin.interfaces.CustomRequestListener;
import com.pelriren.pelnelin.results.TransactionResult;

/**
 * Runs a custom (card-less) transaction on the controller's worker pool: the payload becomes the
 * controller's transaction data and is sent to the host; the answer reaches the listener, and a PIN
 * entry that the host asks for reports back through a PinInputListener.
 */
public class CustomTransactionTask implements Runnable {
    final TransactionController service;
    final CustomRequestListener<TransactionResult> listener;
    final ScaPayload request;
    final boolean enableFastPath;

    public CustomTransactionTask(TransactionController service, CustomRequestListener<TransactionResult> listener,
                                 ScaPayload request, boolean enableFastPath) {
        this.service = service;
        this.listener = listener;
        this.request = request;
        this.enableFastPath = enableFastPath;
    }

    @Override
    public void run() {
        request.setVerified(enableFastPath);
        TransactionController.assignInternalInputListener(service, new PinInputListener(this));
        service.setTransactionDataValue(request);
        service.setCustomRequestListener(listener);
    }
}
