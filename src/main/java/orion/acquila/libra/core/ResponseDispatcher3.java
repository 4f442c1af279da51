package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class ResponseDispatcher3 {
    public ResponseDispatcher3(TransactionResponseHandler p0, com.pelriren.pelnelin.results.TransactionResult p1) {
    }

    public ResponseDispatcher3() {
    }
}
