package eu.sydania.lite.home.common.remote

import kotlinx.serialization.Serializable

/** A name with an amount in a shift report (an external payment, a breakage, a tag value). */
@Serializable
data class EndOfShiftKeyValue(val name: String, val amount: Double = 0.0, val tagAmount: Double? = null)

/** A transaction tag with the amounts booked under each of its values during a shift. */
@Serializable
data class ShiftTagWrapper(val name: String, val values: List<EndOfShiftKeyValue> = emptyList())

@Serializable
data class ShiftCurrencyDto(val code: String = "EUR")

/** One shift as the backend reports it; times are epoch seconds, amounts in currency units. */
@Serializable
data class ShiftDto(
    val uuid: String? = null,
    val employeeUuid: String = "",
    val employeePositionUuid: String = "",
    val loginTime: Double = 0.0,
    val logoutTime: Double = 0.0,
    val time: Double = 0.0,
    val tagsTotal: Double = 0.0,
    val tags: List<ShiftTagWrapper> = emptyList(),
    val hourlyRateCents: Long = 0,
    val tips: Long = 0,
    val discounts: Double = 0.0,
    val externalPayments: List<EndOfShiftKeyValue> = emptyList(),
    val breakages: List<EndOfShiftKeyValue> = emptyList(),
    val currency: ShiftCurrencyDto = ShiftCurrencyDto(),
    val isOpen: Boolean = false,
)

/** shifts/current: the open shift, and the one that would start now when none is open. */
@Serializable
data class CurrentShiftWrapperDto(val shift: ShiftDto? = null, val potentialShift: ShiftDto? = null)

@Serializable
data class ShiftsWrapperDto(val shifts: List<ShiftDto> = emptyList(), val nextPageToken: String? = null)

@Serializable
data class PostShiftRequest(
    val businessId: String,
    @kotlinx.serialization.SerialName("userId") val userIdLocal: String,
    /** Where the closed shift's report goes (the shift-info screen's e-mail); none without. */
    val email: String? = null,
)

@Serializable
data class PostShiftWrapperDto(val shift: ShiftDto)
