package io.ktor.utils.io

import java.io.InputStream

/** Stand-in for the minified byte-channel of Ktor's io core: bytes that arrive from [source]. */
open class u_2(private val source: InputStream) {
    /** Everything the channel still delivers, read to its end. */
    fun readRemaining(): ByteArray = source.use { it.readBytes() }
}
