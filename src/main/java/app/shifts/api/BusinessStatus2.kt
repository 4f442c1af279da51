package app.shifts.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A business's verification state as the backend sends it (stored as domain.BusinessStatus). */
@Serializable
enum class BusinessStatus2 {
    @SerialName("pendingAction") Pending,
    @SerialName("pendingVerification") SentToAcquirer,
    @SerialName("verified") VerifiedByAcquirer,
    @SerialName("unverified") RejectedByAcquirer,
}
