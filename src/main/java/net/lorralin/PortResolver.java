/*
 * Picks a default port from the holder's transport mode: ordinal 0 gives 443, ordinal 1 gives 80,
 * and any other mode throws an AssertionError that names the mode.
 */
package net.lorralin;

public final class PortResolver {
    public final ActivityHolder target;

    public PortResolver(ActivityHolder activityHolder) {
        this.target = activityHolder;
    }

    public int getPort() {
        ActivityHolder activityHolder = this.target;
        int n = enums.ScaleMode.ordinal(activityHolder.transportMode);
        if (n == 0) {
            return 443;
        }
        if (n == 1) {
            return 80;
        }
        throw new AssertionError(checks.AnalyticsUtils.name(activityHolder.transportMode).concat(" not handled"));
    }
}
