package vela.fornax.lupus.trace;

import android.hardware.camera2.CameraManager;
import android.os.Handler;

public final class CameraAvailabilityHelper {
    private CameraAvailabilityHelper() {
    }

    public static void registerAvailabilityCallback(CameraManager manager, CameraManager.AvailabilityCallback callback, Handler handler) {
        manager.registerAvailabilityCallback(callback, handler);
    }
}
