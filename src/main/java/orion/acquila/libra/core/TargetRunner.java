package orion.acquila.libra.core;

public class TargetRunner implements Runnable {
    final TransactionController target;

    public TargetRunner(TransactionController target) {
        this.target = target;
    }

    @Override
    public void run() {
        dispatch(995);
    }

    private Object dispatch(int id, Object... args) {
        switch (id % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995:
                TransactionController.callResetFlags(target);
                return null;
        }
        return null;
    }

    public Object invoke(int id, Object... args) {
        return this.dispatch(id, args);
    }
}
