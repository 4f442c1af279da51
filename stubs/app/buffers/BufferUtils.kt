package app.buffers

import app.bytes.ReadBuffer
import java.nio.ByteBuffer

/** Stand-in for Ktor 1's chunk copy (io core's Buffer.readFully; gone in Ktor 3). */
object BufferUtils {
    /** Copies [length] unread bytes of [chunk] into [destination] and marks them read. */
    @JvmStatic
    fun readFully(chunk: ReadBuffer, destination: ByteBuffer, length: Int) {
        val source = chunk.memory.duplicate()
        source.limit(chunk.readPosition + length)
        source.position(chunk.readPosition)
        destination.put(source)
        chunk.discard(length)
    }
}
