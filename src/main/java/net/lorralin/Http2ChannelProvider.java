/*
 * Provider that is always available, builds channel builders through ActivityHolder.forTarget, and
 * reports priority 8 when android.app.Application can be found by its class loader and 3
 * otherwise.
 */
package net.lorralin;

import textformat.ButtonItemRecomposer;
import textformat.DeviceSecurityStatus;

public final class Http2ChannelProvider extends DeviceSecurityStatus {
    @Override // textformat.DeviceSecurityStatus
    public final boolean isAvailable() {
        return true;
    }

    @Override // textformat.DeviceSecurityStatus
    public final int priority() {
        boolean z;
        ClassLoader classLoader = Http2ChannelProvider.class.getClassLoader();
        try {
            // Passing false for initialize only checks that the class is present, without running
            // its static initializers; any exception counts as absent.
            Class.forName("android.app.Application", false, classLoader);
            z = true;
        } catch (Exception e) {
            z = false;
        }
        return !z ? 3 : 8;
    }

    @Override // textformat.DeviceSecurityStatus
    public final ButtonItemRecomposer builderForTarget(String str) {
        return ActivityHolder.forTarget(str);
    }
}
