package orion.acquila.libra.core;

import com.pelriren.pelnelin.interfaces.InternalInputListener;
import com.pelriren.pelnelin.results.PinResult;
import com.pelriren.pelnelin.results.TransactionResult;

public class PinInputListener implements InternalInputListener {
    /**
     * Reference to parent CustomTransactionTask.
     */
    final CustomTransactionTask owner;

    public PinInputListener(CustomTransactionTask owner) {
        this.owner = owner;
    }

    // Runs the branch chosen by the selector and the runtime dispatch key.
    private Object handle(int selector, Object... args) {
        int branch = selector % (DispatchKey.get() ^ 0x1b01ea8);
        if (branch != 770) {
            if (branch != 843) {
                return null;
            }
            TransactionResult result = new TransactionResult();
            PinResult pinResult = new PinResult(TransactionController.isKernelDone(owner.service), TransactionController.isCardRemovedFlag(owner.service), TransactionController.getLastError(owner.service));
            result.setPinResult(pinResult);
            result.setWithPin(owner.enableFastPath);
            result.setEMVAccepted(true);
            owner.listener.onGetCustomResponse(result);
            ResultBus.getInstance().logTransaction(result);
        } else {
            TransactionController.assignStarted(owner.service, false);
            if (TransactionController.getPendingRequest(owner.service) == null) {
                ScaPayload request = owner.request;
                if (request != null && !request.isReady() && TransactionController.getLastError(owner.service) != null) {
                    onTimeoutOrCancelled();
                }
            } else {
                owner.service.setCustomRequestListener(owner.listener);
            }
        }
        return null;
    }

    @Override
    public void onInputCompleted() {
        handle(15494);
    }

    @Override
    public void onTimeoutOrCancelled() {
        handle(90414);
    }

    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }
}
