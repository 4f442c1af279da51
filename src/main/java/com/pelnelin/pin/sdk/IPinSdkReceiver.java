package com.pelnelin.pin.sdk;

import java.util.Map;

/** Answer of the PIN app to one request of {@link PelneLinPinManager}. */
public interface IPinSdkReceiver {
    void onSuccess(Map<String, byte[]> result);

    void onError(int code, String message);
}
