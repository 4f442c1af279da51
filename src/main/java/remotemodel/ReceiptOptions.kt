package remotemodel

/** The options of a receipt-link request (OrderSubmitter.getReceiptUrl); the callers set none, so the defaults apply. */
class ReceiptOptions
