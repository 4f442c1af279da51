/*
 * Writes the stored name and timestamp to the owner's event logger when called, unless the owner's
 * network bytes exist and are marked cancelled. The call returns null in every case, so callers
 * get nothing back beyond the logging itself.
 */
package app.tasks;

import logging.EventLogger;

import java.util.concurrent.Callable;

public final class ActionCallable implements Callable {
    public final ActivityEvent owner;
    public final long timestamp;
    public final String name;

    public ActionCallable(ActivityEvent owner, long timestamp, String name) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.name = name;
    }

    @Override
    public final Object call() {
        ActivityEvent owner = this.owner;
        NetworkBytes bytes = owner.networkBytes;
        // Logs only while the pending bytes are absent or not cancelled.
        if (bytes == null || !bytes.cancelled.get()) {
            ((EventLogger) owner.loggerRef.logger).logEvent(timestamp, name);
        }
        return null;
    }
}
