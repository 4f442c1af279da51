package app.ecr;

import functions.ValueCallback;

import java.util.function.Predicate;

public final class LambdaPredicate implements Predicate {
    public final int kind;
    public final ValueCallback function;

    @Override
    public boolean test(Object obj) {
        // Both kinds unbox the callback result, so a null or non-Boolean result throws instead of
        // returning false.
        switch (this.kind) {
            case 0:
                Boolean result = (Boolean) function.invoke(obj);
                return ((Boolean) result).booleanValue();
            default:
                return ((Boolean) function.invoke(obj)).booleanValue();
        }
    }

    public LambdaPredicate(ValueCallback function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
