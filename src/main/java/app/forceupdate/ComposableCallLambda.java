/*
 * Adapts sixteen different composable calls to the two-argument function shape that the Compose
 * runtime uses, so one class can act as the re-invocation callback for many screens. Each instance
 * stores a case number, two arguments and the changed flags captured from the original call.
 * invoke switches on the case, casts the stored arguments to the types that screen expects, and
 * calls it again with the same composer. The caller picks the constructor whose argument order
 * matches how it holds the values, and the case number alone decides how primary and secondary are
 * read.
 */
package app.forceupdate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.addtip.AddTipViewModel;
import app.addtip.BackClickDispatcher;
import app.cart.SubMenuScreenKt;
import app.components.ContentContainerKt;
import app.customtip.CustomTipScreenKt;
import app.talmetix.DebugScreenKt;
import app.talmetix.TransactionViewModel;
import app.devicecheck.CheckDeviceConfigScreenKt;
import app.devicecheck.CheckDeviceViewModel;
import app.home.transactions.ThemeKt;
import app.lists.ListScreenKt;
import app.model.CatalogSubMenu;
import app.onlinepayment.qr.EightKey;
import app.onlinepayment.qr.OnlineQrViewModel;
import app.payment.AppLanguage;
import app.presentation.PresentationScreenKt;
import app.presentation.model.PresentationViewModel;
import app.transactionresult.ExternalProcessorSuccess;
import app.transactionresult.TransactionResultScreenKt;
import app.ui.compose.HomeLanguageSelectorKt;

import eu.sydania.lite.common.core.CurrencyFormatter;

import java.util.List;

import splitequally.SplitEquallyScreenKt;
import splitequally.viewmodel.SplitEquallyViewModel;

import ui.lambdas.DeeplinkIntroContent;
import ui.lambdas.DeeplinkIntroState;

import kotlin.Unit;

public final class ComposableCallLambda implements Function2 {
    /**
     * Picks the composable to call: values 0 to 15 map to distinct calls, and every other value
     * falls through to the content container.
     */
    public final int caseIndex;
    /**
     * Cast per case to a view model, state object, list, context, label or content lambda,
     * depending on caseIndex.
     */
    public final Object primary;
    /**
     * Usually a Modifier or a callback; case 2 holds a currency formatter and case 7 a content
     * lambda.
     */
    public final Object secondary;
    /**
     * Changed bitmask from the original invocation, replayed on every call so the composable sees
     * the same parameter state it was first called with.
     */
    public final int changedFlags;

    public ComposableCallLambda(int changedFlags, int caseIndex, Object primary, Object secondary) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores the modifier as secondary; the argument order differs from the other constructor,
     * with changedFlags third and caseIndex last.
     */
    public ComposableCallLambda(Modifier modifier, Object primary, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondary = modifier;
        this.primary = primary;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerArg;
        Integer number = (Integer) changedArg;
        switch (caseIndex) {
            case 0:
                // Dereferences the boxed value so that a null argument fails at once with a
                // NullPointerException.
                number.getClass();
                // ORing in 1 sets the low bit of the changed mask, which the Compose runtime
                // treats as a forced call, so the restarted composable does not skip even if its
                // inputs look unchanged; updateChangedFlags then normalises the mask before it is
                // passed on.
                ForceUpdateScreenKt.ForceUpdateScreen((HomeViewModel) this.primary, (Modifier) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                number.getClass();
                ForceUpdateScreenKt.ContactCustomerSupportButton((Modifier) this.secondary, (Function0) this.primary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                // intValue gives the same null check that getClass gives in the other cases.
                number.intValue();
                EightKey.OnlineQrScreen((OnlineQrViewModel) this.primary, (CurrencyFormatter) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                number.getClass();
                HomeLanguageSelectorKt.homeLanguageSelector((AppLanguage) this.primary, (Function1) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                number.getClass();
                PresentationScreenKt.PresentationScreen((PresentationViewModel) this.primary, (Function0) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                number.getClass();
                DeeplinkIntroContent.DeeplinkIntro((DeeplinkIntroState) this.primary, (Modifier) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                number.getClass();
                SplitEquallyScreenKt.SplitEquallyScreen((SplitEquallyViewModel) this.primary, (Function0) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                number.getClass();
                ThemeKt.ContextProvider((Context) this.primary, (Function2) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                number.getClass();
                BackClickDispatcher.AddTipScreen((AddTipViewModel) this.primary, (Modifier) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                number.getClass();
                // Cases 9, 14, 15 and the default pass secondary first, because those composables
                // take the Modifier as their first parameter.
                ListScreenKt.ListScreen((Modifier) this.secondary, (List) this.primary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                number.intValue();
                TransactionResultScreenKt.outlinedResultButton((String) this.primary, (Function0) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                number.getClass();
                TransactionResultScreenKt.transactionResultScreen((ExternalProcessorSuccess) this.primary, (Modifier) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                number.getClass();
                SubMenuScreenKt.SubMenuScreen((CatalogSubMenu) this.primary, (Function1) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                number.getClass();
                // This call takes one more trailing int than the others, passed as 0.
                CheckDeviceConfigScreenKt.CheckDeviceConfigScreen((CheckDeviceViewModel) this.primary, (Modifier) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 14:
                number.getClass();
                CustomTipScreenKt.BannerRow((Modifier) this.secondary, (ComposableLambda) this.primary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                number.getClass();
                DebugScreenKt.DebugScreen((Modifier) this.secondary, (TransactionViewModel) this.primary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Any caseIndex outside 0 to 15 lands here, negatives included, so an unexpected index
            // calls ContentContainer instead of throwing.
            default:
                number.getClass();
                ContentContainerKt.ContentContainer((Modifier) this.secondary, (ComposableLambda) this.primary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
