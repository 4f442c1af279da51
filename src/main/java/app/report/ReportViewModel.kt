/*
 * Drives a report-creation form. The form state lives in a MutableStateFlow, which observeState
 * exposes and onIntent changes. Each field intent copies the state with one new value and uses
 * validateState to recompute whether the create button is enabled and whether the missing-data
 * warning shows. On construction PrefillEmailAction is launched against the same flow.
 * RefreshIntent turns the chosen period into start and end filter strings, then launches
 * ReportRequest, which also gets the flow and a snapshot of it. The report type is fixed per
 * instance and decides whether the warning can appear.
 */
package app.report

import app.analytics.logEvent
import app.base.BaseViewModel
import app.base.BeepEvent
import app.payment.DateWrapper
import app.extensions.minusUnit
import app.extensions.plusUnit
import app.home.transactions.AnalyticsLogger
import navigator.AppNavigator
import app.receipt.ErrorType
import app.report.ReportRequest
import app.reportoptions.ReportPeriod
import app.reportoptions.ReportType
import app.reportstate.CreateReportState
import app.report.events.RefreshIntent
import app.report.events.SetCustomTimeFrame
import app.report.events.SetDayOffset
import app.report.events.SetEndDateDefault
import app.report.events.SetEndTime
import app.report.events.SetReportName
import app.report.events.SetSearchText
import app.report.events.SetStartDate
import app.report.events.SetStartDateDefault
import app.report.events.SetStartHour
import app.report.events.SetStartTime
import app.report.events.SetTimeFrame
import app.settings.AppSettingsStore
import app.settings.SharedHelper
import app.settings.UserDetailsStore
import app.realtime.OrderSubmitter
import eu.sydania.lite.common.core.AlertController
import eu.sydania.lite.common.core.timeZone
import eu.sydania.lite.common.core.isValidEmail
import eu.sydania.lite.common.core.StartupStateResolver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.time.DurationUnit

/**
 * reportType never changes for an instance; validateState reads it to decide whether the warning
 * may show, and RefreshIntent passes it on to ReportRequest.
 */
