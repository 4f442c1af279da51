/*
 * Loads shift history page by page into a state flow, and fetches, posts and emails shifts through
 * the remote API client. refreshIfNeeded resets the paging fields and calls loadShifts. loadShifts
 * marks loading, publishes a loading state and starts a ShiftsRefreshJob on an IO scope. That job
 * receives this view model, so it shares its public mutable fields. toShiftModel converts server
 * shift DTOs into ShiftInfo for both the current-shift and posted-shift calls. Each suspend call
 * reads the stored user details first and takes the business id from them.
 */
package app.home.transactions

import app.settings.UserDetailsStore
import app.realtime.RemoteApiClient
import app.model.LoadingState
import app.model.ShiftsUiState
import app.auth.remote.RequestHelpers
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.data.domain.UserDetails
import eu.sydania.lite.home.common.remote.EmailShiftRequest
import eu.sydania.lite.home.common.remote.ShiftDto
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import app.events.ShiftInfo
import app.events.BreakdownSegmentItem
import app.events.ShiftSegmentContent
import app.events.CurrentShiftResult
import kotlin.math.roundToLong

class ShiftViewModel(
    internal val userDetailsStore: UserDetailsStore,
    internal val homeApi: RemoteApiClient,
    private val deviceInfoProvider: DeviceInfoProvider
) {

    /**
     * Starts as a first-page load with no shifts, no next page and no error. loadShifts copies
     * this value, so any field it does not change is kept.
     */
    val state: MutableStateFlow<ShiftsUiState> =
        MutableStateFlow(
            ShiftsUiState(
                loading = LoadingState.FirstPage,
                shifts = null,
                hasNextPage = false,
                error = false
            )
        )
    /**
     * This is the guard that refreshIfNeeded reads. loadShifts sets it to true, and
     * ShiftsRefreshJob can read and update it through the instance it is given.
     */
    var loading: Boolean = false
    var nextPageToken:String? = null
    var firstPage = true
    /**
     * DISTANT_PAST makes the first non-forced refresh always pass the five-minute check.
     */
    var lastFetchTime: Instant = Instant.DISTANT_PAST
    var shifts: List<ShiftInfo> = emptyList()
    /**
     * Under a SupervisorJob, a failed refresh job does not cancel the scope, so later loads can
     * still launch.
     */
    private val scope = RequestHelpers.createIoScope(SupervisorJob())

    fun refreshIfNeeded(force: Boolean) {
        // A refresh that arrives while a load is marked in progress is dropped, even when forced.
        if (loading) return
        val now = Clock.System.now()
        // Without force, a fetch from the last 5 minutes is reused
        if (!force && (now - lastFetchTime).inWholeMinutes <= 5L) return
        // Paging restarts here. Clearing the token and setting firstPage makes loadShifts publish
        // FirstPage rather than NewPage.
        nextPageToken = null
        firstPage = true
        loadShifts(0)
    }

    // Decimal amounts from the DTO are scaled by 100 and rounded
    fun toShiftModel(dto: ShiftDto, userDetails: UserDetails) = ShiftInfo(
        uuid = dto.uuid
            ?: "",
        employeeName = userDetails.userName,
        employeeUuid = dto.employeeUuid,
        employeePositionUuid = dto.employeePositionUuid,
        loginTime = (dto.loginTime * 100).roundToLong(),
        logoutTime = (dto.logoutTime * 100).roundToLong(),
        time = (dto.time * 100).roundToLong(),
        tagsSegment = BreakdownSegmentItem(
            content = ShiftSegmentContent(
                label = "",
                value = (dto.tagsTotal * 100).roundToLong()
            ),
            items = dto.tags.map { tag ->
                BreakdownSegmentItem(
                    content = ShiftSegmentContent(
                        label = tag.name,
                        value = null
                    ),
                    items = tag.values.mapNotNull { tagValue ->
                        tagValue.tagAmount?.let {
                            // Tag values with no tagAmount are dropped by mapNotNull, so a tag can
                            // end up with fewer entries than the DTO, or none. The sales breakdown
                            // below keeps every value and uses amount instead.
                            BreakdownSegmentItem(
                                content = ShiftSegmentContent(
                                    label = tagValue.name,
                                    value = (it * 100).roundToLong()
                                )
                            )
                        }
                    }
                )
            }
        ),
        hourlyRateCents = dto.hourlyRateCents,
        tips = dto.tips,
        discounts = (dto.discounts * 100).roundToLong(),
        externalPayments = BreakdownSegmentItem(
            content = ShiftSegmentContent(),
            items = dto.externalPayments.map {
                // An amount of 12.5 becomes 1250 after scaling. roundToLong throws on NaN.
                BreakdownSegmentItem(
                    content = ShiftSegmentContent(label = it.name, value = (it.amount * 100).roundToLong())
                )
            }
        ),
        breakageSegments = BreakdownSegmentItem(
            content = ShiftSegmentContent(),
            items = dto.breakages.map {
                // Breakages are converted the same way as external payments, one child item per
                // DTO entry.
                BreakdownSegmentItem(
                    content = ShiftSegmentContent(label = it.name, value = (it.amount * 100).roundToLong())
                )
            }
        ),
        currency = dto.currency.code,
        sales = BreakdownSegmentItem(
            content = ShiftSegmentContent(label = "", value = null),
            items = dto.tags.map { entry ->
                BreakdownSegmentItem(
                    content = ShiftSegmentContent(label = entry.name, value = null),
                    items = entry.values.map { category ->
                        BreakdownSegmentItem(
                            content = ShiftSegmentContent(
                                label = category.name,
                                value = (category.amount * 100).roundToLong()
                            )
                        )
                    }
                )
            }
        ),
        isOpen = dto.isOpen
    )

    /**
     * The request body is sent as JSON to the path configured for "email", and the response is not
     * read here.
     */
    suspend fun emailShift(shift: ShiftInfo, email: String) {
        val userDetails = userDetailsStore.getUserDetailsBlocking()
        val shiftId = shift.uuid
        val businessId = userDetails.businessId
        homeApi.sessionStore.client.post {
            homeApi.serverConfig.configureHttpRequestBuilder(this, "email")
            setBody(
                EmailShiftRequest(
                    businessUuid = businessId,
                    shiftId = shiftId,
                    email = email
                )
            )
            contentType(ContentType.Application.Json)
        }
    }

    /**
     * Without device info, the device id is sent as an empty string. A response with no shift
     * gives a null shift, and potentialShift is passed through as is.
     */
    suspend fun fetchCurrentShift(): CurrentShiftResult {
        val userDetails = userDetailsStore.getUserDetailsBlocking()
        val deviceId = deviceInfoProvider.getDeviceInfo()?.id ?: ""
        val currentShift = homeApi.getCurrentShift(
            userDetails.businessId,
            userDetails.userId,
            deviceId
        )

        return CurrentShiftResult(
            shift = currentShift.shift?.let { toShiftModel(it, userDetails) },
            potentialShift = currentShift.potentialShift
        )
    }

    @Synchronized
    fun loadShifts(requestId: Long) {
        loading = true
        val current = state.value
        // tryEmit on a MutableStateFlow always succeeds. It keeps the current shifts, paging and
        // error flags.
        state.tryEmit(current.copy(loading = if (firstPage) LoadingState.FirstPage else LoadingState.NewPage))
        // requestId is the delay before the page is fetched (0 on a refresh).
        scope.launch {
            // The job receives this instance, so it works on the same paging fields, the same
            // loading flag and the same state flow.
            ShiftsRefreshJob(requestId, this@ShiftViewModel).run()
        }
    }

    /**
     * Sends a post-shift request for the stored business and user, then maps the returned shift
     * DTO with toShiftModel.
     */
    suspend fun postShift(): ShiftInfo {
        val userDetails = userDetailsStore.getUserDetailsBlocking()
        val shift = homeApi.postShift(
            userDetails.businessId,
            userDetails.userId
        )

        return toShiftModel(shift.shift, userDetails)
    }
}
