package orion.acquila.libra.core;

public final class RegistrationTask implements Runnable {

    public final RegistrationManager manager;

    public RegistrationTask(RegistrationManager manager) {
        this.manager = manager;
    }

    public static int sizeFor(AlgorithmKind format) {
        if (KernelConfig.isKnownFormat(format)) {
            return 128;
        }
        int key = RandomSource3.nextInt();
        return ~key & 0x690e382c | 0x96f1c7d3 & key;
    }

    private Object handle(int op, Object... args) {
        if (op % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        RegistrationManager.triggerSuccess(manager);
        return null;
    }

    @Override
    public final void run() {
        handle(18173);
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }

}
