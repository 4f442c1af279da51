package io.ktor.utils.io

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Stand-in for Ktor 1's minified channel launcher (launchChannel): Ktor 3's CoroutineScope.reader. [Job.b] is the channel
 * that the caller writes and [block] reads.
 */
object C_2 {
    class Job(@JvmField val b: ByteWriteChannel)

    @JvmStatic
    fun a(scope: CoroutineScope, context: CoroutineContext, channel: q_2, block: suspend ReaderScope.() -> Unit): Job =
        Job(scope.reader(context, channel.channel, block).channel)
}

/** Stand-in for Ktor 1's minified ByteBufferChannel(autoFlush, pool, reservedSize): Ktor 3's ByteChannel (it keeps no pool). */
class q_2(autoFlush: Boolean, @Suppress("UNUSED_PARAMETER") pool: Any?, @Suppress("UNUSED_PARAMETER") reservedSize: Int) {
    val channel = ByteChannel(autoFlush)
}
