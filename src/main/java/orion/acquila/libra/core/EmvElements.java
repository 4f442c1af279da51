package orion.acquila.libra.core;

import java.util.List;

/** The host's answer to a card transaction: its EMV tags (ApiResponse, as the callbacks name it). */
public class EmvElements extends ApiResponse {
    public EmvElements(List<TagValue> elements) {
        super(elements);
    }
}
