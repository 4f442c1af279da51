/*
 * Builds the force-update screen content in two nested steps. Case 0 applies the app theme and
 * hands it a remembered lambda that is another instance of this class with case 1. Case 1 resolves
 * the HomeViewModel from the holder's lazy property and draws ForceUpdateScreen with no modifier.
 * Both cases follow the Compose skip rule and emit trace events only while tracing is active.
 */
package app.forceupdate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.home.transactions.ThemeKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ForceUpdateLambda implements Function2 {
    /**
     * 0 wraps the screen in the theme; any other value draws the screen itself.
     */
    public final int caseIndex;
    public final UpdateFragment viewModel;

    public ForceUpdateLambda(UpdateFragment viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        switch (caseIndex) {
            case 0:
                // When the low two bits equal 2, no input has changed; if the composer is also
                // skipping, the body is skipped and the group is closed with skipToGroupEnd.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-536921549, intValue, -1, "eu.sydania.lite.home.screens.force_update.ForceUpdateFragment.onCreateView.<anonymous> (ForceUpdateFragment.kt:26)");
                    }
                    // The key given here equals the trace key of the default case, which is the
                    // body this remembered lambda runs.
                    ThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-1129621624, true, new ForceUpdateLambda(this.viewModel, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1129621624, intValue, -1, "eu.sydania.lite.home.screens.force_update.ForceUpdateFragment.onCreateView.<anonymous>.<anonymous> (ForceUpdateFragment.kt:27)");
                    }
                    // The view model is read from the holder's lazy property at call time rather
                    // than captured when the lambda was built.
                    ForceUpdateScreenKt.ForceUpdateScreen((HomeViewModel) this.viewModel.viewModelLazy.getValue(), null, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
