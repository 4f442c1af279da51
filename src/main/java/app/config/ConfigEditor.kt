/*
 * One class plays several unrelated roles. The constructor picks the role and records it in kind,
 * and each role reads the untyped fields owner, value and target in its own way. As a name/value
 * printer (kind 3), value keeps the head of a QueueNode chain and owner keeps its tail, so the put
 * methods append and toString walks from the head. As a disk-cache editor (kind 4), commitEdit and
 * getTrackedFile lock the DiskCache and refuse work once closed is set. As a keys editor (kind 0),
 * commitIfUnchanged changes a KeysMap under this object's lock and lets at most one KeysWriteTask
 * wait on the worker. As a preference reader (kind 5) it caches one string, and as a collector
 * scheduler (kind 2) start queues a delayed action.
 */
package app.config

import asyncqueue.QueueNode
import asyncqueue.TimerId
import com.google.android.gms.common.internal.Preconditions
import app.cache.DiskLruCache
import app.cache.JournalEntry
import okio.Path
import gc.GarbageCollector
import gc.Platform
import gc.Startable
import holders.UnconditionalNode
import ioutil.Closeables
import model.EditValue
import owners.EditOwner
import prefs.PrefsProvider
import targets.EditTarget
import tasks.DeferredAction
import java.util.Arrays
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

// kind selects which of the roles below this instance plays
class ConfigEditor : Startable {

    /**
     * Role selector set once by the constructor: 0 keys editor, 1 plain holder, 2 collector
     * scheduler, 3 printer, 4 disk-cache editor, 5 preference cache; only kind 3 changes toString.
     */
    @JvmField
    val kind: Int

    /**
     * PrefsProvider (5), EditOwner (1), GarbageCollector (2), current tail node (3),
     * ConfigUpdateManager (0) or DiskLruCache (4), depending on kind.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Cached string (5), head node (3), pending-task AtomicReference (0), per-file written flags
     * (4) or Platform (2).
     */
    @JvmField
    var value: Any? = null

    /**
     * Preference key (5), EditTarget (1), timer queue (2), printed class name (3),
     * AtomicMarkableReference of the KeysMap (0) or JournalEntry (4).
     */
    @JvmField
    val target: Any?

    @JvmField
    var closed: Boolean = false

    /**
     * Only stores the key here; the value is read later by getCachedString, which uses closed as
     * its already-loaded flag.
     */
    constructor(preferences: PrefsProvider?, key: String?) {
        kind = 5
        owner = preferences
        Preconditions.checkNotEmpty(key)
        target = key
    }

    constructor(target: EditTarget?, value: EditValue?, owner: EditOwner?, closed: Boolean) {
        kind = 1
        this.target = target
        this.value = value
        this.owner = owner
        this.closed = closed
    }

    /**
     * closed starts false, so the first start uses FIRST_DELAY rather than REPEAT_DELAY.
     */
    constructor(collector: GarbageCollector?, queue: QueueNode?, platform: Platform?) {
        kind = 2
        owner = collector
        closed = false
        target = queue
        value = platform
    }

    /**
     * owner and value start on the same empty head node; owner moves forward as entries are
     * appended while value stays on the head, which toString skips.
     */
    constructor(className: String?) {
        kind = 3
        val head = QueueNode(25, false)
        owner = head
        value = head
        closed = false
        target = className
    }

    /**
     * The mark starts false (no unsaved change) and the pending slot starts null (no write
     * queued); for example closed=true gives a map sized 8192, false gives 1024.
     */
    constructor(manager: ConfigUpdateManager?, closed: Boolean) {
        kind = 0
        owner = manager
        value = AtomicReference<Any?>(null)
        this.closed = closed
        val keys = KeysMap(if (closed) 8192 else 1024)
        target = AtomicMarkableReference(keys, false)
    }

    /**
     * One written flag per file slot, so getTrackedFile accepts index 0 or 1 only; any other index
     * throws ArrayIndexOutOfBoundsException.
     */
    constructor(cache: DiskLruCache, entry: JournalEntry?) {
        kind = 4
        owner = cache
        target = entry
        value = BooleanArray(2)
    }

    /**
     * Stored as text through putString, so 5L becomes "5" and the entry is always printed.
     */
    fun putLong(value: Long, name: String?) {
        putString(name, value.toString())
    }

    /**
     * Appends a plain QueueNode, which toString skips when its value is null and closed (omit
     * nulls) is true.
     */
    fun putObject(value: Any?, name: String?) {
        val node = QueueNode(25, false)
        (owner as QueueNode).next = node
        // owner must move to the new tail, or the next append would overwrite this node's link.
        owner = node
        node.value = value
        node.name = name
    }

    fun putBoolean(name: String?, value: Boolean) {
        putString(name, value.toString())
    }

