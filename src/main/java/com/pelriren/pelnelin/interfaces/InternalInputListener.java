package com.pelriren.pelnelin.interfaces;

/** Completion of an input step (PIN, amount, ...) inside a transaction. */
public interface InternalInputListener {
    void onInputCompleted();

    void onTimeoutOrCancelled();
}
