package orion.acquila.libra.core;

import android.os.Build;

import com.pelriren.pelnelin.utils.PelneLinInfo;

// The attestation request that IntegrityTokenManager runs on a thread of its own: it asks the host for a nonce with
// this device's data; ApiCallback takes the answer and hands the nonce back to the manager (requestToken).
public class DeviceInfoReporter2 implements Runnable {
    final IntegrityTokenManager merchant;
    final StatusListener callback;

    public DeviceInfoReporter2(IntegrityTokenManager merchant, StatusListener callback) {
        this.merchant = merchant;
        this.callback = callback;
    }

    @Override
    public void run() {
        DeviceInfo4 deviceInfo = new DeviceInfo4();
        deviceInfo.setDeviceModel(Build.MODEL);
        deviceInfo.setManufacturer(Build.MANUFACTURER);
        deviceInfo.setDeviceFingerprint(Build.FINGERPRINT);
        deviceInfo.setAcquirerId(PelneLinInfo.getAcquirerId());
        deviceInfo.setSafetynetSupported(merchant.isAvailable());
        PosApi.getNonce2(deviceInfo).enqueue(new ApiCallback(this));
    }
}
