package orion.acquila.libra.core;

public final class TaskRunner3 implements Runnable {
    public final RegistrationManager task;

    public TaskRunner3(RegistrationManager task) {
        this.task = task;
    }

    private Object runTask(int selector, Object... args) {
        if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) == 995) {
            RegistrationManager.triggerRetry(task);
        }
        return null;
    }

    @Override
    public final void run() {
        runTask(73388);
    }

    public Object call(int arg0, Object... args) {
        return runTask(arg0, args);
    }
}
