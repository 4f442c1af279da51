package eu.sydania.lite.home.common.remote

import kotlinx.serialization.Serializable

/** The body of shifts/email: send the report of [shiftId] to [email]. */
@Serializable
data class EmailShiftRequest(val businessUuid: String, val shiftId: String, val email: String)
