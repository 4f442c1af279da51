/*
 * Turns the user's role, end-of-shift settings and the remote config into the AvailableFeatures
 * flags.
 */
package eu.sydania.lite.common.core

import app.settings.toUserRole
import app.remoteconfig.RemoteConfig
import eu.sydania.lite.common.data.domain.UserDetails
import app.auth.remote.RequestHelpers.isSuccessState
import app.dispatch.MultiRoleAdapter

internal class ScreenStateMapper(private val adapter: MultiRoleAdapter) {
    /**
     * The first two flags are the same expression on the role's reports state, so they always
     * match. An unknown role makes toUserRole return null, and that null is passed into
     * isSuccessState.
     */
    fun map(userDetails: UserDetails, remoteConfig: RemoteConfig): AvailableFeatures {
        val useTimeZoneCheck = remoteConfig.timeZoneCheckEnabled
        // AvailableFeatures is Java: its four flags go by position (reports, saleSettings, endOfShift, timeZoneCheck).
        return AvailableFeatures(
            /* hasReportsEnabled = */ userDetails.role.toUserRole()?.reports.isSuccessState(),
            /* hasEndOfDayMessagesEnabled = */ userDetails.role.toUserRole()?.reports.isSuccessState(),
            /* hasScheduleMessagesEnabled = */ userDetails.endOfShiftSettings.enabled,
            /* hasTimeZoneCheckEnabled = */ useTimeZoneCheck
        )
    }
}
