/*
 * Defers an integrity error report to whichever thread runs this task. The checker, error code and
 * message are fixed at construction. Running the task passes an opcode through a key-reduced
 * switch, and the matching branch forwards the three stored values to
 * IntegrityChecker.reportError.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public final class IntegrityErrorTask implements Runnable {
    public final InternalErrorCodes codes;
    public final String message;
    public final IntegrityChecker owner;

    public IntegrityErrorTask(IntegrityChecker owner, InternalErrorCodes codes, String message) {
        this.owner = owner;
        this.codes = codes;
        this.message = message;
    }

    private Object execute(int op, Object... args) {
        // The remainder modulo the run-time divisor selects the branch; other remainders return
        // null and report nothing.
        switch (op % (OpcodeKey.value() ^ 0x1b01ea8)) {
            case 995:
                IntegrityChecker.reportError(this.owner, this.codes, this.message);
                return null;
            default:
                return null;
        }
    }

    public static void suppressWarnings(String first, String second) {
    }

    @Override
    public final void run() {
        // The branch this fixed opcode reaches depends on the key value at run time.
        execute(113879);
    }

    public Object dispatch(int op, Object... args) {
        return execute(op, args);
    }
}
