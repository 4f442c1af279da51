package app.handlers

import app.cache.DiskLruCache
import java.io.IOException

/** Notes on the cache that a journal write failed, so that the journal gets rewritten. */
class IoErrorHandler(private val cache: DiskLruCache) : (IOException) -> Unit {
    override fun invoke(e: IOException) {
        cache.hasJournalErrors = true
    }
}
