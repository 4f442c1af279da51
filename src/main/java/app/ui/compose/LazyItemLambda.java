/*
 * Restart block for the Day cell of the date-choosing dialog. It keeps the day, its selected and
 * enabled states and the click callback, and calls Day again with them when Compose restarts that
 * scope.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import calendar.CalendarDay;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LazyItemLambda implements Function2 {
    public final CalendarDay day;
    public final boolean selected;
    public final boolean enabled;
    public final Function1 onClick;
    public final int changed;

    public LazyItemLambda(CalendarDay day, boolean selected, boolean enabled, Function1 onClick, int changed) {
        this.day = day;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The lowest bit forces the restarted call to run rather than skip, and updateChangedFlags
        // adapts the stored flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ChooseDateDialogKt.Day(day, selected, enabled, onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
