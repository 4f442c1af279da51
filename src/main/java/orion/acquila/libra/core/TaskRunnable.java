/*
 * Holds a code, level and message, and when run forwards them with its owner to
 * CallbackDispatcher2.forwardProgress. run passes a fixed index through dispatch, which calls
 * forwardTask only when the key-derived remainder is 995 and otherwise does nothing.
 */
package orion.acquila.libra.core;

public final class TaskRunnable implements Runnable {
    /**
     * Dispatcher instance that is passed back into the static forwardProgress call together with
     * the three values.
     */
    public final CallbackDispatcher2 owner;
    public final int code;
    public final int level;
    public final String message;

    public TaskRunnable(CallbackDispatcher2 owner, int code, int level, String message) {
        this.owner = owner;
        this.code = code;
        this.level = level;
        this.message = message;
    }

    private Object dispatch(int index, Object... args) {
        if (index % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        return this.forwardTask();
    }

    @Override
    public final void run() {
        dispatch(93020);
    }

    private Object forwardTask() {
        CallbackDispatcher2.forwardProgress(this.owner, this.code, this.level, this.message);
        return null;
    }

    public Object invoke(int index, Object... args) {
        return dispatch(index, args);
    }
}
