package app.cache

import app.config.ConfigEditor
import app.handlers.IoErrorHandler
import java.io.Closeable
import java.io.EOFException
import java.io.Flushable
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okio.BufferedSink
import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path
import okio.Sink
import okio.buffer

/**
 * A cache of up to [maxSize] bytes of files under [directory]. Each key has two value files
 * (JournalEntry). Every change is appended to a text journal, one line each: `DIRTY key` when an
 * edit starts, `CLEAN key len0 len1` when it is committed, `REMOVE key`, `READ key`. On the first
 * use the journal is read back to rebuild the entries; edits that never completed are dropped. Once
 * 2000 lines are redundant, CleanupAction rewrites it with one line per entry.
 */
class DiskLruCache(
    @JvmField val maxSize: Long,
    fileSystem: FileSystem,
    @JvmField val directory: Path,
    cleanupDispatcher: CoroutineDispatcher?,
) : Closeable, Flushable {
    /** The file system as given. */
    @JvmField
    val sourceFileSystem: FileSystem = fileSystem

    /** The same file system, creating parent directories before it writes a file. */
    @JvmField
    val fileSystem: FileSystem = object : ForwardingFileSystem(fileSystem) {
        override fun sink(file: Path, mustCreate: Boolean): Sink {
            file.parent?.let { createDirectories(it) }
            return super.sink(file, mustCreate)
        }
    }

    private val journalFile = directory.resolve(JOURNAL)
    private val journalFileTmp = directory.resolve("$JOURNAL.tmp")
    private val journalFileBackup = directory.resolve("$JOURNAL.bkp")

    /** Entries in access order, least recently used first. */
    @JvmField
    val lruEntries = LinkedHashMap<String, JournalEntry>(0, 0.75f, true)

    private val cleanupScope = CoroutineScope(SupervisorJob() + (cleanupDispatcher ?: Dispatchers.IO))

    @JvmField
    var size = 0L

    @JvmField
    var redundantOpCount = 0

    @JvmField
    var journalWriter: BufferedSink? = null

    @JvmField
    var hasJournalErrors = false

    @JvmField
    var initialized = false

    @JvmField
    var closed = false

    @JvmField
    var journalReadFailed = false

    @JvmField
    var journalRebuildFailed = false

    /** Reads the journal back, or starts a new one. An unreadable journal empties the cache. */
    @Synchronized
    fun initialize() {
        if (initialized) return
        fileSystem.delete(journalFileTmp)
        if (fileSystem.exists(journalFileBackup)) {
            // A backup without a journal means a rewrite was cut off after the old journal was moved.
            if (fileSystem.exists(journalFile)) {
                fileSystem.delete(journalFileBackup)
            } else {
                fileSystem.atomicMove(journalFileBackup, journalFile)
            }
        }
        if (fileSystem.exists(journalFile)) {
            try {
                readJournal()
                processJournal()
                initialized = true
                return
            } catch (e: IOException) {
                journalWriter?.let { runCatching { it.close() } }
                journalWriter = null
                lruEntries.clear()
                fileSystem.deleteRecursively(directory)
            }
        }
        rebuildJournal()
        initialized = true
    }

    private fun readJournal() {
        val incomplete = HashSet<String>()
        var lineCount = 0
        var partial: Boolean
        fileSystem.source(journalFile).buffer().use { source ->
            val header = List(4) { source.readUtf8LineStrict() }
            if (header != listOf(MAGIC, VERSION, VALUE_COUNT.toString(), "")) {
                throw IOException("unexpected journal header: $header")
            }
            while (true) {
                val line = try {
                    source.readUtf8LineStrict()
                } catch (e: EOFException) {
                    break
                }
                readJournalLine(line, incomplete)
                lineCount++
            }
            // A last line without its newline was cut off while being written.
            partial = !source.exhausted()
        }
        redundantOpCount = lineCount - lruEntries.size
        for (key in incomplete) {
            val entry = lruEntries[key] ?: continue
            for (file in entry.dirtyFiles) fileSystem.delete(file as Path)
            if (!entry.readable) {
                for (file in entry.cleanFiles) fileSystem.delete(file as Path)
                lruEntries.remove(key)
            }
        }
        if (partial) {
            rebuildJournal()
        } else {
            journalWriter = newJournalWriter()
        }
    }

    private fun readJournalLine(line: String, incomplete: MutableSet<String>) {
        val parts = line.split(' ')
        val key = parts.getOrNull(1) ?: throw IOException("unexpected journal line: $line")
        when {
            parts[0] == CLEAN && parts.size == 2 + VALUE_COUNT -> {
                val entry = lruEntries.getOrPut(key) { JournalEntry(this, key) }
                try {
                    for (i in 0 until VALUE_COUNT) entry.lengths[i] = parts[2 + i].toLong()
                } catch (e: NumberFormatException) {
                    throw IOException("unexpected journal line: $line")
                }
                entry.readable = true
                incomplete.remove(key)
            }
            parts[0] == DIRTY && parts.size == 2 -> {
                lruEntries.getOrPut(key) { JournalEntry(this, key) }
                incomplete.add(key)
            }
            parts[0] == REMOVE && parts.size == 2 -> {
                lruEntries.remove(key)
                incomplete.remove(key)
            }
            // A read only moves the entry to the end of the access order.
            parts[0] == READ && parts.size == 2 -> lruEntries[key]
            else -> throw IOException("unexpected journal line: $line")
        }
    }

    private fun newJournalWriter(): BufferedSink =
        FaultTolerantSink(fileSystem.appendingSink(journalFile), IoErrorHandler(this)).buffer()

    /** Adds up the readable entries' sizes, then evicts the least recently used ones while over [maxSize]. */
    @Synchronized
    fun processJournal() {
        size = lruEntries.values.filter { it.readable }.sumOf { it.lengths.sum() }
        while (size > maxSize) {
            val oldest = lruEntries.values.firstOrNull { !it.zombie } ?: break
            removeEntry(oldest)
        }
    }

    /** Writes a new journal with one line per entry and swaps it in for the old one. */
    @Synchronized
    fun rebuildJournal() {
        journalWriter?.close()
        fileSystem.sink(journalFileTmp).buffer().use { writer ->
            writer.writeUtf8(MAGIC).writeByte('\n'.code)
            writer.writeUtf8(VERSION).writeByte('\n'.code)
            writer.writeDecimalLong(VALUE_COUNT.toLong()).writeByte('\n'.code)
            writer.writeByte('\n'.code)
            for (entry in lruEntries.values) {
                if (entry.currentEditor != null) {
                    writer.writeUtf8("$DIRTY ${entry.key}\n")
                } else {
                    writer.writeUtf8("$CLEAN ${entry.key} ${entry.lengths.joinToString(" ")}\n")
                }
            }
        }
        if (fileSystem.exists(journalFile)) {
            fileSystem.atomicMove(journalFile, journalFileBackup)
            fileSystem.atomicMove(journalFileTmp, journalFile)
            fileSystem.delete(journalFileBackup)
        } else {
            fileSystem.atomicMove(journalFileTmp, journalFile)
        }
        journalWriter = newJournalWriter()
        redundantOpCount = 0
        hasJournalErrors = false
        journalRebuildFailed = false
    }

    /** Starts an edit of [key]; null while another edit of it is open. */
    @Synchronized
    fun edit(key: String): ConfigEditor? {
        checkNotClosed()
        initialize()
        var entry = lruEntries[key]
        if (entry?.currentEditor != null || entry?.zombie == true) return null
        val writer = journalWriter!!
        writer.writeUtf8("$DIRTY $key\n")
        writer.flush()
        if (hasJournalErrors) return null
        if (entry == null) {
            entry = JournalEntry(this, key)
            lruEntries[key] = entry
        }
        val editor = ConfigEditor(this, entry)
        entry.currentEditor = editor
        return editor
    }

    /** The committed values of [key], or null. The snapshot must be closed. */
    @Synchronized
    fun get(key: String): Snapshot? {
        checkNotClosed()
        initialize()
        val snapshot = lruEntries[key]?.snapshot() ?: return null
        redundantOpCount++
        journalWriter!!.writeUtf8("$READ $key\n")
        if (journalRewriteRequired()) launchCleanup()
        return snapshot
    }

    /**
     * Drops [entry] and its files. An entry that open snapshots still read becomes a zombie and goes
     * when the last of them is closed.
     */
    @Synchronized
    fun removeEntry(entry: JournalEntry): Boolean {
        if (entry.snapshotCount > 0) {
            journalWriter?.let {
                it.writeUtf8("$DIRTY ${entry.key}\n")
                it.flush()
            }
        }
        if (entry.snapshotCount > 0 || entry.currentEditor != null) {
            entry.zombie = true
            return true
        }
        for (i in 0 until VALUE_COUNT) {
            fileSystem.delete(entry.cleanFiles[i] as Path)
            size -= entry.lengths[i]
            entry.lengths[i] = 0
        }
        redundantOpCount++
        journalWriter?.writeUtf8("$REMOVE ${entry.key}\n")
        lruEntries.remove(entry.key)
        if (journalRewriteRequired()) launchCleanup()
        return true
    }

    private fun journalRewriteRequired() = redundantOpCount >= 2000

    private fun launchCleanup() {
        @Suppress("UNCHECKED_CAST")
        cleanupScope.launch(block = CleanupAction(this, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun checkNotClosed() {
        check(!closed) { "cache is closed" }
    }

    @Synchronized
    override fun flush() {
        if (!initialized) return
        checkNotClosed()
        journalWriter?.flush()
    }

    @Synchronized
    override fun close() {
        if (!initialized || closed) {
            closed = true
            return
        }
        for (entry in lruEntries.values.toList()) {
            entry.currentEditor?.closed = true
            entry.currentEditor = null
        }
        cleanupScope.cancel()
        journalWriter?.close()
        journalWriter = null
        closed = true
    }

    companion object {
        const val JOURNAL = "journal"
        const val MAGIC = "app.cache.DiskLruCache"
        const val VERSION = "1"
        const val VALUE_COUNT = 2
        private const val CLEAN = "CLEAN"
        private const val DIRTY = "DIRTY"
        private const val REMOVE = "REMOVE"
        private const val READ = "READ"

        /**
         * Ends [editor]'s edit of its entry: on success the written files replace the entry's values;
         * otherwise they are deleted. A new entry with a value left unwritten is not kept.
         */
        @JvmStatic
        fun completeEdit(cache: DiskLruCache, editor: ConfigEditor, success: Boolean) {
            synchronized(cache) {
                val entry = editor.target as JournalEntry
                check(entry.currentEditor == editor)
                val written = editor.value as BooleanArray
                val fs = cache.fileSystem
                var keep = success && !entry.zombie
                if (keep && !entry.readable && written.any { !it }) keep = false
                for (i in 0 until VALUE_COUNT) {
                    val dirty = entry.dirtyFiles[i] as Path
                    if (keep && written[i] && fs.exists(dirty)) {
                        val clean = entry.cleanFiles[i] as Path
                        fs.atomicMove(dirty, clean)
                        val length = fs.metadata(clean).size ?: 0L
                        cache.size += length - entry.lengths[i]
                        entry.lengths[i] = length
                    } else {
                        fs.delete(dirty)
                    }
                }
                entry.currentEditor = null
                if (entry.zombie) {
                    cache.removeEntry(entry)
                    return
                }
                cache.redundantOpCount++
                val writer = cache.journalWriter!!
                if (keep || entry.readable) {
                    entry.readable = true
                    writer.writeUtf8("$CLEAN ${entry.key} ${entry.lengths.joinToString(" ")}\n")
                } else {
                    cache.lruEntries.remove(entry.key)
                    writer.writeUtf8("$REMOVE ${entry.key}\n")
                }
                writer.flush()
                if (cache.size > cache.maxSize || cache.journalRewriteRequired()) cache.launchCleanup()
            }
        }
    }
}
