package vela.fornax.lupus.trace;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

public final class CameraHelper {
    private CameraHelper() {
    }

    public static CameraCharacteristics getCharacteristics(CameraManager manager, String cameraId) throws CameraAccessException {
        return manager.getCameraCharacteristics(cameraId);
    }
}
