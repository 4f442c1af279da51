/*
 * Supplies the nested composable content for a dialog fragment's admin code sheet. Variant 0 wraps
 * everything in AppTheme and uses a variant 1 instance of this same class as the themed body.
 * Variant 1 gathers the fragment's view model, the admin code argument and the fragment's
 * callbacks, and hands them to AdminCodeDialog.AdminCodeScreen. Both variants hold the same
 * fragment reference, so the callbacks built for the screen act on that fragment.
 */
package app.ui;

import app.deferred.CaptureFunction;
import app.deferred.FragmentCallback;

import app.home.transactions.AppTheme;

import app.ui.discount.AccountTypeViewModel;

import android.os.BaseBundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

public final class AdminCodeSheetContent implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the branch in invoke: 0 gives the themed outer content, and any other value gives
     * the inner screen.
     */
    public final int variant;
    public final ComposeDialogFragment fragment;

    public AdminCodeSheetContent(ComposeDialogFragment composeDialogFragment, int i) {
        this.variant = i;
        this.fragment = composeDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // The low two bits equal 2 when no parameter changed. Combined with getSkipping,
                // this lets the composer keep its previous output instead of running the body
                // again.
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(601278379, intValue2, -1, "eu.sydania.lite.common.screens.refund_code_dialog.AdminCodeBottomSheetDialogFragment.onCreateView.<anonymous> (AdminCodeBottomSheetDialogFragment.kt:27)");
                    }
                    // rememberComposableLambda keeps one lambda per call site across
                    // recompositions, keyed by the given id, so the inner content wrapper is not
                    // rebuilt on each pass.
                    AppTheme.AppTheme(false, ComposableLambdaKt.rememberComposableLambda(-120111808, true, new AdminCodeSheetContent(this.fragment, 1), composer2, 54), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-120111808, intValue3, -1, "eu.sydania.lite.common.screens.refund_code_dialog.AdminCodeBottomSheetDialogFragment.onCreateView.<anonymous>.<anonymous> (AdminCodeBottomSheetDialogFragment.kt:28)");
                    }
                    AccountTypeViewModel accountTypeViewModel = (AccountTypeViewModel) this.fragment.viewModel.getValue();
                    BaseBundle arguments = this.fragment.getArguments();
                    // A missing bundle and a missing arg_admin_code entry both end up as an empty
                    // string on the next line, so AdminCodeScreen never receives a null code.
                    String cs = arguments != null ? arguments.getString("arg_admin_code") : null;
                    String adminCode = cs == null ? "" : cs;
                    kotlin.jvm.functions.Function1 onResult = this.fragment.onResult;
                    kotlin.jvm.functions.Function1 onError = this.fragment.onError;
                    final ComposeDialogFragment composeDialogFragment = this.fragment;
                    boolean changedInstance = composer3.changedInstance(composeDialogFragment);
                    Object rememberedValue = composer3.rememberedValue();
                    // The FragmentCallback is rebuilt only when the fragment instance differs from
                    // the last composition or nothing has been remembered yet. Otherwise the
                    // stored instance is reused, so later composables see a stable reference.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new FragmentCallback(composeDialogFragment, 10);
                        composer3.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) rememberedValue;
                    final ComposeDialogFragment composeDialogFragment2 = this.fragment;
                    boolean changedInstance2 = composer3.changedInstance(composeDialogFragment2);
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Uses the same rebuild rule as the first callback. The two remembered
                        // values sit in consecutive slots, so their order must not change.
                        rememberedValue2 = new CaptureFunction(composeDialogFragment2, 9);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    // Passes null in the modifier position and 0 as the changed mask for
                    // AdminCodeScreen.
                    AdminCodeDialog.AdminCodeScreen(accountTypeViewModel, adminCode, null, onResult, onError, function0, (kotlin.jvm.functions.Function1) rememberedValue2, composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
