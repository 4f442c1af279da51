/*
 * Keeps four composable lambda instances in static fields, built once when the class loads and
 * shared by every caller, each with its own fixed key.
 */
package app.forceupdate;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.lambdas.ComposeLambdaSwitch;

// Composable lambda singletons, each wrapping one case of a switching lambda body.
public abstract class ScreenComposables {
    /**
     * The false flag creates the instance untracked; case 0 uses ScreenContentLambda, while the
     * others reuse ComposeLambdaSwitch with case numbers 9, 10 and 11.
     */
    public static final ComposableLambda contentCase0 = ComposableLambdaKt.composableLambdaInstance(1771794044, false, new ScreenContentLambda(0));
    public static final ComposableLambda contentCase9 = ComposableLambdaKt.composableLambdaInstance(-2128741422, false,
            new ComposeLambdaSwitch(9));
    public static final ComposableLambda contentCase10 = ComposableLambdaKt.composableLambdaInstance(380223897, false,
            new ComposeLambdaSwitch(10));
    public static final ComposableLambda contentCase11 = ComposableLambdaKt.composableLambdaInstance(69980685, false,
            new ComposeLambdaSwitch(11));
}
