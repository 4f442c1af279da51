/*
 * A timeout error that carries an operation key, a readable message and a timeout value. The
 * (timeout, kind) constructor takes both strings from kind: 1 gives processor_init, and any other
 * value gives get_transaction. As a CancellationException, coroutine code treats it as
 * cancellation.
 */
package eu.sydania.lite.common.core;

import java.util.concurrent.CancellationException;

public final class OperationTimeoutException extends CancellationException {
    public int kind;
    public int timeout;
    public final String operation;
    public final String message;

    /**
     * This constructor leaves kind and timeout at 0.
     */
    public OperationTimeoutException(String operation, String message) {
        super(message);
        this.operation = operation;
        this.message = message;
    }

    public OperationTimeoutException(int timeout, int kind) {
        this(kind == 1 ? "processor_init" : "get_transaction",
                kind == 1 ? "Processor initialization timed out" : "getTransaction timed out");
        this.kind = kind;
        this.timeout = timeout;
    }

    public final int getTimeout() {
        switch (kind) {
            case 0:
                return timeout;
            default:
                return timeout;
        }
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
