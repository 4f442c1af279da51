package com.pelriren.pelnelin.interfaces;

public interface PinAppListener {
    void onPinAppStarting();

    void onPinAppClosed();

    void onPinWrong();
}
