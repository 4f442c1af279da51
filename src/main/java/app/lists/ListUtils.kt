package app.lists

import io.ktor.http.Headers
import io.ktor.serialization.suitableCharset
import java.nio.charset.Charset

/** Hash and charset helpers of the decompiled collection and websocket code (CommonUtils). */
object ListUtils {
    /** The spread hash of [key]'s hash code that the compact hash tables index by (0 for null). */
    @JvmStatic
    fun smearedHash(key: Any?): Int = 0x1b873593 * Integer.rotateLeft((key?.hashCode() ?: 0) * -0x3361d2af, 15)

    /** The charset a request's headers ask for (UTF-8 without one): Ktor's choice. */
    @JvmStatic
    fun resolveCharset(headers: Headers): Charset = headers.suitableCharset()
}
