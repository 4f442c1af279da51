/*
 * A suspend block called with a Boolean: when false it sets the cart state's selected entry to
 * null, and when true it leaves it alone. invoke unboxes and reboxes the value, create stores it
 * in a fresh instance, and invokeSuspend acts on it.
 */
package app.model;

import app.cart.CartState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ToggleCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean isOn;
    public final CartState stateHolder;

    public ToggleCollector(CartState stateHolder, Continuation continuation) {
        super(2, continuation);
        this.stateHolder = stateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ToggleCollector toggleCollector = new ToggleCollector(this.stateHolder, continuation);
        // A null argument fails here on unboxing.
        toggleCollector.isOn = ((Boolean) obj).booleanValue();
        return toggleCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        return ((ToggleCollector) create(Boolean.valueOf(booleanValue), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean on = this.isOn;
        android.support.v4.media.a_2.E(obj);
        if (!on) {
            // A plain setValue, unlike the compareAndSet loop in ClearDiscounts.
            this.stateHolder.getSelectedEntry().setValue(null);
        }
        return Unit.INSTANCE;
    }
}
