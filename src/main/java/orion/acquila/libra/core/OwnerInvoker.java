package orion.acquila.libra.core;

public final class OwnerInvoker implements Runnable {
    public final CallbackDispatcher3 owner;
    public final int firstId;
    public final int secondId;
    public final String label;

    public OwnerInvoker(CallbackDispatcher3 owner, int firstId, int secondId, String label) {
        this.owner = owner;
        this.firstId = firstId;
        this.secondId = secondId;
        this.label = label;
    }

    private Object invokeOwner(int selector, Object... args) {
        if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) == 995) {
            CallbackDispatcher3.runPostResult(owner, firstId, secondId, label);
            return null;
        }
        return null;
    }

    @Override
    public final void run() {
        invokeOwner(73388);
    }

    public Object dispatch(int selector, Object... args) {
        return invokeOwner(selector, args);
    }
}
