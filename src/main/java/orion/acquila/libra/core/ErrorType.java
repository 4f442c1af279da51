package orion.acquila.libra.core;

/**
 * Which host request failed, so that ZipWriter can run it again once the error is recovered (ResponseImpl).
 * The host-side requests: RESPONSE (check POS), RESPONSE_ERROR (key request), TOKEN_REQUEST (secure channel),
 * RESULT (receipt), SETTLEMENT, HTTP_ERROR (custom request); the transaction side: REQUEST, REMOTE,
 * TRANSACTION_REQUEST, type.
 */
public enum ErrorType {
    RESPONSE,
    RESPONSE_ERROR,
    TOKEN_REQUEST,
    RESULT,
    SETTLEMENT,
    HTTP_ERROR,
    REQUEST,
    REMOTE,
    TRANSACTION_REQUEST,
    type
}
