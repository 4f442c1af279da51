/*
 * Creates two composable lambdas once, when the class initialises, each wrapping a
 * ComposableLambdaWrapper of its own id (15 and 16) under a fixed key, and shares them through
 * static fields.
 */
package app.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.lambdas.ComposableLambdaWrapper;

public abstract class ComposableContents
{
	public static final ComposableLambda primaryContent;
	public static final ComposableLambda secondaryContent;

	static
	{
		primaryContent = ComposableLambdaKt.composableLambdaInstance(2034046605, false, new ComposableLambdaWrapper(15));
		secondaryContent = ComposableLambdaKt.composableLambdaInstance(841923768, false, new ComposableLambdaWrapper(16));
	}
}
