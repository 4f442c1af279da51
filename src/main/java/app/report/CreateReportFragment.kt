/*
 * Shows the report form and connects it to CreateReportViewModel in an MVI loop. Button clicks,
 * the e-mail field and the drop-downs call view-model methods, and render redraws every widget
 * from a CreateReportState. onViewCreated attaches the click and e-mail listeners and seeds the
 * drop-downs from the current state. render then runs on each state and takes every drop-down's
 * text watcher off while its item list is replaced. Open handlers carried in the state can make
 * the time drop-downs pop open by clicking them in code.
 */
package app.report

import android.os.Bundle
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.base.BaseViewModel
import app.receipt.ErrorType
import ui.setTextSilently
import ui.showLoading
import app.reportoptions.ReportFileType
import app.reportoptions.ReportPeriod
import app.reportstate.CreateReportState
import app.timeformat.formatHourMinute
import app.timeformat.formatTimePart
import delegates.viewBinding
import app.base.MviFragment
import app.navigation.getKey
import eu.sydania.lite.R
import eu.sydania.lite.databinding.FragmentCreateReportBinding
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.datetime.toJavaLocalDate

internal class CreateReportFragment : MviFragment<ErrorType, CreateReportState>(R.layout.fragment_create_report) {

    private val binding by viewBinding(FragmentCreateReportBinding::bind)

    /**
     * This is read lazily, and only the view-model factory uses it, so it is first read when
     * viewModel is first accessed.
     */
    private val reportKey by lazy { getKey<CreateReportKey>() }


    /**
     * The report type from the navigation key is the factory's only input, so the form's defaults
     * depend on which report was chosen.
     */
    override val viewModel: CreateReportViewModel by viewModels(
        factoryProducer = { CreateReportViewModel.Factory(reportKey.reportType) }
    )

    /**
     * The order is PDF then Excel. These are the same two strings that fileTypeWatcher parses and
     * that onViewCreated writes, so the labels stay in step.
     */
    private val typeOptions by lazy {
        arrayOf(
            getString(R.string.report_file_type_pdf),
            getString(R.string.report_file_type_excel)
        )
    }

    /**
     * This maps the shown label back to a ReportFileType by comparing it with the same PDF and
     * Excel strings that fill the list.
     */
    private val fileTypeWatcher = FieldTextWatcher { newValue ->
        with(requireContext()) {
            viewModel.selectFileType(
                newFileType = newValue.parseDropDownFileType(
                    pdf = getString(R.string.report_file_type_pdf),
                    excel = getString(R.string.report_file_type_excel)
                )
            )
        }
    }

    // Assigned in onViewCreated, once the email field exists
    private lateinit var emailTextWatcher: TextWatcher