class ReportViewModel(
    private val reportType: ReportType,
    private val transactionsApi: OrderSubmitter,
    private val homeAnalytics: AnalyticsLogger,
    private val sydaniaNavigator: AppNavigator,
    private val errorHandler: SharedHelper,
    private val userDetailsStore: UserDetailsStore,
    private val alertPresenter: AlertController,
    private val appSettingsStore: AppSettingsStore,
    private val rootKeyResolver: StartupStateResolver,
) : BaseViewModel<CreateReportState>(
    CreateReportStateFactory.createInitialState(
        reportType = reportType,
        userDetails = userDetailsStore.getCurrentUserDetails(),
    )
) {
    /**
     * The flow that every intent writes to and observeState exposes. It is built by the same
     * factory call, with the same user details read, as the state passed to BaseViewModel, so both
     * start out equal.
     */
    private val uiState = MutableStateFlow<CreateReportState>(
        CreateReportStateFactory.createInitialState(
            reportType = reportType,
            userDetails = userDetailsStore.getCurrentUserDetails(),
        )
    )

    init {
        // Launched in viewModelScope, so the prefill is cancelled along with the view model. The
        // action is invoked with the launched scope and writes into uiState directly.
        viewModelScope.launch {
            PrefillEmailAction(
                uiState = uiState,
                userDetailsStore = userDetailsStore,
                appSettingsStore = appSettingsStore,
            )(this)
        }
    }

    /**
     * asStateFlow hands the UI a read-only view. The only writers are onIntent and the actions
     * that were given uiState itself.
     */
    override fun observeState(): Flow<CreateReportState> = uiState.asStateFlow()

    /**
     * Computes the create-button flag and the warning flag from the passed values alone, plus the
     * system clock, so a caller can test a candidate value before storing it.
     */
    fun validateState(
        timeFrame: ReportPeriod,
        startDate: LocalDate?,
        startHour: Int,
        startMinute: Int,
        endDate: LocalDate?,
        endHour: Int,
        endMinute: Int,
        reportName: String?
    ): CtaWarningStatus {
        // orEmpty turns a null name into an empty string, so the email check runs instead of
        // throwing.
        val isValidName = reportName.orEmpty().isValidEmail()
        val isValidParams =
            isValidName && when (timeFrame) {
                ReportPeriod.Custom -> {
                    // A Custom range with either date missing can never enable the create button.
                    val isValidRange = if(null == startDate || null == endDate) {
                        false
                    } else {
                        // Each end is combined with its hour and minute, and the two are compared
                        // strictly. A start and end both at 09:00 on the same day is invalid,
                        // while an end at 09:01 passes.
                        startDate
                            .atTime(
                                hour = startHour,
                                minute = startMinute
                            ) < endDate.atTime(
                            hour = endHour,
                            minute = endMinute
                        )
                    }
                    isValidRange
                }

                else -> true
            }
        // Only Payout reports can show the warning. Sales, Refunds and Bookkeeping never do.
        val isWarningVisible = when (reportType) {
            ReportType.Sales, ReportType.Refunds, ReportType.Bookkeeping -> false
            ReportType.Payout -> when (timeFrame) {
                ReportPeriod.Today,
                ReportPeriod.Yesterday,
                ReportPeriod.LastMonth,
                -> false

                // Only custom periods that ended at most 48 hours ago show the warning
                ReportPeriod.Custom -> {
                    // With no end date there is no warning. The end is converted using
                    // timeZone before it is compared with the system clock.
                    endDate?.let {
                        val now = Clock.System.now()
                        val missing = now - it.atTime(endHour,
                            endMinute).toInstant(timeZone)
                        // toLong(HOURS) truncates toward zero. An end 48 h 59 min ago counts as 48
                        // and still shows the warning, while one 49 h ago counts as 49 and does
                        // not. An end in the future gives a negative count, which also shows it.
                        missing.toLong(DurationUnit.HOURS) <= 48
                    } ?: false
                }
            }
        }
        // The enable flag goes first and the warning flag second; callers read them back as
        // ctaEnabled and showDataMightBeMissingWarning.
        return CtaWarningStatus(
            isValidParams,
            isWarningVisible
        )
    }

    /**
     * Every branch that sets a form field, except SetSearchText, runs validateState inside the
     * update lambda with one field replaced by the intent's value, then stores that value with the
     * new flags. MutableStateFlow.update reruns its lambda if another write lands first, so the
     * flags always come from the same snapshot they are copied into.
     */
    fun onIntent(intent: ErrorType) {
        when (intent) {
            SetStartDateDefault -> {
                // Seeds the start date picker. An existing start date supplies day, month and
                // year; without one, day and month are null and only the current year in timeZone
                // is passed.
                val (dayOfMonth, month, yearLabel) = currentState().startDate?.let {
                    val year = it.year
                    val month = it.monthNumber
                    val dayOfMonth = it.dayOfMonth

                    Triple(dayOfMonth, month, year)
                } ?: run {
                    val today = Clock.System.now()
                        .toLocalDateTime(timeZone)
                    Triple(null, null, today.year)
                }
                uiState.update {
                    it.copy(
                        startDatePicker = BeepEvent(DateWrapper(
                            day = dayOfMonth,
                            month = month,
                            year = yearLabel
                        )),
                    )
                }
            }

            SetEndDateDefault -> {
                // Works like the start picker branch, but reads endDate and fills endDatePicker.
                val (dayOfMonth, month, yearLabel) = currentState().endDate?.let {
                    val year = it.year
                    val month = it.monthNumber
                    val dayOfMonth = it.dayOfMonth

                    Triple(dayOfMonth, month, year)
                } ?: run {
                    val today = Clock.System.now()
                        .toLocalDateTime(timeZone)
                    Triple(null, null, today.year)
                }
                uiState.update {
                    it.copy(
                        endDatePicker = BeepEvent(DateWrapper(
                            day = dayOfMonth,
                            month = month,
                            year = yearLabel
                        )),
                    )
                }
            }

            is SetCustomTimeFrame -> {
                // For a preset period, the start comes from the factory's startOfPeriod for the
                // current user and the end from clampToNow applied to that start. Custom leaves
                // both null, which clears startTime and endTime in the copy below.
                val periodStart = if (intent.timeFrame != ReportPeriod.Custom) {
                    with(CreateReportStateFactory) { intent.timeFrame.startOfPeriod(
                        userDetailsStore.getCurrentUserDetails()
                    ) }
                } else {
                    null
                }
                val periodEnd = periodStart?.let {
                    with(CreateReportStateFactory) { intent.timeFrame.clampToNow(it) }
                }
                // Validation takes the period from the intent, not from value.period, because the
                // state still holds the old period at this point.
                uiState.update { value ->
                    val toEvaluatedValue = validateState(
                        timeFrame = intent.timeFrame,
                        startDate = value.startDate,
                        startHour = value.startHour,
                        startMinute = value.startMinute,
                        endDate = value.endDate,
                        endHour = value.endHour,
                        endMinute = value.endMinute,
                        reportName = value.email,
                    )
                    value.copy(
                        isCreateEnabled = toEvaluatedValue.ctaEnabled,
                        period = intent.timeFrame,
                        startTime = periodStart,
                        endTime = periodEnd,
                        showMissingDataWarning = toEvaluatedValue.showDataMightBeMissingWarning
                    )
                }
            }

            is SetReportName -> {
                // The intent's name is stored in the email field and validated as the report name.
                uiState.update { value ->
                    val toEvaluatedValue = validateState(
                        timeFrame = value.period,
                        startDate = value.startDate,
                        startHour = value.startHour,
                        startMinute = value.startMinute,
                        endDate = value.endDate,
                        endHour = value.endHour,
                        endMinute = value.endMinute,
                        reportName = intent.name
                    )
                    value.copy(
                        isCreateEnabled = toEvaluatedValue.ctaEnabled,
                        email = intent.name,
                        showMissingDataWarning = toEvaluatedValue.showDataMightBeMissingWarning
                    )
                }
            }

            is SetSearchText -> {
                // Search text feeds no validation, so the enable and warning flags stay as they
                // were.
                uiState.update {
                    it.copy(
                        searchText = intent.text
                    )
                }
            }

            is SetTimeFrame -> {
                // This branch changes only endHour, validated against the current period and the
                // intent's hour.
                uiState.update { value ->
                    val toEvaluatedValue = validateState(
                        timeFrame = value.period,
                        startDate = value.startDate,
                        startHour = value.startHour,
                        startMinute = value.startMinute,
                        endDate = value.endDate,
                        endHour = intent.hour,
                        endMinute = value.endMinute,
                        reportName = value.email
                    )
                    value.copy(
                        isCreateEnabled = toEvaluatedValue.ctaEnabled,
                        endHour = intent.hour,
                        showMissingDataWarning = toEvaluatedValue.showDataMightBeMissingWarning
                    )
                }
            }

            is SetEndTime -> {
                // Stores intent.date as endDate after validating with it.
                uiState.update { value ->
                    val toEvaluatedValue = validateState(
                        timeFrame = value.period,
                        startDate = value.startDate,
                        startHour = value.startHour,
                        startMinute = value.startMinute,
                        endDate = intent.date,
                        endHour = value.endHour,
                        endMinute = value.endMinute,
                        reportName = value.email,
                    )
                    value.copy(
                        isCreateEnabled = toEvaluatedValue.ctaEnabled,
                        endDate = intent.date,
                        showMissingDataWarning = toEvaluatedValue.showDataMightBeMissingWarning
                    )
                }
            }

            is SetStartDate -> {
                uiState.update { value ->
                    val toEvaluatedValue = validateState(
                        timeFrame = value.period,
                        startDate = intent.date,
                        startHour = value.startHour,
                        startMinute = value.startMinute,
                        endDate = value.endDate,
                        endHour = value.endHour,
                        endMinute = value.endMinute,
                        reportName = value.email,
                    )
                    value.copy(
                        isCreateEnabled = toEvaluatedValue.ctaEnabled,
                        startDate = intent.date,
                        showMissingDataWarning = toEvaluatedValue.showDataMightBeMissingWarning,
                    )
                }
            }

            is SetStartHour -> {
                // Stores intent.hour as startHour after validating with it.
                uiState.update { value ->
                    val toEvaluatedValue = validateState(
                        timeFrame = value.period,
                        startDate = value.startDate,
                        startHour = intent.hour,
                        startMinute = value.startMinute,
                        endDate = value.endDate,
                        endHour = value.endHour,
                        endMinute = value.endMinute,
                        reportName = value.email,
                    )
                    value.copy(
                        isCreateEnabled = toEvaluatedValue.ctaEnabled,
                        startHour = intent.hour,
                        showMissingDataWarning = toEvaluatedValue.showDataMightBeMissingWarning,
                    )
                }
            }

            is SetStartTime -> {
                // This branch changes only startMinute, taken from intent.minute.
                uiState.update { value ->
                    val toEvaluatedValue = validateState(
                        timeFrame = value.period,
                        startDate = value.startDate,
                        startHour = value.startHour,
                        startMinute = intent.minute,
                        endDate = value.endDate,
                        endHour = value.endHour,
                        endMinute = value.endMinute,
                        reportName = value.email,
                    )
                    value.copy(
                        isCreateEnabled = toEvaluatedValue.ctaEnabled,
                        startMinute = intent.minute,
                        showMissingDataWarning = toEvaluatedValue.showDataMightBeMissingWarning,
                    )
                }
            }

            is SetDayOffset -> {
                // This branch changes only endMinute, taken from intent.minute.
                uiState.update { value ->
                    val toEvaluatedValue = validateState(
                        timeFrame = value.period,
                        startDate = value.startDate,
                        startHour = value.startHour,
                        startMinute = value.startMinute,
                        endDate = value.endDate,
                        endHour = value.endHour,
                        endMinute = intent.minute,
                        reportName = value.email,
                    )
                    value.copy(
                        isCreateEnabled = toEvaluatedValue.ctaEnabled,
                        endMinute = intent.minute,
                        showMissingDataWarning = toEvaluatedValue.showDataMightBeMissingWarning
                    )
                }
            }

            // Builds the start and end filter strings for the request, then hands off to
            // ReportRequest.
            RefreshIntent -> {
                // The click is logged on every RefreshIntent, before any period is worked out.
                // Type and period are read through currentState().
                homeAnalytics.analytics.logEvent(
                    "create_report_click_cta", "type" to currentState().reportType.name,
                    "timeFrame" to currentState().period.name
                )
                // The end-of-day hour and minute in saleSettings mark where one business day ends
                // and the next begins.
                val contributionSettings =
                    userDetailsStore.getCurrentUserDetails()
                        .saleSettings
                val (endOfDayHour, endOfDayMinute) = contributionSettings.endOfDayHour to contributionSettings.endOfDayMinute

                // Local time in timeZone. The boundary is computed in that zone
                // too.
                val now = Clock.System.now().toLocalDateTime(timeZone = timeZone)

                // Most recent end of the business day that has already passed
                val endOfContributionPeriod = if (now.hour > endOfDayHour || (now.hour == endOfDayHour && now.minute >= endOfDayMinute)) {
                    // Taken when the current time is at or past today's boundary. With a 04:00
                    // boundary, a time of 05:00, or exactly 04:00, gives today at 04:00.
                    LocalDateTime(
                        date = now.date,
                        time = LocalTime(
                            hour = endOfDayHour,
                            minute = endOfDayMinute
                        )
                    )
                } else {
                    // Taken before the boundary. With a 04:00 boundary and a time of 02:30, the
                    // last boundary passed was yesterday at 04:00.
                    LocalDateTime(
                        date = now.date.minus(1, DateTimeUnit.DAY),
                        time = LocalTime(
                            hour = endOfDayHour,
                            minute = endOfDayMinute
                        )
                    )
                }

                // Today keeps this boundary as its start; each of the other periods overwrites it
                // below.
                var periodStart = endOfContributionPeriod
                when (currentState().period) {
                    ReportPeriod.Today -> Unit

                    ReportPeriod.Yesterday -> {
                        // Yesterday starts one business day earlier than the most recent boundary.
                        periodStart = endOfContributionPeriod.minusUnit(DateTimeUnit.DAY)
                    }

                    ReportPeriod.LastMonth -> {
                        // The start is pinned to day 1 of whatever month minusUnit lands in,
                        // keeping the boundary's time of day, so the range opens at that month's
                        // first business-day start.
                        val previousMonth = endOfContributionPeriod.minusUnit(DateTimeUnit.MONTH)
                        periodStart = LocalDateTime(
                            date = LocalDate(previousMonth.year, previousMonth.month, 1),
                            time = previousMonth.time
                        )
                    }

                    ReportPeriod.Custom -> {
                        // startDate!! throws if no start date is set. validateState reports Custom
                        // as enabled only when both dates are present.
                        periodStart = LocalDateTime(
                            date = currentState().startDate!!,
                            time = LocalTime(
                                hour = currentState().startHour,
                                minute = currentState().startMinute
                            )
                        )
                    }
                }
                // Hour and minute are zero-padded, so 4:05 becomes "04:05". In startFilter below,
                // month and day are padded the same way, the year is printed as is, and the
                // seconds are fixed at 00.
                val startTime = "${periodStart.hour.toString().padStart(2, '0')}:${periodStart.minute.toString().padStart(2, '0')}"
                val startFilter =
                    "${periodStart.year}-${periodStart.monthNumber.toString().padStart(2, '0')}-${periodStart.dayOfMonth.toString().padStart(2, '0')}T$startTime:00"
                val endDate = when (currentState().period) {
                    // Today and Yesterday end one second before the next business-day start, which
                    // keeps the range inside a single business day.
                    ReportPeriod.Today, ReportPeriod.Yesterday -> {
                        periodStart.plusUnit(DateTimeUnit.DAY).minusUnit(DateTimeUnit.SECOND)
                    }

                    ReportPeriod.LastMonth -> {
                        // LastMonth ends one second before the same start one month later.
                        periodStart.plusUnit(DateTimeUnit.MONTH).minusUnit(DateTimeUnit.SECOND)
                    }

                    ReportPeriod.Custom -> {
                        // The Custom end is endDate!! at endHour:endMinute. Like the start, it
                        // throws when no end date is set.
                        LocalDateTime(
                            date = currentState().endDate!!,
                            time = LocalTime(
                                hour = currentState().endHour,
                                minute = currentState().endMinute
                            )
                        )
                    }
                }
                // The end filter drops endDate's seconds and always appends :59. A 04:00 boundary
                // stepped back one second prints its 03:59 minute as 03:59:59, and a Custom end of
                // 18:30 becomes 18:30:59, which covers that whole minute.
                val endTime = "${endDate.hour.toString().padStart(2, '0')}:${endDate.minute.toString().padStart(2, '0')}"
                val endFilter =
                    "${endDate.year}-${endDate.monthNumber.toString().padStart(2, '0')}-${endDate.dayOfMonth.toString().padStart(2, '0')}T$endTime:59"

                val businessId = userDetailsStore.getCurrentUserDetails()
                    .businessId

                // The request runs in viewModelScope with the launched scope passed in. It gets
                // uiState to write results into, uiState.value as a snapshot taken when the
                // coroutine starts, the business id, and the two filter strings.
                viewModelScope.launch {
                    ReportRequest(
                        uiState = uiState,
                        userDetailsStore = userDetailsStore,
                        sydaniaNavigator = sydaniaNavigator,
                        transactionsApi = transactionsApi,
                        errorHandler = errorHandler,
                        homeAnalytics = homeAnalytics,
                        rootKeyResolver = rootKeyResolver,
                        alertPresenter = alertPresenter,
                        createReportState = uiState.value,
                        reportType = reportType,
                        businessId = businessId,
                        periodStart = startFilter,
                        periodEnd = endFilter
                    )(this)
                }
            }
        }
    }
}
