/*
 * Holds two composable lambdas that are created once when the class loads, each from a
 * ComposeLambdaSwitch with its own variant number, so callers share these instances.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.lambdas.ComposeLambdaSwitch;

public abstract class ComposableSingletons {
    public static final ComposableLambda adminCodeSheetLambda = ComposableLambdaKt.composableLambdaInstance(-430723577, false, new ComposeLambdaSwitch(19));
    public static final ComposableLambda adminCodeScreen = ComposableLambdaKt.composableLambdaInstance(-88726906, false, new ComposeLambdaSwitch(20));
}
