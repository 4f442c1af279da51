package orion.acquila.libra.core;

public final class Notifier implements Runnable {

    public final IntegrityChecker target;
    public final int limit;
    public final int index;
    public final String message;

    public Notifier(IntegrityChecker target,
                    int limit,
                    int index,
                    String message) {
        this.target = target;
        this.limit = limit;
        this.index = index;
        this.message = message;
    }

    private Object dispatch(int op, Object... args) {
        switch (op % (ConstantPool.getKey() ^ 0x1B01EA8)) {
            case 995:
                IntegrityChecker.reportStatus(target, limit, index, message);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void run() {
        dispatch(95474);
    }

    public Object route(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

}
