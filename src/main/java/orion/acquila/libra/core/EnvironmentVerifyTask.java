package orion.acquila.libra.core;

/** Posted by ErrorReporter2 when the settings fetch succeeds: finishes the reporter on the handler's thread (as ResultRunner for UiDispatcher). */
public final class EnvironmentVerifyTask implements Runnable {
    public final ErrorReporter2 owner;

    public EnvironmentVerifyTask(ErrorReporter2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ErrorReporter2.closeReporter(owner);
    }
}
