package orion.acquila.libra.core;

/** Asks the host for the terminal's credentials again, on the initializer's executor; the result goes to the callback. */
public final class TokenRefreshTask implements Runnable {
    final DispatchOwner owner;
    final ErrorListener callback;

    public TokenRefreshTask(DispatchOwner owner, ErrorListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        TransactionController.getCallbackHub(TransactionController.getInstance()).requestCredentials(new ResultNotifier(owner, callback));
    }
}
