/*
 * Declares a final class with only a private constructor, so nothing outside can create an
 * instance.
 */
package vela.fornax.lupus.trace;

public final class UtilityHolder {
    private UtilityHolder() {
    }
}
