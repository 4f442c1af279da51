/*
 * Suspend lambda that reacts to a UserDetails value by starting PosTerminalController
 * initialization, but only for a business VerifiedByAcquirer. create stores the details in a new
 * instance bound to the same controller, and invoke casts and runs that copy immediately. The body
 * checks the controller's initStarted flag and duplicateWarningActive state before calling
 * startInit, and never suspends.
 */
package eu.sydania.lite.common.core;

import eu.sydania.lite.common.data.domain.BusinessStatus;
import eu.sydania.lite.common.data.domain.UserDetails;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UserDetailsVerifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PosTerminalController owner;
    public Object userDetails;

    public UserDetailsVerifier(PosTerminalController posTerminalController, Continuation continuation) {
        super(2, continuation);
        owner = posTerminalController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UserDetailsVerifier userDetailsVerifier = new UserDetailsVerifier(owner, continuation);
        userDetailsVerifier.userDetails = obj;
        return userDetailsVerifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UserDetails userDetails = (UserDetails) obj;
        UserDetailsVerifier userDetailsVerifier = (UserDetailsVerifier) create(userDetails, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        userDetailsVerifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        UserDetails userDetails = (UserDetails) this.userDetails;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.a_2.E(obj);
        // Both guards must pass: init has not started and no duplicate warning is active. Any
        // other business status, or either guard failing, leaves the controller untouched; e.g.
        // initStarted true skips startInit even for a verified business.
        if (!owner.initStarted && !((Boolean) owner.duplicateWarningActive.getValue()).booleanValue()) {
            BusinessStatus businessStatus = userDetails.getBusinessStatus();
            BusinessStatus businessStatus2 = BusinessStatus.VerifiedByAcquirer;
            if (businessStatus == businessStatus2) {
                owner.startInit(userDetails);
            }
        }
        return Unit.INSTANCE;
    }
}
