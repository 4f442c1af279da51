package app.transport

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** A resource that is created once and shared, then closed when its last user lets go (LogHelper's executor). */
interface SharedResource<T> {
    fun create(): T
    fun close(instance: T)
}

object ThreadFactories {
    /** Daemon threads named from [pattern], %d being a counter from 0: "grpc-okhttp-%d" gives grpc-okhttp-0, -1 ... */
    fun named(pattern: String): ThreadFactory {
        val count = AtomicInteger()
        return ThreadFactory { runnable ->
            Thread(runnable, String.format(pattern, count.getAndIncrement())).apply { isDaemon = true }
        }
    }
}
