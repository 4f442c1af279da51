package orion.acquila.libra.core;

import android.content.Context;
import android.location.Location;

// The LocationService that DeviceInfoCollector reads: one LocationTracker for the preferred provider (GPS) and one
// for the fallback (network).
public class LocationServiceManager implements LocationService {
    private static LocationServiceManager instance;
    private final LocationTracker primary;
    private final LocationTracker fallback;

    private LocationServiceManager(Context context) {
        primary = new LocationTracker(context, LocationMode.PRIMARY);
        fallback = new LocationTracker(context, LocationMode.FALLBACK);
    }

    public static synchronized LocationServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocationServiceManager(context);
        }
        return instance;
    }

    @Override
    public void start() {
        primary.start();
        fallback.start();
    }

    @Override
    public void stop() {
        primary.stop();
        fallback.stop();
    }

    @Override
    public boolean isGpsEnabled() {
        return primary.isLocationAvailable();
    }

    @Override
    public boolean isNetworkEnabled() {
        return fallback.isLocationAvailable();
    }

    @Override
    public Location getLastGpsLocation() {
        return primary.getLocation();
    }

    @Override
    public Location getLastNetworkLocation() {
        return fallback.getLocation();
    }

    @Override
    public void setCallback(LocationCallback callback) {
        primary.setListener(callback);
        fallback.setListener(callback);
    }
}
