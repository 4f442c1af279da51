package app.realtime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether the backend has the transaction's final result. */
@Serializable
enum class SyncStatus {
    @SerialName("synced") Synced,
    @SerialName("not_synced") NotSynced,
}
