/*
 * Contract for a location source that can be started and stopped, reports GPS and network provider
 * state, exposes the last fix from each and takes a callback.
 */
package orion.acquila.libra.core;

import android.location.Location;

/**
 * Location servisi API'si
 */
public interface LocationService {
    void start();

    void stop();

    boolean isGpsEnabled();

    boolean isNetworkEnabled();

    Location getLastGpsLocation();

    Location getLastNetworkLocation();

    void setCallback(LocationCallback callback);
}
