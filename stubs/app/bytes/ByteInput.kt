package app.bytes

import java.nio.ByteBuffer

// Stand-ins for the chunked packet input of Ktor 1's io core (io.ktor.utils.io.core Input/ChunkBuffer; Ktor 3 reads
// through kotlinx-io and has no chunks): what app.common.util.CommonUtils.writeBufferToPacket reads.

/** One chunk: the bytes of [memory] from [readPosition] up to [writePosition]. */
class ReadBuffer(val memory: ByteBuffer) {
    var readPosition: Int = memory.position()
    var writePosition: Int = memory.limit()

    /** Skips [n] read bytes. */
    fun discard(n: Int) {
        readPosition += n
    }
}

/** A packet: its chunks, read from the head one after another. */
class ByteInput(chunks: List<ReadBuffer>) {
    private val chunks = ArrayDeque(chunks)

    fun head(): ReadBuffer? = chunks.firstOrNull()

    val headEnd: Int get() = head()?.writePosition ?: 0

    var headPosition: Int
        get() = head()?.readPosition ?: 0
        set(value) {
            head()?.readPosition = value
        }

    /** The head chunk once it holds at least [minSize] unread bytes (used-up heads are dropped); null at the end. */
    @Suppress("UNUSED_PARAMETER")
    fun prepareRead(minSize: Int, current: ReadBuffer?): ReadBuffer? {
        while (true) {
            val head = chunks.firstOrNull() ?: return null
            if (head.writePosition - head.readPosition >= minSize) return head
            chunks.removeFirst()
        }
    }

    /** Drops a chunk that was read to its end. */
    fun releaseHead(chunk: ReadBuffer) {
        chunks.remove(chunk)
    }
}
