/*
 * Base for named result singletons. Its toString returns the name only when ordinal is 1, and
 * Object's default text otherwise.
 */
package eu.sydania.lite.common.core;

public abstract class NamedResult {
    public final int ordinal;
    public final String name;

    public NamedResult(String name, int ordinal) {
        this.ordinal = ordinal;
        this.name = name;
    }

    @Override
    public String toString() {
        switch (this.ordinal) {
            case 1:
                return this.name;
            default:
                return super.toString();
        }
    }
}
