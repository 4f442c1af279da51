package orion.acquila.libra.core;

import android.location.Location;

// Told of each new fix of a LocationTracker, with the time it arrived.
public interface LocationCallback {
    void onLocation(Location location, long time);
}
