/*
 * Serializable flags for a user's account, business membership and pending invitation.
 */
package eu.sydania.lite.registration.remote

import kotlinx.serialization.Serializable

@Serializable
data class UserStatusResponse(
    val hasAccount: Boolean,
    val belongsToBusiness: Boolean,
    val hasPendingInvitation: Boolean,
)
