/*
 * Returns a callback that writes each ByteBuffer fully to a FileChannel and adds the written count
 * to a LongRef shared across calls, so total output stops at limit.
 */
package app.copy

import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import kotlin.jvm.internal.Ref.LongRef

internal fun writeToChannel(
    limit: Long,
    bytesCopied: LongRef,
    channel: FileChannel,
): (ByteBuffer) -> Unit = { byteBuffer: ByteBuffer ->
    val remaining = limit - bytesCopied.element
    // Write no more than what is left until the limit is reached
    val hasBytesRead: Boolean = remaining < byteBuffer.remaining()
    if (hasBytesRead) {
        val oldLimit: Int = byteBuffer.limit()
        // The buffer limit is cut so only the bytes left are written. For example, with limit 100,
        // 90 copied and 30 buffered, 10 are written and the old limit is restored. toInt() cannot
        // overflow because remaining is below an Int.
        val newLimit: Int = byteBuffer.position() + remaining.toInt()
        byteBuffer.limit(newLimit)
        while (byteBuffer.hasRemaining()) {
            channel.write(byteBuffer)
        }
        byteBuffer.limit(oldLimit)
        bytesCopied.element += remaining
    } else {
        var bytesWritten: Long = 0
        while (byteBuffer.hasRemaining()) {
            bytesWritten += channel.write(byteBuffer)
        }
        bytesCopied.element += bytesWritten
    }
}
