package app.events

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A line of a shift's breakdown: its label and amount in cents (none for a heading). */
@Parcelize
data class ShiftSegmentContent(val label: String = "", val value: Long? = null) : Parcelable

/** A breakdown of a shift (tags, sales, payments), as a tree of lines. */
@Parcelize
data class BreakdownSegmentItem(
    val isRootSegment: Boolean = false,
    val content: ShiftSegmentContent,
    val items: List<BreakdownSegmentItem>? = null,
) : Parcelable

/** A shift with its times (hundredths of seconds) and amounts (cents), as the shift screens show it. */
@Parcelize
data class ShiftInfo(
    val uuid: String,
    val employeeName: String,
    val employeeUuid: String,
    val employeePositionUuid: String,
    val loginTime: Long,
    val logoutTime: Long,
    val time: Long,
    val tagsSegment: BreakdownSegmentItem,
    val hourlyRateCents: Long,
    val tips: Long,
    val discounts: Long,
    val externalPayments: BreakdownSegmentItem,
    val breakageSegments: BreakdownSegmentItem,
    val currency: String,
    val sales: BreakdownSegmentItem,
    val isOpen: Boolean,
    /** The end-of-shift view's slots that the shift report does not carry (ShiftDto has no such data): empty until it does. */
    val totalTravelTime: String = "",
    val devices: BreakdownSegmentItem = BreakdownSegmentItem(content = ShiftSegmentContent()),
    val kmTraveled: Double = 0.0,
    val matricolaAmount: Long = 0,
) : Parcelable {
    /** The shift's length as h:mm ([time] is in hundredths of seconds). */
    val totalTime: String get() = (time / 100 / 60).let { "%d:%02d".format(it / 60, it % 60) }

    /** Login and logout as epoch milliseconds (the times are hundredths of epoch seconds). */
    val startDate: Long get() = loginTime * 10
    val endDate: Long get() = logoutTime * 10

    /** The hourly rate times the hours worked. */
    val amountEarned: Long get() = hourlyRateCents * time / 360_000

    /** The sales total of the shift, and with the tips. */
    val totalAmount: Long get() = sales.content.value ?: sales.items.orEmpty().sumOf { it.content.value ?: it.items.orEmpty().sumOf { c -> c.content.value ?: 0 } }
    val total: Long get() = totalAmount + tips

    /** The order and types ParcelFactory kind 20 reads a shift in: hourly rate and tips as ints, the sales before the currency. */
    constructor(
        uuid: String, employeeName: String, employeeUuid: String, employeePositionUuid: String, loginTime: Long, logoutTime: Long,
        time: Long, tagsSegment: BreakdownSegmentItem, hourlyRateCents: Int, tips: Int, discounts: Long,
        externalPayments: BreakdownSegmentItem, breakageSegments: BreakdownSegmentItem, sales: BreakdownSegmentItem, currency: String,
        isOpen: Boolean,
    ) : this(
        uuid, employeeName, employeeUuid, employeePositionUuid, loginTime, logoutTime, time, tagsSegment, hourlyRateCents.toLong(),
        tips.toLong(), discounts, externalPayments, breakageSegments, currency, sales, isOpen,
    )
}
