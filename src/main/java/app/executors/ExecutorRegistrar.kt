/*
 * Supplies coroutine dispatchers built from executors held in a container. Each instance carries a
 * kind number, and its override picks one of four qualifier classes, paired with Executor, to look
 * up the executor. The result is wrapped with asCoroutineDispatcher, and the companion holds one
 * shared instance per kind.
 */
package app.executors

import F1.q_2
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import y1.d

/**
 * Takes the [Executor] registered under the qualifier for [kind] from the container
 * and hands it out as a coroutine dispatcher.
 */
class ExecutorRegistrar(val kind: Int) : d {
    /**
     * Kinds 0, 1 and 2 each have their own branch, while 3 and any other value fall to the last
     * one. Each call wraps the executor in a new dispatcher, and the cast throws if the lookup
     * returns a non-Executor.
     */
    override fun c(container: q_2): Any = when (kind) {
        0 -> (container.f(y1.q_2(t1.a_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        1 -> (container.f(y1.q_2(t1.c::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        2 -> (container.f(y1.q_2(t1.b_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        else -> (container.f(y1.q_2(t1.d::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }

    companion object {
        @JvmField
        val blockingExecutors = ExecutorRegistrar(0)
        @JvmField
        val backgroundExecutors = ExecutorRegistrar(1)
        @JvmField
        val lightweightExecutors = ExecutorRegistrar(2)
        @JvmField
        val uiExecutors = ExecutorRegistrar(3)
    }
}
