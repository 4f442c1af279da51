/*
 * Holds all the arguments of one AdminCodeDialog.AdminCodeContent call so that Compose can run
 * that call again later with the same inputs. invoke takes the Composer, ignores the int, and
 * forwards the stored values together with recalculated change flags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import eu.sydania.lite.common.data.domain.AccountType;

import kotlin.Unit;

public final class AdminCodeScreenContent implements kotlin.jvm.functions.Function2 {
    public final String code;
    public final AccountType accountType;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function1 firstCallback;
    public final kotlin.jvm.functions.Function1 secondCallback;
    public final kotlin.jvm.functions.Function0 action;
    public final kotlin.jvm.functions.Function1 thirdCallback;
    /**
     * The changed mask captured from the original call; invoke uses it to derive fresh flags.
     */
    public final int changed;
    /**
     * The defaults mask, passed through unchanged on every rerun.
     */
    public final int defaults;

    public AdminCodeScreenContent(String str, AccountType accountType, Modifier modifier, kotlin.jvm.functions.Function1 valueCallback, kotlin.jvm.functions.Function1 valueCallback2, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 valueCallback3, int i, int i2) {
        this.code = str;
        this.accountType = accountType;
        this.modifier = modifier;
        this.firstCallback = valueCallback;
        this.secondCallback = valueCallback2;
        this.action = function0;
        this.thirdCallback = valueCallback3;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 sets the lowest bit of the stored mask before updateChangedFlags normalises
        // it for the restarted call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AdminCodeDialog.AdminCodeContent(this.code, this.accountType, this.modifier, this.firstCallback, this.secondCallback, this.action, this.thirdCallback, composer2, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
