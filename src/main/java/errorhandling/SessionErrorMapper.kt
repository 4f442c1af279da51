/*
 * Runs one of several suspending handlers chosen by the kind number fixed at construction, all
 * sharing the invoke(first, second) signature. The arguments and payload are untyped and cast in
 * each branch, so a caller must pass the types that kind expects. Kinds 1 and 4 rethrow the
 * original failure after their side work. Kinds 2 and 3 replace the pipeline's value only when
 * they have a result. Every other kind treats first as a preferences collector and second as the
 * error.
 */
package errorhandling

import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.LockFreeLinkedListHead
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.serialization.json.Json

// Shared body of several suspending handlers; kind selects which one runs.
internal class SessionErrorMapper(private val kind: Int, private val payload: Any? = null) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(first: Any?, second: Any?) {
        // Any kind other than 1 through 4, including 0, runs the else branch.
        when (this.kind) {
            // Kind 0, the backend error mapper, is errorhandling.mapBackendError.
            1 -> {
                val pipeline = first as o6.f
                try {
                    pipeline.d()
                } catch (cause: Throwable) {
                    val monitor = (this.payload as M5.d).k
                    val definition = a6.b_2.d
                    (pipeline.a as N5.c).e()
                    val head = (monitor.b as l6.c).a(definition) as LockFreeLinkedListHead?
                    if (head != null) {
                        // Walks the handlers registered for the event without invoking any
                        var node = head.next as LockFreeLinkedListNode
                        while (node != head) {
                            node = node.nextNode
                        }
                    }
                    // Rethrowing the caught cause keeps the failure visible to the caller after
                    // the lookup above.
                    throw cause
                }
            }
            2 -> {
                val pipeline = first as o6.f
                val response = second as Z5.c
                val listener = response.b().d().w().e(S5.d.b)
                // When no listener is found, the response passes through unchanged.
                if (listener != null) {
                    val content = response.d()
                    val coroutineContext = response.coroutineContext
                    // A missing header gives null, and a non-numeric value makes toLong throw
                    // NumberFormatException.
                    val contentLength = response.a().get("Content-Length")?.toLong()
                    val observed = a6.b_2.a(content, coroutineContext, contentLength, listener)
                    val observedResponse = android.support.v4.media.a_2.H(response.b(), observed).e()
                    pipeline.e(observedResponse)
                }
            }
            3 -> {
                val pipeline = first as o6.f
                val validator = this.payload as U5.h_2
                val converted = validator.a(
                    pipeline.a as Y5.d,
                    pipeline.b()
                )
                // A null conversion leaves the pipeline's current value in place.
                if (converted == null) return
                pipeline.e(converted)
            }
            4 -> {
                val pipeline = first as o6.f
                val errorPolicy = this.payload as V5.j_2
                val request = pipeline.a as Y5.d
                val filters = errorPolicy.c
                // An empty filter list admits every request. With filters [f1, f2] both returning
                // false, the request is marked and skipped.
                if (filters.isNotEmpty() && !filters.any { it(request) }) {
                    request.f.f(V5.k_2.b, Unit)
                    return
                }
                try {
                    val content = try {
                        V5.j_2.a(errorPolicy, request)
                    } catch (_: Throwable) {
                        // Any failure while building the content falls back to pipeline.b() below
                        // instead of propagating.
                        null
                    }
                    pipeline.e(content ?: pipeline.b())
                } catch (cause: Throwable) {
                    // Logging depends on this check, but the cause is rethrown either way.
                    if (A5.b_2.f(errorPolicy.b)) {
                        errorPolicy.a.log("REQUEST " + e7.d.a(request.a) + " failed with exception: " + cause)
                    }
                    throw cause
                }
            }
            else -> {
                val collector = first as FlowCollector<Preferences>
                Log.e("FirebaseSessionsRepo", "Error reading stored session data.", second as Throwable)
                val emptyPrefs = emptyPreferences()
                // Emitting empty preferences lets the flow continue after a read error instead of
                // ending with it.
                collector.emit(emptyPrefs)
            }
        }
    }
}
