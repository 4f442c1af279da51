/*
 * Click action that reports the opposite of a stored boolean to a callback.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ToggleAction implements Function0 {
    public final Function1 onToggle;
    public final boolean value;

    public ToggleAction(Function1 onToggle, boolean value) {
        this.onToggle = onToggle;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Negated once per call: value true sends false, and repeated calls send the same result.
        Boolean toggled = !this.value;
        onToggle.invoke(toggled);
        return Unit.INSTANCE;
    }
}
