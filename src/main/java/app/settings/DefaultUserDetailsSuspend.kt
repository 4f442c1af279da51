/*
 * Ignores the given details and always returns the default UserDetails instance.
 */
package app.settings

import eu.sydania.lite.common.data.domain.UserDetails

suspend fun defaultUserDetailsSuspend(userDetails: UserDetails): UserDetails {
    return UserDetails.getDefaultInstance()
}
