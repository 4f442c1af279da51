/*
 * An immutable holder that pairs an AppSettingsRepository with an AnalyticsLogger. Both are set
 * once in the constructor, with no null checks.
 */
package eu.sydania.lite.common.core;

import app.callbacks.AnalyticsLogger;
import app.settings.AppSettingsRepository;

public final class ServicePair {
    public final AppSettingsRepository service;
    public final AnalyticsLogger options;

    public ServicePair(AppSettingsRepository service, AnalyticsLogger options) {
        super();
        this.service = service;
        this.options = options;
    }
}
