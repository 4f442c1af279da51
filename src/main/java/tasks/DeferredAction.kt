package tasks

import app.config.ConfigEditor
import gc.GarbageCollector

/**
 * A task that ConfigEditor queues. Kind 11 is the garbage collection run of a collector scheduler:
 * it collects, switches the scheduler to the repeat delay and queues the next run.
 */
class DeferredAction(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 11) {
            val editor = target as ConfigEditor
            (editor.owner as GarbageCollector).collect()
            editor.closed = true
            editor.start()
        }
    }
}
