/*
 * Suspend lambda that declines one session on an Ecr17SessionManager for the request's amount,
 * passing the string "95". create copies the manager, session id and request into a fresh instance
 * for each start. invoke builds that copy and runs its body at once, because invokeSuspend has no
 * suspension point.
 */
package app.ecr;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class SaleRecordCoroutine extends SuspendLambda implements Function2 {
    public final Ecr17SessionManager owner;
    public final String sessionId;
    public final PaymentRequest request;

    public SaleRecordCoroutine(Ecr17SessionManager ecr17SessionManager, String sessionId, PaymentRequest request, Continuation continuation) {
        super(2, continuation);
        this.owner = ecr17SessionManager;
        this.sessionId = sessionId;
        this.request = request;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaleRecordCoroutine(this.owner, this.sessionId, this.request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaleRecordCoroutine saleRecordCoroutine =
                (SaleRecordCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is ignored and Unit is returned; since invokeSuspend never
        // suspends, the caller sees the same outcome.
        saleRecordCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.a_2.E(obj);
        // The amount in cents is passed through unchanged, and declineSession is called directly
        // rather than awaited.
        Ecr17SessionManager.declineSession(this.owner, this.sessionId, this.request.amountCents, "95");
        return Unit.INSTANCE;
    }
}
