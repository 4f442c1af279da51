package t6

import s6.c
import s6.h_2

/** Stand-in for the minified byte-packet library (Ktor's io core): its chunk helpers. */
object b_2 {
    /** The empty array a zero-byte read returns. */
    @JvmField val a: ByteArray = ByteArray(0)

    /** Releases [chunk] once read: a chunk with nothing left is taken off the packet. */
    @JvmStatic fun a(input: h_2, chunk: a_2) {
        if (chunk.b >= chunk.c) input.chunks.remove(chunk)
    }

    /**
     * Encodes [text] from [from] until [to] as UTF-8 into [dst] from [offset] up to [limit], stopping before a character that
     * does not fit whole. Returns the characters read in the high 16 bits and the bytes written in the low 16 bits.
     */
    @JvmStatic fun b(dst: ByteArray, text: CharSequence, from: Int, to: Int, offset: Int, limit: Int): Int {
        var i = from
        var o = offset
        while (i < to && i - from < 0xffff) {
            val ch = text[i]
            val pair = Character.isHighSurrogate(ch) && i + 1 < to && Character.isLowSurrogate(text[i + 1])
            val code = if (pair) Character.toCodePoint(ch, text[i + 1]) else ch.code
            val bytes = String(Character.toChars(code)).toByteArray(Charsets.UTF_8)
            if (o + bytes.size > limit) break
            bytes.copyInto(dst, o)
            o += bytes.size
            i += if (pair) 2 else 1
        }
        return ((i - from) shl 16) or (o - offset)
    }

    /** The first chunk with at least [minSize] bytes to read, or null when the packet has fewer. */
    @JvmStatic fun d(input: h_2, minSize: Int): a_2? {
        while (input.chunks.isNotEmpty() && input.chunks.first().let { it.c - it.b } == 0) input.chunks.removeFirst()
        return input.chunks.firstOrNull()?.takeIf { it.c - it.b >= minSize }
    }

    /** Moves past the read [current] chunk to the next one with bytes left, or null at the end. */
    @JvmStatic fun e(input: h_2, current: a_2): a_2? {
        a(input, current)
        return d(input, 1)
    }

    /** A chunk of [builder] with room for at least [minSize] bytes: [current] if it has it, else a new last chunk. */
    @JvmStatic fun f(builder: c, minSize: Int, current: a_2?): a_2 {
        if (current != null && current.e - current.c >= minSize) return current
        builder.c()
        return a_2(maxOf(minSize, 4096)).also { builder.chunks.add(it) }
    }
}
