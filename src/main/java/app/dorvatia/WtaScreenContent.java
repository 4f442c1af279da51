/*
 * Compose content for the payment screen, split by kind into an outer and an inner composable
 * function. Kind 0 wraps AppTheme around a remembered kind-1 instance for the same fragment. Any
 * other kind draws DorvaTiaScreen with the fragment's view model. Each branch can skip its work
 * based on the change flags and the composer, and traces only while a trace is running.
 */
package app.dorvatia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.home.transactions.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WtaScreenContent implements Function2 {
    public final int kind;
    public final DorvaTiaFragment owner;

    public WtaScreenContent(DorvaTiaFragment viewModel, int i) {
        this.kind = i;
        this.owner = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        DorvaTiaFragment viewModel = this.owner;
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        switch (i) {
            case 0:
                // When the low two bits of the change flags equal 2 and the composer allows
                // skipping, the group is skipped and nothing is drawn.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-368032307, intValue, -1, "eu.examplepay.app.home.screens.wta_payment.DorvaTiaFragment.onCreateView.<anonymous> (DorvaTiaFragment.kt:25)");
                    }
                    // The key given to rememberComposableLambda matches the one the kind-1 branch
                    // uses for its trace event.
                    ThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(633352344, true, new WtaScreenContent(viewModel, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(633352344, intValue, -1, "eu.examplepay.app.home.screens.wta_payment.DorvaTiaFragment.onCreateView.<anonymous>.<anonymous> (DorvaTiaFragment.kt:26)");
                    }
                    // The value of viewModelLazy is cast to DorvaTiaViewModel; any other type
                    // throws ClassCastException.
                    DorvaTiaScreenKt.DorvaTiaScreen((DorvaTiaViewModel) viewModel.viewModelLazy.getValue(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
