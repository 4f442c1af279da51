package app.http

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writer
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * The same bytes, read through a copy that reports each step to [listener] as (bytes so far, total);
 * the total is -1 when the length is unknown.
 */
internal fun ByteReadChannel.withOperationSize(
    context: CoroutineContext,
    total: Long?,
    listener: (suspend (Long, Long) -> Unit)?,
): ByteReadChannel {
    if (listener == null) return this
    val source = this
    return CoroutineScope(context).writer(context) {
        val buffer = ByteArray(8192)
        var sent = 0L
        while (true) {
            val read = source.readAvailable(buffer, 0, buffer.size)
            if (read < 0) break
            channel.writeFully(buffer, 0, read)
            sent += read
            listener(sent, total ?: -1L)
        }
    }.channel
}
