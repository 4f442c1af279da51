package orion.acquila.libra.core;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the kernel's user-interface message identifiers (EMV contactless, Book A): whether a message
 * says that the card was read, or that the read failed and the card must be presented again.
 */
public class MessagePolicy {
    static final String CARD_READ_OK = "17";
    /** Try another card, present one card only, present card again. */
    static final List<String> READ_FAILED = Arrays.asList("1C", "19", "21");

    public boolean isReadSuccess(String messageId) {
        return CARD_READ_OK.equalsIgnoreCase(messageId);
    }

    public boolean isReadFailure(String messageId) {
        return messageId != null && READ_FAILED.contains(messageId.toUpperCase());
    }
}
