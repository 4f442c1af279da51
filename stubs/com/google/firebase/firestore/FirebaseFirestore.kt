// Stand-in for Cloud Firestore (not served outside Google's Maven): documents kept in memory,
// with snapshot listeners that hear the current state and every later change. setDocument()
// stands for a write made elsewhere (the console or another app). Called members only.
package com.google.firebase.firestore

import com.google.firebase.FirebaseApp
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseFirestoreException(message: String) : Exception(message)

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>?) {
    fun exists(): Boolean = fields != null

    /** The document's fields; empty when it does not exist. */
    val data: Map<String, Any?> get() = fields.orEmpty()
}

class DocumentReference internal constructor(private val store: FirebaseFirestore, val path: String) {
    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        val entry = path to listener
        store.listeners.add(entry)
        listener.onEvent(store.snapshot(path), null)
        return ListenerRegistration { store.listeners.remove(entry) }
    }
}

class CollectionReference internal constructor(private val store: FirebaseFirestore, val path: String) {
    fun document(id: String) = DocumentReference(store, "$path/$id")
}

class FirebaseFirestore private constructor() {
    private val documents = ConcurrentHashMap<String, Map<String, Any?>>()
    internal val listeners = CopyOnWriteArrayList<Pair<String, EventListener<DocumentSnapshot>>>()

    fun collection(path: String) = CollectionReference(this, path)

    internal fun snapshot(path: String) = DocumentSnapshot(path.substringAfterLast('/'), documents[path])

    /** Writes a whole document ("collection/id") and tells its listeners. */
    fun setDocument(path: String, fields: Map<String, Any?>) {
        documents[path] = fields.toMap()
        listeners.filter { it.first == path }.forEach { it.second.onEvent(snapshot(path), null) }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseFirestore = instance
    }
}
