package orion.acquila.libra.core;

public final class ServiceRunnable implements Runnable {
    public final ErrorListener target;

    public ServiceRunnable(ErrorListener errorListener) {
        this.target = errorListener;
    }

    private Object runTask(int i, Object... objArray) {
        if (i % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        ErrorReporter5.notifyExpired(this.target);
        return null;
    }

    @Override
    public final void run() {
        Object[] objArray = null;
        this.runTask(43940, objArray);
    }

    public Object dispatch(int i, Object... objArray) {
        return this.runTask(i, objArray);
    }
}
