package vela.fornax.lupus.trace;

import android.hardware.camera2.CameraManager;

public final class CameraManagerCast {
    private CameraManagerCast() {
    }

    public static CameraManager cast(Object service) {
        return (CameraManager) service;
    }
}
