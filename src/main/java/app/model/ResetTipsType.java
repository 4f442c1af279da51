/*
 * A suspend block called with a TipsType: for TipsType.None it sets the tip manager's state value
 * to null, and for any other type it does nothing. create stores the argument in a new instance,
 * and invoke runs that instance at once.
 */
package app.model;

import app.cart.CartState;
import eu.sydania.lite.common.data.domain.TipsType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetTipsType extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object tipsType;
    /**
     * Passed to every copy that create makes, so all copies write to the same cart state.
     */
    public final CartState stateHolder;

    public ResetTipsType(CartState stateHolder, Continuation continuation) {
        super(2, continuation);
        this.stateHolder = stateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResetTipsType resetTipsType = new ResetTipsType(this.stateHolder, continuation);
        // Kept as Object and cast back to TipsType in invokeSuspend.
        resetTipsType.tipsType = obj;
        return resetTipsType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetTipsType) create((TipsType) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TipsType type = (TipsType) this.tipsType;
        android.support.v4.media.a_2.E(obj);
        if (type == TipsType.None) {
            this.stateHolder.getTipManager().updateStateValue(null);
        }
        return Unit.INSTANCE;
    }
}
