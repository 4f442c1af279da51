package vela.fornax.lupus.trace;

/** What the native PIN messenger calls back on. */
public interface IMessengerCallback {
    byte[] mcbReceiveSend(byte[] request) throws Throwable;

    void mcbSend(byte[] request);
}
