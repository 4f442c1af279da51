/*
 * Suspend lambda that starts LogFileTree's logcat handling in the coroutine scope it is given.
 * create copies the scope into a new instance bound to the same LogFileTree; invoke casts its
 * first argument to CoroutineScope, builds that copy and runs its body at once, which returns
 * without suspending.
 */
package eu.sydania.lite.common.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StartScopeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogFileTree owner;
    public Object scope;

    public StartScopeLambda(LogFileTree file, Continuation continuation) {
        super(2, continuation);
        owner = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StartScopeLambda startScopeLambda = new StartScopeLambda(owner, continuation);
        startScopeLambda.scope = obj;
        return startScopeLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartScopeLambda startScopeLambda = (StartScopeLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        startScopeLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Uses the scope stored by create, so an instance not made through create would hand null
        // to startLogcat.
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.a_2.E(obj);
        owner.startLogcat(coroutineScope);
        return Unit.INSTANCE;
    }
}
