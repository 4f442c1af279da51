package orion.acquila.libra.core;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

/**
 * Enqueues a network call with a callback wrapping this task and reports
 * any failure while enqueueing to the listener.
 */
public class EnqueueTask implements Runnable {
    final HostManager request;
    final OperationListener listener;

    public EnqueueTask(HostManager request, OperationListener listener) {
        this.request = request;
        this.listener = listener;
    }

    private Object handle(int code, Object... args) {
        switch (code % (DispatchSeed.value() ^ 0x1b01ea8)) {
            case 995: {
                try {
                    PosApi.getCustomUIParameters2().enqueue(new ResponseCallback5(this));
                } catch (Throwable t) {
                    PelneLinLogger.logStackTrace(t, false);
                    listener.onError(InternalErrorCodes.E100, t.getLocalizedMessage());
                }
                break;
            }

        }
        return null;
    }

    @Override
    public void run() {
        handle(68480);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
