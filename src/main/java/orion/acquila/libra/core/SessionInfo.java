package orion.acquila.libra.core;

/** The secure session that the host's authorization opens: its key serial number and authorization data. */
public class SessionInfo {
    private final byte[] ksn;
    private final byte[] data;

    public SessionInfo(byte[] ksn, byte[] data) {
        this.ksn = ksn;
        this.data = data;
    }
}
