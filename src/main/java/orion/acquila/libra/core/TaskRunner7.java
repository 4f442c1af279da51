package orion.acquila.libra.core;

public final class TaskRunner7 implements Runnable {

    public final RegistrationManager service;

    public TaskRunner7(RegistrationManager service) {
        this.service = service;
    }

    // Cleans up the service; does nothing for codes not selected by the key.
    private Object dispatch(int code, Object... args) {
        if (code % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        RegistrationManager.triggerResult(service);
        return null;
    }

    @Override
    public final void run() {
        dispatch(66026);
    }

    public Object handle(int code, Object... args) {
        return dispatch(code, args);
    }
}
