/*
 * Turns a transaction record into card details in three steps. Digits from the last-four and BIN
 * fields are filtered and joined into a PAN. A brand code '1', '2' or '3' is chosen from the card
 * type text and the payment provider. The record's epoch time is kept only when positive. detect
 * reads each field once, in that order, uses the two static lists as match tables, and gets the
 * provider's branch number from SwitchMapHolder.
 */
package app.ecr;

import app.model.ErrorInfo;
import app.payment.TransactionRecord;
import app.util.StringRepeatUtils;
import app.util.StringUtils;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import textformat.IllegalBranchException;

/**
 * Converts a {@link TransactionRecord} into the {@link CardDetails} the protocol encoder
 * understands: the PAN digits, a one-character brand code and an optional positive time value.
 */
public abstract class CardBrandDetector {

    /** Decides the brand code and the PAN digits of a transaction. */
    public static CardDetails detect(TransactionRecord bank) {
        String prefixSource = bank.getCardBinNumber();
        String suffixSource = bank.getCardLast4Digits();
        String empty = "";
        // A null field counts as empty, so missing data yields an empty PAN rather than an
        // exception.
        if (suffixSource == null) {
            suffixSource = "";
        }
        StringBuilder suffixDigits = new StringBuilder();
        // Non-digit characters such as spaces or masking stars are dropped before trimming; for
        // example, "**** 1234" keeps "1234".
        for (int i = 0; i < suffixSource.length(); i++) {
            char c = suffixSource.charAt(i);
            if (Character.isDigit(c)) {
                suffixDigits.append(c);
            }
        }
        String pan = StringUtils.takeLast(4, suffixDigits.toString());
        // With no trailing digits the BIN field is never read, and the PAN stays empty even if a
        // BIN is present.
        if (pan.length() == 0) {
            pan = "";
        } else {
            if (prefixSource == null) {
                prefixSource = "";
            }
            StringBuilder prefixDigits = new StringBuilder();
            for (int i = 0; i < prefixSource.length(); i++) {
                char c = prefixSource.charAt(i);
                if (Character.isDigit(c)) {
                    prefixDigits.append(c);
                }
            }
            String bin = StringUtils.take(6, prefixDigits.toString());
            // Only a full six-digit prefix that is not all zeros is combined with the last digits.
            if (bin.length() >= 6) {
                // The loop only looks for one non-zero digit: "000000" falls through and leaves
                // just the last digits, while "411111" matches at index 0.
                for (int i = 0; i < bin.length(); i++) {
                    if (bin.charAt(i) != '0') {
                        pan = androidx.compose.foundation.b_2.r(bin, StringRepeatUtils.repeat(6, "0"), pan);
                        break;
                    }
                }
            }
        }

        ErrorInfo sort = bank.getPaymentProvider();
        String brandSource = bank.getCardType();
        // The root locale keeps upper-casing independent of the device language; only letters are
        // appended, so "Master Card" and "MASTER-CARD" both add MASTERCARD.
        String upper = (brandSource != null ? brandSource : empty).toUpperCase(Locale.ROOT);
        StringBuilder letters = androidx.compose.foundation.b_2.v(upper, "toUpperCase(...)");
        for (int i = 0; i < upper.length(); i++) {
            char c = upper.charAt(i);
            if (Character.isLetter(c)) {
                letters.append(c);
            }
        }
        String token = letters.toString();

        char brand;
        boolean domestic = false;
        // A domestic-network match wins over the provider and gives '1' whatever the scheme.
        for (Object prefix : bankcardPrefixes) {
            if (StringUtils.contains(token, (String) prefix, false)) {
                domestic = true;
                break;
            }
        }
        if (domestic) {
            brand = '1';
        } else {
            // A null provider uses -1; otherwise the ordinal is looked up in the table, and any
            // ordinal left at 0 there reaches default and throws.
            int branch = sort == null ? -1 : SwitchMapHolder.$SwitchMap$app$model$CardScheme[sort.ordinal()];
            brand = '2';
            switch (branch) {
                // With no provider, or with the branches from ordinals 6, 7 and 9, the code stays
                // '2' only if the text names a known brand (VISADEBIT contains VISA); otherwise it
                // becomes '3'.
                case -1:
                case 8:
                case 9:
                case 10:
                    {
                        boolean known = false;
                        for (Object name : brandNames) {
                            if (StringUtils.contains(token, (String) name, false)) {
                                known = true;
                                break;
                            }
                        }
                        if (!known) {
                            brand = '3';
                        }
                        break;
                    }
                // These providers count as known brands without looking at the text.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    break;
                default:
                    throw new IllegalBranchException(0);
            }
        }
        long timeMs = bank.getTimeEpoch();
        // A zero or negative time becomes null rather than a zero timestamp.
        return new CardDetails(pan, brand, timeMs > 0 ? Long.valueOf(timeMs) : null);
    }

    /**
     * Matched against the letters-only, upper-cased card type, so entries use that same form.
     */
    public static final List bankcardPrefixes =
            CollectionsKt.listOf("BANCOMAT");

    /**
     * Written without spaces, as in AMERICANEXPRESS, because spaces never reach the token; a match
     * on any one entry is enough.
     */
    public static final List brandNames = CollectionsKt.listOf(new String[]{
            "VISA", "VPAY", "MASTERCARD", "MAESTRO",
            "AMEX", "AMERICANEXPRESS", "DINERS", "DISCOVER", "JCB", "UNIONPAY"});
}
