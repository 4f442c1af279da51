package orion.acquila.libra.core;

import com.pelriren.pelnelin.interfaces.CustomRequestListener;
import com.pelriren.pelnelin.results.TransactionResult;

/**
 * Runs a custom (card-less) transaction on the controller's worker pool: the payload becomes the
 * controller's transaction data and is sent to the host; the answer reaches the listener.
 */
public class CustomTransactionTask implements Runnable {
    final TransactionController controller;
    final CustomRequestListener<TransactionResult> listener;
    final ScaPayload payload;
    final boolean verified;

    public CustomTransactionTask(TransactionController controller, CustomRequestListener<TransactionResult> listener,
                                 ScaPayload payload, boolean verified) {
        this.controller = controller;
        this.listener = listener;
        this.payload = payload;
        this.verified = verified;
    }

    @Override
    public void run() {
        payload.setVerified(verified);
        controller.setTransactionDataValue(payload);
        controller.setCustomRequestListener(listener);
    }
}
