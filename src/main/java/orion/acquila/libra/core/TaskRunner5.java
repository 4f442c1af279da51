/*
 * A Runnable that, when run, sends a fixed code through dispatch, whose case 995 clears the
 * wrapped TransactionController's state. Whether 70934 reaches that case depends on a divisor
 * derived from ConstantPool.getKey().
 */
package orion.acquila.libra.core;

public class TaskRunner5 implements Runnable {
    final TransactionController task;

    public TaskRunner5(TransactionController task) {
        this.task = task;
    }

    private Object dispatch(int i, Object... objArr) {
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995:
                this.task.clearState();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void run() {
        dispatch(70934);
    }

    public Object invoke(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
