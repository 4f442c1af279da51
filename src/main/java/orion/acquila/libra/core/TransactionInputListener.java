/*
 * Turns input events into transaction outcomes using state held in TransactionController. Both
 * interface methods pass a fixed selector to handleEvent, and the remainder modulo
 * ConstantPool.getKey() XOR 0x1b01ea8 picks the action. Remainder 843 builds a TransactionResult
 * and hands it to the transaction listener and then to ResultBus. Remainder 770 clears the started
 * flag and then either calls onTimeoutOrCancelled or restarts the online phase with the pending
 * request. Any other remainder does nothing.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.constants.CardType;
import com.pelriren.pelnelin.interfaces.InternalInputListener;
import com.pelriren.pelnelin.results.PinResult;
import com.pelriren.pelnelin.results.TransactionResult;

public class TransactionInputListener implements InternalInputListener {
    final TransactionController owner;

    public TransactionInputListener(TransactionController owner) {
        this.owner = owner;
    }

    private Object handleEvent(int i, Object... objArr) {
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 843:

                TransactionResult transactionResult = new TransactionResult();
                // PinResult receives kernel-done, card-removed and last-error in that order, and
                // this branch always marks the result as EMV-accepted.
                transactionResult.setPinResult(new PinResult(
                        TransactionController.isKernelDone(owner),
                        TransactionController.isCardRemovedFlag(owner),
                        TransactionController.getLastError(owner)
                ));
                transactionResult.setWithPin(TransactionController.isPinAppActive(owner));
                transactionResult.setEMVAccepted(true);
                TransactionController.getTransactionListener(owner).onCompleted(transactionResult);
                // The listener is notified before ResultBus logs the result, so an exception
                // thrown in onCompleted skips the logging.
                ResultBus.getInstance().logTransaction(transactionResult);
                break;

            case 770:

                // The started flag is cleared before any check, whichever path follows.
                TransactionController.assignStarted(owner,false);
                if(TransactionController.getPendingRequest(owner) == null &&
                        TransactionController.getTransactionData(owner)!=null && !TransactionController.getTransactionData(owner).isReady() &&
                        TransactionController.getLastError(owner)!=null){
                    // Taken only with no pending request, transaction data present but not ready,
                    // and a recorded last error.
                    onTimeoutOrCancelled();
                }
                else{
                    // With a pending request, the online phase restarts unless the kernel id
                    // equals Pagobancomat ignoring case and the transaction is not cancelled.
                    if (TransactionController.getPendingRequest(owner)!=null &&
                            (!TransactionController.getKernelOutcome(owner).getKernelId().equalsIgnoreCase(CardType.Pagobancomat.toString())
                                    || TransactionController.isCancelled(owner))){
                        TransactionController.callStartOnline(owner,TransactionController.getPendingRequest(owner),
                                TransactionController.getTransactionListener(owner));
                    }
                }
                break;
        }
        return null;
    }

    @Override
    public void onInputCompleted() {
        handleEvent(26537);
    }

    @Override
    public void onTimeoutOrCancelled() {
        handleEvent(122316);
    }

    public Object dispatch(int i, Object... objArr) {
        return handleEvent(i, objArr);
    }
}
