/*
 * Persists a JSON sale ledger to a single file and hands out the next sale number from it.
 * loadLedger fills a cached copy once and saveLedger replaces it after each write. Neither method
 * takes the lock, so read-modify-write sequences run inside runExclusive.
 */
package eu.sydania.lite.ecr

import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import checks.AppLogger
import storage.LedgerFile

class LedgerStore(
    private val store: LedgerFile,
    @JvmField internal val clock: () -> Long = { System.currentTimeMillis() },
    private val randomSupplier: () -> Int = { Random.nextInt(1, 1_000_000) },
    // 30 days
    @JvmField internal val retentionMillis: Long = 2_592_000_000L,
    internal val maxEntries: Int = 1000,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    private var cachedLedger: Ecr17SaleLedger? = null
    private val mutex = Mutex()

    /** Runs [block] on the IO dispatcher while holding the ledger lock. */
    suspend fun <T> runExclusive(block: () -> T): T =
        mutex.withLock {
            withContext(ioDispatcher) { block() }
        }

    fun loadLedger(): Ecr17SaleLedger {
        cachedLedger?.let { return it }
        val loaded = store.file.takeIf { it.exists() }?.readText(Charsets.UTF_8)?.let { text ->
            try {
                json.decodeFromString<Ecr17SaleLedger>(text)
            } catch (e: Exception) {
                // A corrupt file yields an empty ledger that is cached too, so the bad file stays
                // on disk until the next save overwrites it.
                AppLogger.error("ECR17 sale ledger corrupt, starting a new one", "ECR17", e)
                Ecr17SaleLedger()
            }
        } ?: Ecr17SaleLedger()
        cachedLedger = loaded
        return loaded
    }

    fun nextSaleNumber(ledger: Ecr17SaleLedger): Int {
        val last = ledger.lastStan
        // Counts up within 1..999999 and wraps: 41 gives 42, 999999 gives 1. Zero, negative or
        // larger values fall back to the random supplier.
        return if (last in 1 until 1_000_000) {
            (last % 999999) + 1
        } else {
            randomSupplier()
        }
    }

    fun saveLedger(ledger: Ecr17SaleLedger) {
        val text = json.encodeToString(ledger)
        val target = store.file
        target.parentFile?.mkdirs()
        // The text is written to a sibling .tmp file and synced before the atomic rename, so the
        // target holds either the old or the new complete ledger.
        val tmp = File(target.parentFile, target.name + ".tmp")
        FileOutputStream(tmp).use { out ->
            out.write(text.toByteArray(Charsets.UTF_8))
            out.fd.sync()
        }
        Files.move(
            tmp.toPath(),
            target.toPath(),
            StandardCopyOption.REPLACE_EXISTING,
            StandardCopyOption.ATOMIC_MOVE,
        )
        // The cache changes only after the move succeeds, so a failed write leaves the previous
        // cached ledger in place.
        cachedLedger = ledger
    }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }
    }
}
