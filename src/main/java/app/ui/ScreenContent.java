/*
 * Packs the arguments for one of three composable bodies into seven untyped slots. In invoke it
 * casts them back and renders the chosen body: variant 0 shows the admin code content, variant 1 a
 * choose-date dialog, and variant 2 the calculator screen. Each constructor fixes the variant and
 * which slot holds which value, and the casts in invoke depend on that mapping. In every branch,
 * work is skipped when the changed mask reports no change and the composer allows skipping;
 * otherwise the body runs between optional trace events.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import app.calculator.CalculatorViewModel;

import app.callbacks.SizeTrackingCallback;

import app.device.DeviceUtils;

import app.ui.lambdas.ActionDispatcher;

import app.ui.compose.ChooseDateDialogKt;

import pdfviewer.SimpleDialogViewState;

import calculator.ui.CalculatorScreenContent;
import calculator.ui.CalculatorState;

import eu.sydania.lite.common.core.CurrencyFormatter;
import eu.sydania.lite.common.data.domain.AccountType;

import java.text.DecimalFormatSymbols;

import kotlinx.datetime.LocalDate;

import kotlin.Unit;

public final class ScreenContent implements kotlin.jvm.functions.Function2 {
    /**
     * Holds 0, 1 or 2 as set by the constructor; invoke treats any value other than 0 or 1 as the
     * calculator branch.
     */
    public final int variant;
    /**
     * What each slot means depends on the variant; the constructors below define each mapping.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Variant 0 does not follow argument order: the action goes into seventh and the last callback
     * into fifth. sixth holds the State whose value supplies the account type.
     */
    public ScreenContent(String str, Modifier modifier, kotlin.jvm.functions.Function1 valueCallback, kotlin.jvm.functions.Function1 valueCallback2, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 valueCallback3, State state) {
        this.variant = 0;
        this.first = str;
        this.second = modifier;
        this.third = valueCallback;
        this.fourth = valueCallback2;
        this.seventh = function0;
        this.fifth = valueCallback3;
        this.sixth = state;
    }

    /**
     * Variant 2 follows argument order. The calculator State goes into sixth, and the MutableState
     * given to the size callbacks goes into seventh.
     */
    public ScreenContent(Context context, Modifier modifier, DecimalFormatSymbols decimalFormatSymbols, CurrencyFormatter currencyFormatter, CalculatorViewModel calculatorViewModel, State state, MutableState mutableState) {
        this.variant = 2;
        this.first = context;
        this.second = modifier;
        this.third = decimalFormatSymbols;
        this.fourth = currencyFormatter;
        this.fifth = calculatorViewModel;
        this.sixth = state;
        this.seventh = mutableState;
    }

    /**
     * Variant 1 puts the callback into third and the three integers into fourth through sixth.
     * This order must match the casts in invoke.
     */
    public ScreenContent(LocalDate localDate, LocalDate localDate2, Integer num, Integer num2, Integer num3, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 valueCallback) {
        this.variant = 1;
        this.first = localDate;
        this.second = localDate2;
        this.fourth = num;
        this.fifth = num2;
        this.sixth = num3;
        this.seventh = function0;
        this.third = valueCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-370997411, intValue2, -1, "eu.sydania.lite.common.screens.refund_code_dialog.AdminCodeScreen.<anonymous> (AdminCodeScreen.kt:83)");
                    }
                    // The State is read on each recomposition, so a new view state value brings
                    // the current account type into the content.
                    AccountType accountType = ((SimpleDialogViewState) ((State) this.sixth).getValue()).accountType;
                    // Passes 0 for both the changed mask and the defaults mask of
                    // AdminCodeContent.
                    AdminCodeDialog.AdminCodeContent((String) this.first, accountType, (Modifier) this.second, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function1) this.fourth, (kotlin.jvm.functions.Function0) this.seventh, (kotlin.jvm.functions.Function1) this.fifth, composer2, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1470047024, intValue3, -1, "eu.sydania.lite.common.ui.showChooseDateDialog.<anonymous>.<anonymous> (Dialogs.kt:319)");
                    }
                    ChooseDateDialogKt.ChooseDateDialog((LocalDate) this.first, (LocalDate) this.second, (Integer) this.fourth, (Integer) this.fifth, (Integer) this.sixth, (kotlin.jvm.functions.Function0) this.seventh, (kotlin.jvm.functions.Function1) this.third, composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2142849763, intValue4, -1, "eu.sydania.lite.home.screens.calculator.domain.CalculatorScreen.<anonymous> (CalculatorScreen.kt:123)");
                    }
                    // A value of 2 is Configuration.ORIENTATION_LANDSCAPE.
                    boolean isLandscape = ((Context) this.first).getResources().getConfiguration().orientation == 2;
                    // Example: a tablet in portrait, or a phone in landscape, falls through to the
                    // mobile layout.
                    boolean isTablet = DeviceUtils.isTablet((Context) this.first);
                    // The tablet layout is used only in landscape orientation
                    if (isTablet && isLandscape) {
                        // Each layout has its own replace group key, so switching between tablet
                        // and mobile replaces the whole subtree instead of reusing the other
                        // layout's slots.
                        composer5.startReplaceGroup(-1538204907);
                        Modifier modifier = (Modifier) this.second;
                        CalculatorState calculatorState = (CalculatorState) ((State) this.sixth).getValue();
                        // The size callback is remembered with no key, so it is built once for
                        // this group and wraps the MutableState from seventh.
                        Object cs = composer5.rememberedValue();
                        if (cs == Composer.Companion.getEmpty()) {
                            cs = new SizeTrackingCallback((MutableState) this.seventh, 4);
                            composer5.updateRememberedValue(cs);
                        }
                        kotlin.jvm.functions.Function1 valueCallback = (kotlin.jvm.functions.Function1) cs;
                        CalculatorViewModel calculatorViewModel = (CalculatorViewModel) this.fifth;
                        boolean changedInstance = composer5.changedInstance(calculatorViewModel);
                        Object rememberedValue = composer5.rememberedValue();
                        // The dispatcher is rebuilt when the view model instance changed or
                        // nothing was remembered yet; the condition negates "unchanged and already
                        // present".
                        if (!((!changedInstance) & (rememberedValue != Composer.Companion.getEmpty()))) {
                            // Wraps CalculatorViewModel.handleAction, bound to this view model, as
                            // a Function1 that the content calls with each action.
                            rememberedValue = new ActionDispatcher(1, calculatorViewModel, CalculatorViewModel.class, "handleAction", "handleAction(Leu/sydania/lite/home/screens/calculator/domain/CalculatorAction;)V", 0, 18);
                            composer5.updateRememberedValue(rememberedValue);
                        }
                        Object obj3 = rememberedValue;
                        CalculatorScreenContent.CalculatorScreenTabletContent(modifier, calculatorState, (DecimalFormatSymbols) this.third, (CurrencyFormatter) this.fourth, valueCallback, (kotlin.jvm.functions.Function1) obj3, composer5, 24576, 0);
                        composer5.endReplaceGroup();
                    } else {
                        composer5.startReplaceGroup(-1537802155);
                        Modifier modifier2 = (Modifier) this.second;
                        CalculatorState calculatorState2 = (CalculatorState) ((State) this.sixth).getValue();
                        Object cs2 = composer5.rememberedValue();
                        if (cs2 == Composer.Companion.getEmpty()) {
                            // Uses variant 5 here versus 4 in the tablet branch; both wrap the
                            // same MutableState.
                            cs2 = new SizeTrackingCallback((MutableState) this.seventh, 5);
                            composer5.updateRememberedValue(cs2);
                        }
                        kotlin.jvm.functions.Function1 valueCallback2 = (kotlin.jvm.functions.Function1) cs2;
                        CalculatorViewModel calculatorViewModel2 = (CalculatorViewModel) this.fifth;
                        boolean changedInstance2 = composer5.changedInstance(calculatorViewModel2);
                        Object rememberedValue2 = composer5.rememberedValue();
                        if (!((!changedInstance2) & (rememberedValue2 != Composer.Companion.getEmpty()))) {
                            // Same rebuild rule as the tablet branch, with dispatcher variant 19
                            // instead of 18.
                            rememberedValue2 = new ActionDispatcher(1, calculatorViewModel2, CalculatorViewModel.class, "handleAction", "handleAction(Leu/sydania/lite/home/screens/calculator/domain/CalculatorAction;)V", 0, 19);
                            composer5.updateRememberedValue(rememberedValue2);
                        }
                        Object obj4 = rememberedValue2;
                        // Gets the same state, symbols, formatter and callback shapes as the
                        // tablet content; only the composable that is called differs.
                        CalculatorScreenContent.CalculatorScreenMobileContent(modifier2, calculatorState2, (DecimalFormatSymbols) this.third, (CurrencyFormatter) this.fourth, valueCallback2, (kotlin.jvm.functions.Function1) obj4, composer5, 24576, 0);
                        composer5.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
