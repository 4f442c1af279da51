package com.pelnelin.pin.sdk;

import java.util.Map;

/**
 * Answer of the PIN app to one request of {@link PelneLinPinManager}. A receiver reaches SDK classes by
 * reflection, which may fail.
 */
public interface IPinSdkReceiver {
    void onSuccess(Map<String, byte[]> result) throws ReflectiveOperationException;

    void onError(int code, String message) throws ReflectiveOperationException;
}
