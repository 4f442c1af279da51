package orion.acquila.libra.core;

/**
 * Runnable that notifies the owner's listener, then either reports the transaction result
 * or passes the payload on to the platform bridge.
 */
public class SuccessNotifier implements Runnable {

    public SuccessNotifier(CallbackDispatcher owner) {
        this.owner = owner;
    }

    final CallbackDispatcher owner;

    @Override
    public void run() {
        runTask(88112);
    }


    private Object runTask(int code, Object... os) {
        int dispatch = code % ( SeedProvider.getKey() ^ 0x1b01ea8);
        Object result = null;
        switch (dispatch) {
            case 995:
                if (owner.listener != null) {
                    owner.listener.onSuccess2(null);
                }
                if (TransactionController.isPinAppSkipped(owner.transactionManager)) {
                    TransactionController.getKernelListener(owner.transactionManager).onSuccess(TransactionController
                            .getTransactionResult(owner.transactionManager));
                } else {
                    TransactionController.getAppContextHolder(owner.transactionManager).handlePayload(owner.payload);
                }
                break;
            default:
                break;
        }
        return result;
    }

    public Object invoke(int code, Object... os) {
        return runTask(code, os);
    }
}
