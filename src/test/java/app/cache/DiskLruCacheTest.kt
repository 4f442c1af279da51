package app.cache

import okio.Path.Companion.toOkioPath
import okio.FileSystem
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DiskLruCacheTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun committedEntryIsReadBackFromTheJournalByANewCache() {
        val dir = folder.root.toOkioPath()
        val fs = FileSystem.SYSTEM
        val cache = DiskLruCache(1_000_000, fs, dir, null)
        val editor = cache.edit("receipt")!!
        fs.write(editor.getTrackedFile(0)) { writeUtf8("body") }
        fs.write(editor.getTrackedFile(1)) { writeUtf8("meta!") }
        editor.commitEdit(true)
        cache.edit("unfinished")!!
        cache.close()

        val journal = fs.read(dir.resolve("journal")) { readUtf8() }
        assertTrue(journal, journal.contains("CLEAN receipt 4 5"))

        val reopened = DiskLruCache(1_000_000, fs, dir, null)
        reopened.get("receipt")!!.use { snapshot ->
            assertEquals("body", fs.source(snapshot.entry.cleanFiles[0] as okio.Path).buffer().use { it.readUtf8() })
        }
        // An edit that was never committed is dropped on reading the journal back.
        assertNull(reopened.get("unfinished"))
        assertEquals(9L, reopened.size)
        reopened.close()
    }
}
