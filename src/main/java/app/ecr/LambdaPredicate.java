/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate. Both kind values take the
 * same path: the result is cast to Boolean and unboxed, so a null result throws
 * NullPointerException and a non-Boolean one throws ClassCastException.
 */
package app.ecr;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

public final class LambdaPredicate implements Predicate {
    public final int kind;
    public final Function1 function;

    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean result = (Boolean) function.invoke(obj);
                return ((Boolean) result).booleanValue();
            default:
                return ((Boolean) function.invoke(obj)).booleanValue();
        }
    }

    public LambdaPredicate(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
