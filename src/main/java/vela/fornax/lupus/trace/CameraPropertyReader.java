package vela.fornax.lupus.trace;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraPropertyReader {
    private CameraPropertyReader() {
    }

    public static Object getCharacteristic(CameraCharacteristics characteristics, CameraCharacteristics.Key<?> key) {
        return characteristics.get(key);
    }
}
