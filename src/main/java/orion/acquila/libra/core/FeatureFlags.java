/*
 * Reports every feature flag as disabled, whatever index is passed.
 */
package orion.acquila.libra.core;

public class FeatureFlags {
    public static boolean isEnabled(int i) {
        return false;
    }
}
