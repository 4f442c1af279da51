package app.report

import android.app.DatePickerDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.BaseViewModel
import app.realtime.OrderSubmitter
import app.receipt.ErrorType
import app.report.events.RefreshIntent
import app.report.events.SetCustomTimeFrame
import app.report.events.SetEndDateDefault
import app.report.events.SetReportName
import app.report.events.SetStartDateDefault
import app.reportoptions.ReportFileType
import app.reportoptions.ReportPeriod
import app.reportoptions.ReportType
import app.reportstate.CreateReportState
import app.settings.AppSettingsRepository
import app.settings.UserDetailsStore
import di.appComponent
import eu.sydania.lite.common.core.AlertController
import eu.sydania.lite.common.core.isValidEmail
import eu.sydania.lite.common.core.timeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toLocalDateTime
import textformat.IllegalBranchException

/**
 * The create-report screen's view model (CreateReportFragment): the form's period, times, file type and e-mail
 * address, and the request that has the report e-mailed. Built by [Factory] from the app container.
 */
internal class CreateReportViewModel(
    reportType: ReportType,
    internal val userDetailsStore: UserDetailsStore,
    internal val appSettingsStore: AppSettingsRepository,
    private val reportsApi: OrderSubmitter,
    private val alertPresenter: AlertController,
) : BaseViewModel<CreateReportState>(
    CreateReportStateFactory.createInitialState(reportType, userDetailsStore.getCurrentUserDetails())
) {
    internal val uiState = MutableStateFlow(initialState)

    /** The form as it is now (read by the fragment when it fills its fields). */
    val state: CreateReportState get() = uiState.value

    init {
        viewModelScope.launch { PrefillEmailAction(this@CreateReportViewModel)(this) }
    }

    override fun observeState(): Flow<CreateReportState> = uiState

    /** Changes the form and works out again whether the report can be asked for. */
    private fun change(block: (CreateReportState) -> CreateReportState) {
        uiState.update { old ->
            val new = block(old)
            val customValid = new.period != ReportPeriod.Custom || (new.startDate != null && new.endDate != null &&
                new.startDate.atTime(new.startHour, new.startMinute) < new.endDate.atTime(new.endHour, new.endMinute))
            new.copy(isCreateEnabled = new.email.isValidEmail() && customValid)
        }
    }

    fun selectFileType(newFileType: ReportFileType) = change { it.copy(fileType = newFileType) }

    fun changeStartHour(hour: Int) = change { it.copy(startHour = hour) }

    fun changeEndHour(hour: Int) = change { it.copy(endHour = hour) }

    fun changeStartMinute(minute: Int) = change { it.copy(startMinute = minute) }

    fun changeEndMinute(minute: Int) = change { it.copy(endMinute = minute) }

    /** A fixed period gets its bounds from the business day's end (as the first state); Custom uses the picked dates. */
    fun selectDatePeriod(period: ReportPeriod) = change {
        if (period == ReportPeriod.Custom) {
            it.copy(period = period, startTime = null, endTime = null)
        } else {
            val start = with(CreateReportStateFactory) { period.startOfPeriod(userDetailsStore.getCurrentUserDetails()) }
            it.copy(period = period, startTime = start, endTime = with(CreateReportStateFactory) { period.clampToNow(start) })
        }
    }

    fun setEmail(email: String) = change { it.copy(email = email) }

    /** The form's intents as the Java listeners send them (FieldTextWatcher kind 0: the text field's text; DateRangeClickListener: the buttons). */
    fun dispatch(intent: ErrorType) {
        when (intent) {
            is SetReportName -> setEmail(intent.name)
            RefreshIntent -> createReport()
            SetStartDateDefault -> selectStartDate()
            SetEndDateDefault -> selectEndDate()
            is SetCustomTimeFrame -> selectDatePeriod(intent.timeFrame)
            else -> throw IllegalBranchException()
        }
    }

    /** Keeps the address for the next report. */
    fun syncEmail() {
        val email = uiState.value.email
        appSettingsStore.scope.launch { appSettingsStore.saveSendReportsEmail(email) }
    }

    fun selectStartDate() = pickDate(uiState.value.startDate) { date -> change { it.copy(startDate = date) } }

    fun selectEndDate() = pickDate(uiState.value.endDate) { date -> change { it.copy(endDate = date) } }

    /** Shows a date picker on the main activity, opened on [current] (today when none). */
    private fun pickDate(current: LocalDate?, onPicked: (LocalDate) -> Unit) {
        val activity = alertPresenter.activity ?: return
        val shown = current ?: Clock.System.now().toLocalDateTime(timeZone).date
        DatePickerDialog(activity, { _, year, month, day -> onPicked(LocalDate(year, month + 1, day)) },
            shown.year, shown.monthNumber - 1, shown.dayOfMonth).show()
    }

    /** Asks for the report of the chosen period to be e-mailed; tells the user where it goes, or that it failed. */
    fun createReport() {
        val form = uiState.value
        if (!form.isCreateEnabled || form.isLoading) return
        val from = if (form.period == ReportPeriod.Custom) form.startDate!!.atTime(form.startHour, form.startMinute) else form.startTime!!
        val to = if (form.period == ReportPeriod.Custom) form.endDate!!.atTime(form.endHour, form.endMinute, 59) else form.endTime!!
        uiState.update { it.copy(isLoading = true) }
        syncEmail()
        viewModelScope.launch {
            val response = runCatching { reportsApi.createReport(form.reportType, form.fileType, form.email, from, to) }.getOrNull()
            uiState.update { it.copy(isLoading = false) }
            alertPresenter.showReportReply(response, form.email)
        }
    }

    /** Builds the view model for the report type of the screen's key, from the app container. */
    class Factory(private val reportType: ReportType) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val container = appComponent(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!)
            return CreateReportViewModel(reportType, container.userDetailsStore, container.appSettingsStore,
                container.orderSubmitter, container.pushHandler) as T
        }
    }
}

private fun LocalDate.atTime(hour: Int, minute: Int, second: Int = 0) = LocalDateTime(this, LocalTime(hour, minute, second))

/** The file type whose label (as the drop-down shows it) this text is. */
internal fun CharSequence.parseDropDownFileType(pdf: String, excel: String): ReportFileType =
    if (toString() == excel) ReportFileType.Excel else ReportFileType.PDF
