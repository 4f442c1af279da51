package orion.acquila.libra.core;

import com.pelriren.pelnelin.constants.CardType;
import com.pelriren.pelnelin.interfaces.InternalInputListener;
import com.pelriren.pelnelin.results.PinResult;
import com.pelriren.pelnelin.results.TransactionResult;

public class TransactionInputListener implements InternalInputListener {
    final ApiClient owner;

    public TransactionInputListener(ApiClient owner) {
        this.owner = owner;
    }

    private Object handleEvent(int i, Object... objArr) {
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 843:

                TransactionResult transactionResult = new TransactionResult();
                transactionResult.setPinResult(new PinResult(
                        ApiClient.isKernelDone(owner),
                        ApiClient.isCardRemovedFlag(owner),
                        ApiClient.getLastError(owner)
                ));
                transactionResult.setWithPin(ApiClient.isPinAppActive(owner));
                transactionResult.setEMVAccepted(true);
                ApiClient.getTransactionListener(owner).onCompleted(transactionResult);
                CloudWatchLogger.getInstance().logTransaction(transactionResult);
                break;

            case 770:

                ApiClient.setStarted(owner,false);
                if(ApiClient.getPendingRequest(owner) == null &&
                        ApiClient.getTransactionData(owner)!=null && !ApiClient.getTransactionData(owner).isFinished() &&
                        ApiClient.getLastError(owner)!=null){
                    onTimeoutOrCancelled();
                }
                else{
                    if (ApiClient.getPendingRequest(owner)!=null &&
                            (!ApiClient.getKernelOutcome(owner).getKernelId().equalsIgnoreCase(CardType.Pagobancomat.toString())
                                    || ApiClient.isCancelled(owner))){
                        ApiClient.startOnline(owner,ApiClient.getPendingRequest(owner),
                                ApiClient.getTransactionListener(owner));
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
