package orion.acquila.libra.core;

public final class DispatchTask implements Runnable {
    public final DispatchOwner owner;
    public final ErrorListener job;

    public DispatchTask(DispatchOwner owner, ErrorListener job) {
        this.owner = owner;
        this.job = job;
    }

    private Object handle(int code, Object... args) {
        switch (code % (DispatchSeed.value() ^ 0x1b01ea8)) {
            case 995: {
                DispatchOwner.startDigestCheck(owner, job);
                break;
            }

        }
        return null;
    }

    @Override
    public final void run() {
        handle(26762);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
