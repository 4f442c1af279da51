package app.realtime

import kotlinx.serialization.Serializable

/** Whether the backend has the transaction's final result. */
@Serializable
enum class SyncStatus {
    Synced,
    NotSynced,
}
