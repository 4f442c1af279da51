/*
 * Runnable that passes the stored ErrorListener to CustomUpdateNotifier.sendFinished when its
 * fixed selector maps to case 995 under the current ConstantPool key; otherwise run() does
 * nothing.
 */
package orion.acquila.libra.core;

public final class TaskRunner4 implements Runnable {
    public final ErrorListener task;
    public TaskRunner4(ErrorListener task) {
        this.task = task;
    }

    private Object runTask(int selector, Object... args) {
        switch (selector % (ConstantPool.getKey() ^ 0x1B01EA8)) {
            case 995: {
                CustomUpdateNotifier.sendFinished(task);
                return null;
            }
        }
        return null;
    }

    @Override public final void run() { runTask(106517); }

    public Object invoke(int selector, Object... args) { return runTask(selector, args); }
}
