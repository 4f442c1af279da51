/*
 * Holds one public, mutable no-argument callback that callers may set, replace or invoke.
 */
package eu.sydania.lite.common.core;

import kotlin.jvm.functions.Function0;

public final class ActionHolder {
    public Function0 action;
}
