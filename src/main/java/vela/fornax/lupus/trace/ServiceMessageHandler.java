package vela.fornax.lupus.trace;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.pelnelin.pin.ui.MessengerService;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The PIN service's side of the messenger link with its client: hands the client this service's messenger,
 * sends it byte payloads and, for an exchange, waits for the client's answer.
 */
public class ServiceMessageHandler extends Handler {
    public static final int MSG_BINDER = 0;
    public static final int MSG_PAYLOAD = 1;
    public static final int MSG_EXCHANGE = 2;
    public static final String KEY_PAYLOAD = "payload";

    private final MessengerService service;
    private final LinkedBlockingQueue<byte[]> answers = new LinkedBlockingQueue<>();
    private volatile Messenger replyTo;

    public ServiceMessageHandler(MessengerService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    public void setReplyTo(Messenger messenger) {
        this.replyTo = messenger;
    }

    public void sendBinder() {
        Message message = Message.obtain(null, MSG_BINDER);
        message.replyTo = MessengerService.getMessenger();
        send(message);
    }

    public void sendPayload(byte[] payload) {
        send(payloadMessage(MSG_PAYLOAD, payload));
    }

    /** Sends the request and waits up to the configured time for the client's answer; null when none came. */
    public byte[] exchange(byte[] request) throws InterruptedException {
        answers.clear();
        if (!send(payloadMessage(MSG_EXCHANGE, request))) {
            return null;
        }
        return answers.poll(ResponseBuffer.timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void handleMessage(Message message) {
        Bundle data = message.getData();
        byte[] payload = data == null ? null : data.getByteArray(KEY_PAYLOAD);
        if (message.what == MSG_EXCHANGE && payload != null) {
            answers.offer(payload);
        }
    }

    private static Message payloadMessage(int what, byte[] payload) {
        Message message = Message.obtain(null, what);
        Bundle data = new Bundle();
        data.putByteArray(KEY_PAYLOAD, payload);
        message.setData(data);
        return message;
    }

    private boolean send(Message message) {
        Messenger target = replyTo;
        if (target == null) {
            return false;
        }
        try {
            target.send(message);
            return true;
        } catch (RemoteException e) {
            return false;
        }
    }
}
