/*
 * Frame for LedgerStore.runExclusive, with slots for the action, the Mutex and a lock flag next to
 * the label and last result. On resume it stores the result, sets the top bit of label and
 * re-enters runExclusive with a null action and this frame.
 */
package app.ecr;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import eu.sydania.lite.ecr.LedgerStore;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.sync.Mutex;

public final class MutexContinuation extends ContinuationImpl {
    public Function0 action;
    public Mutex mutex;
    public int lockFlag;
    public final LedgerStore owner;
    public int label;
    public Object result;

    public MutexContinuation(LedgerStore ledgerStore, Continuation continuation) {
        super(continuation);
        this.owner = ledgerStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.runExclusive(null, this);
    }
}
