package app.payment;

import android.os.Parcelable;

import app.callbacks.TransactionStatus;
import app.callbacks.TrxFlow;
import app.format.Formatters;
import app.lists.ListFactory;
import app.model.ErrorInfo;
import app.model.PaymentProcessor2;

import java.time.format.DateTimeFormatter;
import java.util.List;

import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDateTime;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;

import textformat.IllegalBranchException;

/**
 <p>A successful or failed transaction.</p>
 <p>
 {@link #getLocalDateTime()} is obtained from {@link #getTimeEpoch()} in the system default time zone.
 </p>
 */
public abstract class TransactionRecord implements Parcelable {
    public static final TransactionRecordCompanion Companion = new TransactionRecordCompanion();
    /**
     * Acquirer codes are kept as strings, not numbers, since the list includes "M9" alongside
     * numeric ones.
     */
    public static final List declineCodes = ListFactory.of(new String[]{"51", "12", "14", "19", "62", "63", "65", "70", "88", "93", "5", "30", "57", "58", "55", "61", "59", "75", "78", "91", "96", "54", "41", "M9"});

    public abstract TransactionRecord withAcquirerTransactionId(String acquirerTransactionId);

    public abstract String getAcquirerErrorCode();

    public abstract String getAcquirerTransactionId();

    public abstract Long getAmountCents();

    public abstract String getAuthCode();

    public abstract String getCardBinNumber();

    public abstract String getCardLast4Digits();

    /**
     * Null values from either getter become "" before formatting, so the result never contains
     * "null".
     */
    public final String getFormattedDateTime() {
        DateTimeFormatter formatter = Formatters.dateTimeFormatter;
        String date = getCardBinNumber();
        String safeDate = date == null ? "" : date;
        String time = getCardLast4Digits();
        return Formatters.format(safeDate, time != null ? time : "");
    }

    public abstract String getCardType();

    public abstract ErrorInfo getErrorInfo();

    public abstract PaymentProcessor2 getProcessor();

    public abstract String getProcessorTransactionId();

    public abstract PaymentMethodInfo getReferenceId();

    public abstract long getTimeEpoch();

    /**
     * Uses the device's current default zone, so the same record can show a different local time
     * after a zone change.
     */
    public final LocalDateTime getLocalDateTime() {
        return TimeZoneKt.toLocalDateTime(Instant.Companion.fromEpochMilliseconds(this.getTimeEpoch()), TimeZone.Companion.currentSystemDefault());
    }

    public abstract String getTransactionSubtype();

    public abstract TrxFlow getTrxFlow();

    /**
     * Only SuccessfulTransaction and FailedTransaction2 are handled; any other subclass throws
     * IllegalBranchException.
     */
    public final TransactionStatus getStatus() {
        TransactionStatus status;
        if (this instanceof SuccessfulTransaction) {
            status = TransactionStatus.Success;
        } else {
            if (!(this instanceof FailedTransaction2)) {
                throw new IllegalBranchException(0);
            }
            String acquirerErrorCode = ((FailedTransaction2) this).acquirerErrorCode;
            // This is a string switch by hashCode. For two-character codes the hash is
            // first*31+second, e.g. "01" is 48*31+49 = 1537. The equals call guards against other
            // strings with the same hash.
            int hashCode = acquirerErrorCode.hashCode();
            // Any code listed below ends up Declined, because the inner result is non-null. Every
            // other code becomes Failed.
            status = (hashCode != 1537
                            ? hashCode != 1727
                            ? hashCode != 1753
                            ? hashCode != 1816
                            ? hashCode != 2089
                            ? hashCode != 2470
                            ? hashCode != 1572
                            ? hashCode != 1573
                            ? null
                            : acquirerErrorCode.equals("16") ? TransactionStatus.Declined : null
                            : acquirerErrorCode.equals("15") ? TransactionStatus.Declined : null
                            : acquirerErrorCode.equals("N4") ? TransactionStatus.Failed : null
                            : acquirerErrorCode.equals("AJ") ? TransactionStatus.Failed : null
                            : acquirerErrorCode.equals("91") ? TransactionStatus.Failed : null
                            : acquirerErrorCode.equals("70") ? TransactionStatus.Failed : null
                            : acquirerErrorCode.equals("65") ? TransactionStatus.Failed : null
                            : acquirerErrorCode.equals("01") ? TransactionStatus.Failed : null
                    ) == null ? TransactionStatus.Failed : TransactionStatus.Declined;
        }
        return status;
    }

    public abstract CurrencyTypeMarker getThemeKind();
}
