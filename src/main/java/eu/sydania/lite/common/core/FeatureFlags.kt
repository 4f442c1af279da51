package eu.sydania.lite.common.core

import eu.sydania.lite.common.domain.InternalTransactionResult
import kotlin.coroutines.resume
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Firestore-side checks. [checkSync] tells whether a transaction result that the backend sync gave up
 * on reached Firestore by the other path (its document under transactions/<reference id>).
 */
class FeatureFlags {
    suspend fun checkSync(result: InternalTransactionResult): Boolean {
        val referenceId = result.referenceId ?: return false
        return suspendCancellableCoroutine { cont -> lookUp(referenceId, cont) }
    }

    private fun lookUp(referenceId: String, cont: CancellableContinuation<Boolean>) {
        val document = FirebaseFirestore.getInstance(FirebaseApp.getInstance()).collection("transactions").document(referenceId)
        // The first snapshot answers; the listener is dropped then, or when the caller gives up.
        val registrations = ArrayList<ListenerRegistration>(1)
        val registration = document.addSnapshotListener { snapshot, error ->
            if (cont.isActive) cont.resume(error == null && snapshot?.exists() == true)
            registrations.forEach { it.remove() }
        }
        registrations += registration
        if (cont.isActive) cont.invokeOnCancellation { registration.remove() } else registration.remove()
    }
}
