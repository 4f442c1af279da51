package orion.acquila.libra.core;

/** Fetches the host certificates again when the stored ones don't carry the hashes the host's config names. */
class CertificateUpdateTask implements Runnable {
    final HostManager host;
    final OperationListener listener;

    CertificateUpdateTask(HostManager host, OperationListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void run() {
        host.initialize(listener);
    }
}
