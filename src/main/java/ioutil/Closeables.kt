package ioutil

import java.io.Closeable

object Closeables {
    /** Closes [closeable], dropping what close throws. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: Exception) {
        }
    }
}
