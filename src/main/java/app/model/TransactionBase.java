package app.model;

import app.realtime.TransactionSubtype;
import java.util.List;
import kotlinx.datetime.LocalDateTime;

/**
 * The members of a history transaction (Transaction, the sealed Kotlin class of its two kinds, extends this).
 * Amounts are in cents.
 */
public abstract class TransactionBase implements android.os.Parcelable {
    public abstract long getAmount();

    public abstract long getDiscountCents();

    public abstract long getTipCents();

    public abstract String getId();

    public abstract String getExternalId();

    public abstract String getAcquirerTransactionId();

    public abstract ErrorInfo getPaymentProvider();

    public abstract TransactionType2 getTransactionType();

    public abstract PaymentProcessor2 getProcessor();

    public abstract List<TransactionTagHolder> getTags();

    public abstract TransactionSubtype getTransactionSubtype();

    public abstract LocalDateTime getTransactionTimeLocal();

    public abstract String getCardNumber();

    public abstract String getPartnerReferenceId();

    public abstract String getAuthorizationCode();

    public abstract String getLatitude();

    public abstract String getLongitude();

    public abstract boolean isNotSynced();

    public abstract boolean isFailed();

    public abstract PaymentChannel getTransactionChannel();

    /** Set once the transaction's refund or void is done (TransactionsViewModel.dismissTransaction): the list ignores clicks on it. Not parcelled. */
    private boolean dismissed;

    public boolean isDismissed() {
        return dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
