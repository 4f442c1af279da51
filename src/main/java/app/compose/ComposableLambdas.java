/*
 * Holds two shared composable lambda instances. Each is built once with a fixed key, and its body
 * is a ComposableLambdaWrapper chosen by its numeric argument.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.lambdas.ComposableLambdaWrapper;

public abstract class ComposableLambdas {
   public static final ComposableLambda deviceCheckContent = ComposableLambdaKt.composableLambdaInstance(
      787878092, false, new ComposableLambdaWrapper(20)
   );
   public static final ComposableLambda retryContent = ComposableLambdaKt.composableLambdaInstance(
      1453836855, false, new ComposableLambdaWrapper(21)
   );
}
