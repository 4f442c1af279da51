package vela.fornax.lupus.trace;

import android.hardware.camera2.CameraManager;

public final class CameraCallbacks {
    private CameraCallbacks() {
    }

    public static void unregister(CameraManager manager, CameraManager.AvailabilityCallback callback) {
        manager.unregisterAvailabilityCallback(callback);
    }
}
