package orion.acquila.libra.core;

import java.util.List;

/** The host's receipt answer: its fields as tag/value pairs (PelneLinService.getReceiptData). */
public class ReceiptResponse {
    private List<TagValue> fields;

    public List<TagValue> getFields() {
        return fields;
    }
}
