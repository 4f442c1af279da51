/*
 * Runnable that passes its two constructor arguments to DispatchOwner.startProfileKeyFetch when it
 * runs. run sends a fixed id to the private dispatcher, which reduces it by a key-derived divisor
 * and acts only on case 995.
 */
package orion.acquila.libra.core;

public final class ProfileSaveTask implements Runnable {
    public final DispatchOwner target;
    public final ErrorListener data;

    public ProfileSaveTask(DispatchOwner target, ErrorListener data) {
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        dispatchTask(62345);
    }

    private Object dispatchTask(int taskId, Object... args) {
        // Any remainder other than 995 does nothing and yields null.
        switch (taskId % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995:
                DispatchOwner.startProfileKeyFetch(target, data);
                return null;

            default:
                return null;
        }
    }

    public Object invoke(int method, Object... args) {
        return dispatchTask(method, args);
    }

}
