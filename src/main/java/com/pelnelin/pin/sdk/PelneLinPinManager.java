package com.pelnelin.pin.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

/**
 * Client side of the PIN SDK: binds the PIN app's MessengerService and sends it the requests of
 * the payment SDK (PIN entry, key version, remote key injection). Each answer comes back on the
 * reply messenger and reaches the request's {@link IPinSdkReceiver}: {@code arg1} is the status
 * (0 for success), the data bundle holds the result fields, or {@code message} on an error.
 */
public class PelneLinPinManager {

    static final String VERSION = "1.4.102";
    /** The PIN app's service; the PIN app ships inside this application. */
    static final String SERVICE = "com.pelnelin.pin.ui.MessengerService";
    static final int REQUEST_PIN = 1;
    static final int REQUEST_KEY_VERSION = 2;
    static final int REQUEST_RKI = 3;
    static final int ERROR_NOT_CONNECTED = -1;
    static final int ERROR_SEND = -2;

    private static Context context;
    private static Messenger service;
    private static ServiceConnection connection;
    private static String language = "";
    private static long timeoutMs;
    private static String packageName = "";
    private static OrientationType orientation = OrientationType.Portrait;
    private static boolean debug;
    private static int displayId;
    private static String filePath = "";
    private static String fileNameId = "";

    public static String getVersion() {
        return VERSION;
    }

    public static void setFilePath(String path) {
        filePath = path;
    }

    public static void setFileNameId(String nameId) {
        fileNameId = nameId;
    }

    public static void setLanguage(String pinLanguage) {
        language = pinLanguage;
    }

    /** Keeps the PIN pad settings and binds the PIN app's service. */
    public static synchronized void init(Context appContext, String pinLanguage, long pinTimeoutMs, String pinAppPackage,
                                         OrientationType pinOrientation, boolean debugEnabled, int pinDisplayId) {
        context = appContext;
        language = pinLanguage;
        timeoutMs = pinTimeoutMs;
        packageName = pinAppPackage;
        orientation = pinOrientation;
        debug = debugEnabled;
        displayId = pinDisplayId;
        if (connection != null) {
            return;
        }
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = new Messenger(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        context.bindService(new Intent().setClassName(context, SERVICE), connection, Context.BIND_AUTO_CREATE);
    }

    public static synchronized void deInit() {
        if (connection != null && context != null) {
            context.unbindService(connection);
        }
        connection = null;
        service = null;
    }

    public boolean isReadyForExecution() {
        return service != null;
    }

    /** Asks the PIN app to show the PIN pad for {@code amount} and to return the encrypted PIN block. */
    public void getEncryptedPin(Currency currency, String panToken, long amount, IPinSdkReceiver receiver, byte[] sessionIv,
                                byte[] sessionData, int random, byte[] sessionKey, char thousandSeparator,
                                char decimalSeparator) {
        Bundle data = settings();
        data.putString("currency", currency.getCurrencyCode());
        data.putString("pan", panToken);
        data.putLong("amount", amount);
        data.putByteArray("iv", sessionIv);
        data.putByteArray("sessionData", sessionData);
        data.putInt("random", random);
        data.putByteArray("sessionKey", sessionKey);
        data.putChar("thousandSeparator", thousandSeparator);
        data.putChar("decimalSeparator", decimalSeparator);
        send(REQUEST_PIN, data, receiver);
    }

    public void getKeyVersion(IPinSdkReceiver receiver, boolean background) {
        Bundle data = settings();
        data.putBoolean("background", background);
        send(REQUEST_KEY_VERSION, data, receiver);
    }

    /** Hands the keys that the host sent (sec/pinRKI) to the PIN app for injection. */
    public void completeRKI_V2(IPinSdkReceiver receiver, String mpaik, String mppkKsn, String mpaikData, String mppk,
                               String mpakData, String mpak, String mppkData, String mppik, String mppikData,
                               byte[] sessionKey) {
        Bundle data = settings();
        data.putString("mpaik", mpaik);
        data.putString("mppkKsn", mppkKsn);
        data.putString("mpaikData", mpaikData);
        data.putString("mppk", mppk);
        data.putString("mpakData", mpakData);
        data.putString("mpak", mpak);
        data.putString("mppkData", mppkData);
        data.putString("mppik", mppik);
        data.putString("mppikData", mppikData);
        data.putByteArray("sessionKey", sessionKey);
        send(REQUEST_RKI, data, receiver);
    }

    private static Bundle settings() {
        Bundle data = new Bundle();
        data.putString("language", language);
        data.putLong("timeoutMs", timeoutMs);
        data.putString("packageName", packageName);
        data.putInt("orientation", orientation.ordinal());
        data.putBoolean("debug", debug);
        data.putInt("displayId", displayId);
        data.putString("logPath", filePath);
        data.putString("logNameId", fileNameId);
        return data;
    }

    private static void send(int what, Bundle data, IPinSdkReceiver receiver) {
        Messenger target = service;
        if (target == null) {
            fail(receiver, ERROR_NOT_CONNECTED, "PIN service not connected");
            return;
        }
        Message request = Message.obtain(null, what);
        request.setData(data);
        request.replyTo = new Messenger(new Handler(Looper.getMainLooper(), reply -> {
            deliver(reply, receiver);
            return true;
        }));
        try {
            target.send(request);
        } catch (RemoteException e) {
            fail(receiver, ERROR_SEND, e.getMessage());
        }
    }

    private static void fail(IPinSdkReceiver receiver, int code, String message) {
        try {
            receiver.onError(code, message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void deliver(Message reply, IPinSdkReceiver receiver) {
        Bundle data = reply.getData();
        if (reply.arg1 != 0) {
            fail(receiver, reply.arg1, data.getString("message", ""));
            return;
        }
        Map<String, byte[]> result = new HashMap<>();
        for (String key : data.keySet()) {
            result.put(key, data.getByteArray(key));
        }
        try {
            receiver.onSuccess(result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
