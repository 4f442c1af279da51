package app.config

import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * The write that ConfigEditor.commitIfUnchanged queues: it frees the pending slot, takes the keys
 * map if it has unsaved changes, and writes it to the manager's MetadataStore for its session.
 */
class KeysWriteTask(private val editor: ConfigEditor, private val kind: Int) : Runnable {
    override fun run() {
        (editor.value as AtomicReference<*>).set(null)
        @Suppress("UNCHECKED_CAST")
        val ref = editor.target as AtomicMarkableReference<KeysMap>
        val keys = synchronized(editor) {
            if (!ref.isMarked) return
            ref.set(ref.reference, false)
            ref.reference.keys()
        }
        val manager = editor.owner as ConfigUpdateManager
        (manager.dependencies as MetadataStore).writeKeys(manager.appId as String?, keys, editor.closed)
    }
}
