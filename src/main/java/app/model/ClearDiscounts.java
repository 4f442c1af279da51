/*
 * A suspend block called with a list: when the list is empty, it sets the cart state's tip value
 * to null and resets its selected entry flow to null, and a non-empty list changes nothing. create
 * puts the argument into a new instance that shares stateHolder, and invoke runs that instance at
 * once.
 */
package app.model;

import app.cart.CartState;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ClearDiscounts extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final CartState stateHolder;

    public ClearDiscounts(CartState stateHolder, Continuation continuation) {
        super(2, continuation);
        this.stateHolder = stateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearDiscounts clearDiscounts = new ClearDiscounts(this.stateHolder, continuation);
        // Stored as Object and cast back to List in invokeSuspend.
        clearDiscounts.items = obj;
        return clearDiscounts;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearDiscounts) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list = (List) this.items;
        android.support.v4.media.a_2.E(obj);
        if (list.isEmpty()) {
            CartState holder = this.stateHolder;
            // The tip is cleared before the selected entry, and neither is touched unless the list
            // is empty.
            holder.getTipManager().updateStateValue(null);
            MutableStateFlow discountFlow = holder.getSelectedEntry();
            Object value;
            // Retry until the discount is reset to null atomically
            do {
                value = discountFlow.getValue();
            } while (!discountFlow.compareAndSet(value, null));
        }
        return Unit.INSTANCE;
    }
}