    /**
     * Text that does not parse as an Int, such as an empty field while editing, is dropped, so the
     * view model keeps its last valid value. For example, "07" becomes 7.
     */
    private val startHourWatcher = FieldTextWatcher { it.toString().toIntOrNull()?.let(viewModel::changeStartHour) }
    private val endHourWatcher = FieldTextWatcher { it.toString().toIntOrNull()?.let(viewModel::changeEndHour) }
    private val startMinuteWatcher = FieldTextWatcher { it.toString().toIntOrNull()?.let(viewModel::changeStartMinute) }
    private val endMinuteWatcher = FieldTextWatcher { it.toString().toIntOrNull()?.let(viewModel::changeEndMinute) }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // These buttons only ask for a period. Which button looks selected is decided later,
            // in render.
            todayButton.setOnClickListener { viewModel.selectDatePeriod(ReportPeriod.Today) }
            yesterdayButton.setOnClickListener { viewModel.selectDatePeriod(ReportPeriod.Yesterday) }
            lastMonthButton.setOnClickListener { viewModel.selectDatePeriod(ReportPeriod.LastMonth) }
            customButton.setOnClickListener { viewModel.selectDatePeriod(ReportPeriod.Custom) }
        }

        val fileTypesOptions = typeOptions
        binding.fileType.apply {
            setSimpleItems(fileTypesOptions)
            // The second argument, false, sets the text without filtering, so the list is not
            // narrowed to the one matching item. fileTypeWatcher is attached only in render, so
            // this seed value is not sent to selectFileType.
            setText(
                getString(
                    when (viewModel.state.fileType) {
                        ReportFileType.PDF -> R.string.report_file_type_pdf
                        ReportFileType.Excel -> R.string.report_file_type_excel
                    }
                ),
                false
            )
        }

        // Removing the tint lets the PDF or Excel icon that render sets keep its own colours.
        binding.createReportFileTypeWrapper.setStartIconTintList(null)

        // Each keystroke goes to setEmail. The watcher is kept in emailTextWatcher so render can
        // pass it to setTextSilently.
        binding.createReportEmailEt.apply {
            val emailWatcher = FieldTextWatcher { viewModel.setEmail(it.toString()) }
            addTextChangedListener(emailWatcher)
            emailTextWatcher = emailWatcher
            // The listener returns false, so the action is not consumed and the keyboard's default
            // handling still runs after syncEmail.
            setOnEditorActionListener { _, _, _ ->
                viewModel.syncEmail()
                false
            }
        }

        binding.downloadButton.setOnClickListener { viewModel.createReport() }

        binding.startDateEditText.setOnClickListener { viewModel.selectStartDate() }

        binding.endDateEditText.setOnClickListener { viewModel.selectEndDate() }

        // The hour and minute fields show formatTimePart values, the same formatter used for the
        // list items, so the seeded text matches an entry. The watchers for these fields are
        // attached only in render.
        binding.createReportStartHour.setSimpleItems(hourOptions)
        binding.createReportStartHour.setText(
            formatTimePart(viewModel.state.startHour), false
        )

        binding.createReportEndHour.setSimpleItems(hourOptions)
        binding.createReportEndHour.setText(
            formatTimePart(viewModel.state.endHour), false
        )

        binding.createReportStartMinute.setSimpleItems(minuteOptions)
        binding.createReportStartMinute.setText(
            formatTimePart(viewModel.state.startMinute),
            false
        )

        binding.createReportEndMinute.setSimpleItems(minuteOptions)
        binding.createReportEndMinute.setText(
            formatTimePart(viewModel.state.endMinute), false
        )
    }

    /**
     * This runs for each new state and sets every widget from it, so no view is left holding an
     * old value.
     */
    override fun render(state: CreateReportState) {
        showLoading(state.isLoading)
        with(binding) {
            createReportMissingDataWarning.isVisible = state.showMissingDataWarning
            createReportTodayYesterdayWrapper.isVisible = state.showTodayYesterday
            createReportFileTypeWrapper.isVisible = state.showFileType

            // period holds a single value, so at most one of the four buttons is selected.
            todayButton.isSelected = state.period == ReportPeriod.Today
            yesterdayButton.isSelected = state.period == ReportPeriod.Yesterday
            lastMonthButton.isSelected = state.period == ReportPeriod.LastMonth
            customButton.isSelected = state.period == ReportPeriod.Custom

            // The watcher is off while the list is replaced, so any text change the refill makes
            // is not forwarded to selectFileType. The same pattern repeats below for the four time
            // fields.
            fileType.removeTextChangedListener(fileTypeWatcher)
            fileType.setSimpleItems(typeOptions)
            fileType.addTextChangedListener(fileTypeWatcher)

            createReportFileTypeWrapper.startIconDrawable = AppCompatResources.getDrawable(
                requireContext(),
                when (state.fileType) {
                    ReportFileType.PDF -> R.drawable.ic_pdf
                    ReportFileType.Excel -> R.drawable.ic_excel
                }
            )

            // The watcher is handed over with state.email. This requires onViewCreated to have
            // assigned emailTextWatcher first; otherwise lateinit access throws.
            createReportEmailEt.setTextSilently(state.email, emailTextWatcher)

            downloadButton.isEnabled = state.isCreateEnabled

            // The start and end time fields are shown only for Custom.
            createReportCustomTimeWrapper.isVisible = state.period == ReportPeriod.Custom

            createReportStartHour.removeTextChangedListener(startHourWatcher)
            createReportStartHour.setSimpleItems(hourOptions)
            createReportStartHour.addTextChangedListener(startHourWatcher)

            createReportStartMinute.removeTextChangedListener(startMinuteWatcher)
            createReportStartMinute.setSimpleItems(minuteOptions)
            createReportStartMinute.addTextChangedListener(startMinuteWatcher)

            createReportEndHour.removeTextChangedListener(endHourWatcher)
            createReportEndHour.setSimpleItems(hourOptions)
            createReportEndHour.addTextChangedListener(endHourWatcher)

            createReportEndMinute.removeTextChangedListener(endMinuteWatcher)
            createReportEndMinute.setSimpleItems(minuteOptions)
            createReportEndMinute.addTextChangedListener(endMinuteWatcher)

            // A null date leaves the field empty. Otherwise the date is formatted in the device
            // locale's short style.
            val localStartDate = state.startDate?.toJavaLocalDate()

            startDateEditText.setText(
                if (localStartDate != null) {
                    DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(localStartDate)
                } else {
                    ""
                }
            )

            val localEndDate = state.endDate?.toJavaLocalDate()

            endDateEditText.setText(
                if (localEndDate != null) {
                    DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(localEndDate)
                } else {
                    ""
                }
            )


            val selectedEndTime = state.endTime
            val selectedStartTime = state.startTime

            // Today and Yesterday put the start–end text in the first label, aligned START or END
            // respectively. LastMonth uses the second label. Custom hides both labels and relies
            // on the time row instead.
            when (state.period) {
                ReportPeriod.Today -> {
                    createReportFirstRowLabel.isVisible = true
                    createReportSecondRowLabel.isVisible = false
                    createReportFirstRowLabel.gravity = Gravity.START
                    createReportFirstRowLabel.text =
                        formatHourMinute(selectedStartTime!!, selectedEndTime!!, requireContext())
                }

                ReportPeriod.Yesterday -> {
                    createReportFirstRowLabel.isVisible = true
                    createReportSecondRowLabel.isVisible = false
                    createReportFirstRowLabel.gravity = Gravity.END
                    createReportFirstRowLabel.text =
                        formatHourMinute(selectedStartTime!!, selectedEndTime!!, requireContext())
                }

                ReportPeriod.LastMonth -> {
                    createReportFirstRowLabel.isVisible = false
                    createReportSecondRowLabel.isVisible = true
                    createReportSecondRowLabel.text = formatHourMinute(
                        selectedStartTime!!,
                        selectedEndTime!!, requireContext()
                    )
                }

                ReportPeriod.Custom -> {
                    createReportFirstRowLabel.isVisible = false
                    createReportSecondRowLabel.isVisible = false
                }
            }
        }

        // Each handler, when present in the state, is invoked with an action that clicks the
        // matching field to open it.
        state.openStartHour?.invoke {
            binding.createReportStartHour.performClick()
        }

        state.openStartMinute?.invoke {
            binding.createReportStartMinute.performClick()
        }

        state.openEndHour?.invoke {
            binding.createReportEndHour.performClick()
        }
    }

    companion object {
        /**
         * There are 24 hour entries (0–23) and 60 minute entries (0–59). They are built once, in
         * the companion object, and shared by every instance and by onViewCreated and render.
         */
        val hourOptions = (0..23).map { formatTimePart(it) }.toTypedArray()

        val minuteOptions = (0..59).map { formatTimePart(it) }.toTypedArray()
    }

}
