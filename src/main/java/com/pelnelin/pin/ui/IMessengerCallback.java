package com.pelnelin.pin.ui;

/** Data that the PIN SDK's native side exchanges with the messenger (answered or one-way). */
public interface IMessengerCallback {
    byte[] mcbReceiveSend(byte[] request) throws Throwable;

    void mcbSend(byte[] request);
}
