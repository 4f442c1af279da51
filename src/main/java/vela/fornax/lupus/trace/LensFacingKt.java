package vela.fornax.lupus.trace;

import android.hardware.camera2.CameraCharacteristics;

public final class LensFacingKt {
    private LensFacingKt() {
    }

    public static CameraCharacteristics.Key<Integer> getLensFacingKey() {
        return CameraCharacteristics.LENS_FACING;
    }
}