    fun putString(name: String?, value: String?) {
        // these entries are printed even when the value is null
        val node: QueueNode = UnconditionalNode(25, false)
        (owner as QueueNode).next = node
        // Advances the tail exactly as putObject does, so entries print in the order they were
        // added.
        owner = node
        node.value = value
        node.name = name
    }

    /**
     * Works under the cache lock, so a second call throws. completeEdit runs only while the entry
     * still names this editor; otherwise the editor is just closed.
     */
    fun commitEdit(success: Boolean) {
        val cache = owner as DiskLruCache
        synchronized(cache) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            if ((target as JournalEntry).currentEditor == this) {
                DiskLruCache.completeEdit(cache, this, success)
            }
            // Set even when the entry had another editor, so every later commit or file request
            // fails.
            closed = true
        }
    }

    /**
     * Marks the slot as written and returns its dirty file, creating an empty file first when none
     * exists.
     */
    fun getTrackedFile(index: Int): Path {
        val cache = owner as DiskLruCache
        return synchronized(cache) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            (value as BooleanArray)[index] = true
            val file = (target as JournalEntry).dirtyFiles[index] as Path
            val fileSystem = cache.fileSystem
            if (!fileSystem.exists(file)) {
                // Opening a sink and closing it at once leaves an empty file, so the caller always
                // gets a path that exists.
                Closeables.closeQuietly(fileSystem.sink(file))
            }
            file
        }
    }

    fun commitIfUnchanged(name: String?, value: String?): Boolean {
        synchronized(this) {
            // setKey returning false means nothing changed, so no write is queued.
            if (!((target as AtomicMarkableReference<*>).reference as KeysMap).setKey(name, value)) {
                return false
            }
            val keys = target as AtomicMarkableReference<KeysMap>
            // Keeps the same map but sets the mark to true, flagging unsaved changes for the write
            // task.
            keys.set(keys.reference, true)
        }
        val task = KeysWriteTask(this, 1)
        val pending = this.value as AtomicReference<Any?>
        // only one write task may be pending at a time
        while (!pending.compareAndSet(null, task)) {
            // A task is already waiting and will write the latest map, so this call is done; if
            // the slot emptied meanwhile, the loop tries to install this task again.
            if (pending.get() != null) {
                return true
            }
        }
        ((owner as ConfigUpdateManager).connection as BackgroundWorkerRef).submit(task)
        return true
    }

    /**
     * Reads the preference once with a null default; later calls return the cached value, even if
     * it was null.
     */
    fun getCachedString(): String? {
        if (!closed) {
            closed = true
            value = (owner as PrefsProvider).preferences().getString(target as String, null)
        }
        return value as String?
    }

    fun setCachedString(value: String?) {
        val editor = (owner as PrefsProvider).preferences().edit()
        editor.putString(target as String, value)
        editor.apply()
        // Updates the cache so later reads skip the preferences; apply on a SharedPreferences
        // editor writes to disk in the background.
        this.value = value
    }

    override fun start() {
        // a threshold of -1 disables collection
        if ((owner as GarbageCollector).settings.threshold != -1L) {
            // closed false gives FIRST_DELAY and true gives REPEAT_DELAY.
            val delay = if (closed) GarbageCollector.REPEAT_DELAY else GarbageCollector.FIRST_DELAY
            val timerId = TimerId.GARBAGE_COLLECTION
            val action = DeferredAction(this, 11)
            (target as QueueNode).enqueueAfterDelay(timerId, delay, action)
        }
    }

    override fun toString(): String {
        when (kind) {
            3 -> {
                // Here closed means omit null values.
                val omitNullValues = closed
                val builder = StringBuilder(32)
                builder.append(target as String)
                builder.append('{')
                // Starts after the head, which never holds an entry.
                var node = (value as QueueNode).next as QueueNode?
                var separator = ""
                while (node != null) {
                    val nodeValue = node.value
                    // Example: name "Point", putLong(3, "x") and putObject(null, "y") print
                    // "Point{x=3}" when nulls are omitted, or "Point{x=3, y=null}" otherwise.
                    if (node is UnconditionalNode || nodeValue != null || !omitNullValues) {
                        builder.append(separator)
                        // Entries with a null name print only their value.
                        val nodeName = node.name as String?
                        if (nodeName != null) {
                            builder.append(nodeName)
                            builder.append('=')
                        }
                        if (nodeValue != null && nodeValue.javaClass.isArray) {
                            // Wrapping the array gives, for example, "[[1, 2]]"; cutting the first
                            // and last character leaves "[1, 2]", and this works for primitive
                            // arrays too.
                            val text = Arrays.deepToString(arrayOf(nodeValue))
                            builder.append(text, 1, text.length - 1)
                        } else {
                            builder.append(nodeValue)
                        }
                        // Set only after an entry is printed, so skipped entries add no stray
                        // comma.
                        separator = ", "
                    }
                    node = node.next as QueueNode?
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }
}

/**
 * Names the worker type that commitIfUnchanged submits its write task to.
 */
private typealias BackgroundWorkerRef = common.BackgroundWorker
