package orion.acquila.libra.core;

// Starts a registration (RegistrationManager.notifyCallback runs it on the registration's executor): the manager
// initializes, i.e. asks for the integrity token that the registration request carries. invokeHiddenCheck is the
// string-hiding layer's member for DebugGuard2.
public class ReflectiveTaskRunner2 implements Runnable {
    final RegistrationManager manager;

    public ReflectiveTaskRunner2(RegistrationManager p0) {
        this.manager = p0;
    }

    @Override
    public void run() {
        RegistrationManager.triggerInitialize(manager);
    }

    public static int invokeHiddenCheck() {
        return 0;
    }
}
