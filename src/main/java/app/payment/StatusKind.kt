package app.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The account type of the backend's user (AccountTypeDto). */
@Serializable
enum class StatusKind {
    @SerialName("SERVICE_ACCOUNT") ServiceAccount,
    @SerialName("USER") User,
}
