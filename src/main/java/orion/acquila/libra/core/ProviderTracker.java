package orion.acquila.libra.core;

import android.location.Location;

// What LocationTracker offers for its one provider (the members it overrides).
public interface ProviderTracker {
    void setListener(LocationCallback listener);

    void start();

    void stop();

    Location getLocation();

    boolean hasFreshLocation();

    boolean isLocationAvailable();

    Location getLastLocation();
}
