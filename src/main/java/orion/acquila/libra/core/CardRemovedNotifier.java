package orion.acquila.libra.core;

import com.pelriren.pelnelin.interfaces.TransactionListener;

/** Tells the app, on its UI thread, that the card left the reader. */
public class CardRemovedNotifier implements Runnable {
    final TransactionController owner;

    public CardRemovedNotifier(TransactionController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TransactionListener listener = TransactionController.getTransactionListener(owner);
        if (listener != null) {
            listener.onCardRemoved();
        }
    }
}
