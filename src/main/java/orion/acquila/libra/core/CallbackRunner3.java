package orion.acquila.libra.core;

/**
 * Runnable that forwards to its owning {@link PinAppController}.
 */
public class CallbackRunner3 implements Runnable {

        final PinAppController callback;

        /**
         * Creates callback runner.
         *
         * @param callback parent controller for callback invocation
         */
        public CallbackRunner3(PinAppController callback)  {
            this.callback = callback;
        }

        private Object dispatch(int code, Object... args) {
            if (code % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            PinAppController.initializePinManager(callback);
            return null;
        }

        @Override
        public void run() {
            dispatch(111425, new Object[0]);
        }

        public Object execute(int code, Object... args) {
            return dispatch(code, args);
        }
}
