package vela.fornax.lupus.trace;

import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;

import androidx.annotation.NonNull;

import com.pelnelin.pin.ui.MainActivity;

/**
 * {@link CameraManager.AvailabilityCallback} that kills the activity when a
 * front-facing camera becomes unavailable.
 */
public class CameraAvailabilityListener extends CameraManager.AvailabilityCallback {

    final MainActivity activity;

    public CameraAvailabilityListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs the cameraId that became available.
     *
     * @param cameraId the ID of the newly available camera
     */
    @Override
    public void onCameraAvailable(@NonNull String cameraId) {
        StringBuilder builder = new StringBuilder();
        // Decode the log prefix.
        short salt = (short) (MersenneRandom.nextInt() ^ 0xfffffccb);
        int[] codePoints = new int[20];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = KeyTable.keys;
            codePoints[count] = codec.fromValue((keys[count % keys.length] ^ salt + salt + count) + value);
            count++;
        }
        AppLog.infoEncoded(builder.append(new String(codePoints, 0, count)).append(cameraId).toString());

        super.onCameraAvailable(cameraId);
    }

    /**
     * Checks whether the unavailable camera is front-facing and kills the activity if so.
     *
     * @param cameraId the ID of the camera that became unavailable
     */
    @Override
    public void onCameraUnavailable(@NonNull String cameraId) {
        super.onCameraUnavailable(cameraId);

        AppLog.infoEncoded(StringDecoder.decode("", (short) (KeyVault.getCachedInt() ^ 0x41d2),
                (short) (KeyVault.getCachedInt() ^ 0x3a6b)) + cameraId);

        StringBuilder builder;
        try {
            // Retrieve the lens-facing characteristic for this camera ID;
            // only the front camera is watched.
            if (((int) CameraPropertyReader.getCharacteristic(CameraHelper.getCharacteristics(MainActivity.getCameraManager(activity), cameraId),
                    LensFacingKt.getLensFacingKey())) != CameraMetadata.LENS_FACING_FRONT) return;
            builder = new StringBuilder();
        } catch (Exception e) {

            e.printStackTrace();
            AppLog.swallow(e, false);
            return;
        }

        // Decode the log prefix.
        short salt = (short) (SeededRandom2.secureInt() ^ 0xffffb416);
        short step = (short) (SeededRandom2.secureInt() ^ 0xffffb98b);
        int[] codePoints = new int[18];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = KeyTable.keys;
            codePoints[count] = codec.fromValue((keys[count % keys.length] ^ count * step + (salt + salt)) + value);
            count++;
        }
        String message = new String(codePoints, 0, count);

        try {
            AppLog.infoEncoded(builder.append(message).append(cameraId).toString());

            activity.jKillActivity(true);
        } catch (Exception e) {

            e.printStackTrace();
            AppLog.swallow(e, false);
        }
    }
}
