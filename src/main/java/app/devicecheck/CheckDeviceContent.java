/*
 * Supplies composable content for the device-configuration check screen, and classId picks what to
 * draw. Case 0 wraps its content in AppTheme, and any other id draws CheckDeviceConfigScreen with
 * the view model held by the shared ApduBytesFactory. Case 0 builds its inner lambda as a new
 * CheckDeviceContent with id 1, so this one class serves both the outer and the inner level.
 */
package app.devicecheck;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.home.transactions.ThemeKt;

public final class CheckDeviceContent implements Function2 {
    public final int classId;
    public final ApduBytesFactory viewModel;

    public CheckDeviceContent(ApduBytesFactory viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This id is handed to the inner lambda, which sends it to the default branch.
        int i = 1;
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // When the low two bits of the changed mask equal 2, no input changed. The body is
                // skipped only if the composer also allows skipping; otherwise it runs again.
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-215941968, iIntValue, -1, "eu.sydania.lite.home.screens.check_device_config.CheckDeviceConfigFragment.onCreateView.<anonymous> (CheckDeviceConfigFragment.kt:22)");
                    }
                    // The inner lambda is remembered under its own key, so it is not rebuilt on
                    // each recomposition.
                    ThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-587600581, true, new CheckDeviceContent(this.viewModel, i), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                if ((iIntValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-587600581, iIntValue2, -1, "eu.sydania.lite.home.screens.check_device_config.CheckDeviceConfigFragment.onCreateView.<anonymous>.<anonymous> (CheckDeviceConfigFragment.kt:23)");
                    }
                    // Reads the lazily created view model on every pass. Passing null with default
                    // mask 2 lets the screen use its default for its second parameter.
                    CheckDeviceConfigScreenKt.CheckDeviceConfigScreen((CheckDeviceViewModel) this.viewModel.viewModelLazy.getValue(), null, composer2, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
