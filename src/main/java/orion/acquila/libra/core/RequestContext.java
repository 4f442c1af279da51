package orion.acquila.libra.core;

/** Which card-less request TransactionService sends for a transaction. */
public enum RequestContext {
    RECEIPT,
    REFUND,
    VOID
}
