package asyncqueue

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * A link of a singly linked name/value chain (next, name, value), and a queue of delayed tasks:
 * [enqueueAfterDelay] runs a task later on one background thread and hands back a node whose
 * [cancel] drops it if it has not run yet.
 */
open class QueueNode(@JvmField val capacity: Int, @JvmField val daemon: Boolean) {
    @JvmField
    var next: Any? = null

    @JvmField
    var name: Any? = null

    @JvmField
    var value: Any? = null

    @JvmField
    var timerId: TimerId? = null

    private var scheduler: ScheduledExecutorService? = null

    @Synchronized
    fun enqueueAfterDelay(timerId: TimerId, delayMillis: Long, task: Runnable): QueueNode {
        val executor = scheduler ?: Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "QueueNode").also { it.isDaemon = daemon }
        }.also { scheduler = it }
        val handle = QueueNode(capacity, daemon)
        handle.timerId = timerId
        handle.value = executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS)
        return handle
    }

    /** Cancels the task this node stands for, if it has not started. */
    fun cancel() {
        (value as? ScheduledFuture<*>)?.cancel(false)
    }
}
