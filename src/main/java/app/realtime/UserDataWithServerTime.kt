package app.realtime

import eu.sydania.lite.common.remote.UserDataDto
import kotlinx.datetime.Instant

/** The user as account/getUser returns it, with the server's clock from the Date header. */
data class UserDataWithServerTime(val userData: UserDataDto, val serverTime: Instant?)
