/*
 * Keeps the ServiceConfig it is given together with an entries HashMap that starts empty.
 */
package app.registry;

import android.content.Context;

import app.services.ServiceConfig;

import java.util.HashMap;

public final class ServiceRegistry {

    public final HashMap entries;
    public final ServiceConfig config;

    public ServiceRegistry(Context context, ServiceConfig config) {
        this.entries = new HashMap<>();
        this.config = config;
    }

}
