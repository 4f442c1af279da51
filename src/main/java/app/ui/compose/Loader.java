/*
 * Draws a fixed 70 dp circular progress indicator with a 6 dp stroke and a colour resource, inside
 * a restart group so Compose can skip it or run it again.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.Dp;

public abstract class Loader {
    public static final void showLoader(Modifier modifier, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1713931694);
        // Or-ing 6 marks the modifier flags as static. Then dirty & 3 equals 2 only when force bit
        // 1 is clear: changed 0 gives dirty 6, which may skip, while changed 1 gives 7, which
        // always draws.
        int dirty = changed | 6;
        if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // The passed modifier is always replaced by the default one
            modifier = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1713931694, dirty, -1, "eu.sydania.lite.common.ui.compose.SydaniaLoader (SydaniaLoader.kt:11)");
            }
            Modifier sizedModifier = SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl(70));
            float strokeWidth = Dp.constructor_impl(6);
            ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(sizedModifier,
                    ColorResources_androidKt.colorResource(2131100481, restartComposer, 0), strokeWidth, 0L, 0,
                    restartComposer, 384, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope means the group can be restarted, so a kind 0 LoaderLambda is
        // registered to call showLoader again with the original changed flags.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LoaderLambda(modifier, changed, 0));
        }
    }
}
