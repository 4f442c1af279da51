package app.util3

import checks.AppLogger
import F5.u_2
import F5.y_2
import S0.p_2
import a7.k_2
import a7.n_2

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log

import org.json.JSONObject
import org.slf4j.spi.MDCAdapter

class ByteStrings : C1.a_2, L1.d, E6.h_2, MDCAdapter, y6.a_2, V5.f, u.j_2, v0.c {
    /**
     * Lookups always miss, since c stores nothing.
     */
    override fun a(key: u.b_2): u.c? {
        return null
    }

    override fun b(level: Int) {

    }

    override fun c(key: u.b_2, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {

    }

    /**
     * h is asked first; f is called with true only when h returns 0.
     */
    override fun d(context: Context, moduleId: String, versions: v0.b_2): p_2 {
        val cmp = p_2()
        cmp.a = versions.h(context, moduleId)
        if (cmp.a != 0) {
            cmp.b = versions.f(context, moduleId, false)
        } else {
            cmp.b = versions.f(context, moduleId, true)
        }
        val remoteVersion = cmp.a
        val majorSdkVersion = cmp.b
        // c is 0 when both values are 0, -1 when a is at least b, else 1; a=3, b=2 gives -1, a=0,
        // b=4 gives 1.
        cmp.c = when {
            remoteVersion == 0 && majorSdkVersion == 0 -> {
                0
            }
            remoteVersion >= majorSdkVersion -> {
                -1
            }
            else -> {
                1
            }
        }
        return cmp
    }

    override fun e(bundle: Bundle) {
        // Level 3 is Log.DEBUG; the event is always dropped, only the debug note depends on the
        // level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun get(): Any {
        return f0.a_2.f
    }

    override fun h(c1: ByteStrings, json: JSONObject): L1.c {
        return createCacheConfig(c1)
    }

    override fun log(message: String) {
        AppLogger.log(message)
    }


    companion object {

        fun newBuffer(minimumCapacity: Int): u_2 {
            // Clamped to 4096..1048576: a request of 100 gets 4096, one of 2,000,000 gets 1048576.
            var capacity = Math.min(1048576, Math.max(4096, minimumCapacity))
            return u_2(capacity, k_2())
        }

        fun String.decodeBase64(): n_2? {
            // Ignore trailing '=' padding and whitespace.
            var limit = length
            // Empty or all-padding input leaves limit at 0 and decodes to an empty result, not
            // null.
            while (limit > 0) {
                val c = this[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') break
                limit--
            }

            // If the input includes whitespace, this output array will be longer than necessary.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0

            // word is never reset: older bits move above bit 23, and every output below reads only
            // bits 0..23.
            var word = 0
            for (pos in 0 until limit) {
                val c = this[pos]

                val bits: Int
                // Both the standard (+, /) and URL-safe (-, _) alphabets are accepted; '=' before
                // the end or any other character returns null.
                when (c) {
                    in 'A'..'Z' -> bits = c - 'A'
                    in 'a'..'z' -> bits = c - 'a' + 26
                    in '0'..'9' -> bits = c - '0' + 52
                    '+', '-' -> bits = 62
                    '/', '_' -> bits = 63
                    '\n', '\r', ' ', '\t' -> continue
                    else -> return null
                }

                // Append this char's 6 bits to the word.
                word = word shl 6 or bits
                inCount++

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            when (inCount % 4) {
                0 -> {} // No trailing bytes.
                1 -> return null // We read 1 byte at the end of a string. This is an error.
                // The 12 bits sit at bits 0..11; shl 12 then shr 16 moves their top 8 into the low
                // byte and drops 4 padding bits.
                2 -> {
                    // We read 12 bits of input. Append a single byte to output.
                    out[outCount++] = (word shl 12 shr 16).toByte()
                }
                // shl 6 lifts the 18 bits to 24, so shr 16 and shr 8 pick two whole bytes; the
                // last 2 bits are padding.
                3 -> {
                    // We read 18 bits of input. Append 2 bytes to output.
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }

            // If we sized our out array perfectly, we're done.
            if (outCount == out.size) return n_2(out)

            // Copy the decoded bytes to a new, right-sized array.
            val prefix = out.copyOf(outCount)
            return n_2(prefix)
        }

        fun String.decodeHex(): n_2 {
            // An odd length throws IllegalArgumentException rather than returning null as
            // decodeBase64 does.
            require(length % 2 == 0) { "Unexpected hex string: $this" }

            val result = ByteArray(length / 2)
            for (i in result.indices) {
                // The first char of each pair fills the upper four bits of the byte, the second
                // the lower four.
                val d1 = b7.b_2.a(this[i * 2]) shl 4
                val d2 = b7.b_2.a(this[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return n_2(result)
        }

        /**
         * The expiry is read from the clock on each call, so configs built at different times
         * differ in it.
         */
        fun createCacheConfig(c1: ByteStrings): L1.c {
            val y = y_2(8)
            val b = L1.b_2(true, false, false)

            // The defaults expire one hour from now
            val to = System.currentTimeMillis() + 3600000
            val d = 10.0
            val e = 1.2
            val z = 60

            return L1.c(to, y, b, d, e, z)
        }

        fun String.encodeUtf8(): n_2 {
            val byteString = n_2(this.toByteArray(Charsets.UTF_8))
            // Keep the source string so it need not be decoded again
            byteString.c = this
            return byteString
        }

        // -1234567890 stands for "up to the end of the array"
        fun ByteArray.rangeOf(offset: Int, byteCount: Int = -1234567890): n_2 {
            val limit = if (byteCount == -1234567890) this.size else byteCount
            a7.b_2.e(this.size, offset, limit)
            // copyOfRange copies, so later writes to the source array do not reach the result.
            return n_2(copyOfRange(offset, offset + limit))
        }
    }
}
