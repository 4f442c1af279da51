package eu.sydania.lite.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.sydania.lite.R

/** View binding for fragment_create_report.xml (stands in for the generated class): the views that the code binds. */
class FragmentCreateReportBinding(
    private val rootView: ScrollView,
    @JvmField val createReportCustomTimeWrapper: LinearLayout,
    @JvmField val createReportEmailEt: TextInputEditText,
    @JvmField val createReportEndHour: MaterialAutoCompleteTextView,
    @JvmField val createReportEndMinute: MaterialAutoCompleteTextView,
    @JvmField val createReportFileTypeWrapper: TextInputLayout,
    @JvmField val createReportFirstRowLabel: TextView,
    @JvmField val createReportMissingDataWarning: TextView,
    @JvmField val createReportSecondRowLabel: TextView,
    @JvmField val createReportStartHour: MaterialAutoCompleteTextView,
    @JvmField val createReportStartMinute: MaterialAutoCompleteTextView,
    @JvmField val createReportTodayYesterdayWrapper: LinearLayout,
    @JvmField val customButton: MaterialButton,
    @JvmField val downloadButton: MaterialButton,
    @JvmField val endDateEditText: TextInputEditText,
    @JvmField val fileType: MaterialAutoCompleteTextView,
    @JvmField val lastMonthButton: MaterialButton,
    @JvmField val startDateEditText: TextInputEditText,
    @JvmField val todayButton: MaterialButton,
    @JvmField val yesterdayButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentCreateReportBinding {
            val createReportCustomTimeWrapper = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.create_report_custom_time_wrapper) ?: return missing(rootView, R.id.create_report_custom_time_wrapper)
            val createReportEmailEt = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.create_report_email_et) ?: return missing(rootView, R.id.create_report_email_et)
            val createReportEndHour = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(rootView, R.id.create_report_end_hour) ?: return missing(rootView, R.id.create_report_end_hour)
            val createReportEndMinute = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(rootView, R.id.create_report_end_minute) ?: return missing(rootView, R.id.create_report_end_minute)
            val createReportFileTypeWrapper = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.create_report_file_type_wrapper) ?: return missing(rootView, R.id.create_report_file_type_wrapper)
            val createReportFirstRowLabel = ViewBindings.findChildViewById<TextView>(rootView, R.id.create_report_first_row_label) ?: return missing(rootView, R.id.create_report_first_row_label)
            val createReportMissingDataWarning = ViewBindings.findChildViewById<TextView>(rootView, R.id.create_report_missing_data_warning) ?: return missing(rootView, R.id.create_report_missing_data_warning)
            val createReportSecondRowLabel = ViewBindings.findChildViewById<TextView>(rootView, R.id.create_report_second_row_label) ?: return missing(rootView, R.id.create_report_second_row_label)
            val createReportStartHour = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(rootView, R.id.create_report_start_hour) ?: return missing(rootView, R.id.create_report_start_hour)
            val createReportStartMinute = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(rootView, R.id.create_report_start_minute) ?: return missing(rootView, R.id.create_report_start_minute)
            val createReportTodayYesterdayWrapper = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.create_report_today_yesterday_wrapper) ?: return missing(rootView, R.id.create_report_today_yesterday_wrapper)
            val customButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.custom_button) ?: return missing(rootView, R.id.custom_button)
            val downloadButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.download_button) ?: return missing(rootView, R.id.download_button)
            val endDateEditText = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.end_date_edit_text) ?: return missing(rootView, R.id.end_date_edit_text)
            val fileType = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(rootView, R.id.file_type) ?: return missing(rootView, R.id.file_type)
            val lastMonthButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.last_month_button) ?: return missing(rootView, R.id.last_month_button)
            val startDateEditText = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.start_date_edit_text) ?: return missing(rootView, R.id.start_date_edit_text)
            val todayButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.today_button) ?: return missing(rootView, R.id.today_button)
            val yesterdayButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.yesterday_button) ?: return missing(rootView, R.id.yesterday_button)
            return FragmentCreateReportBinding(rootView as ScrollView, createReportCustomTimeWrapper, createReportEmailEt, createReportEndHour, createReportEndMinute, createReportFileTypeWrapper, createReportFirstRowLabel, createReportMissingDataWarning, createReportSecondRowLabel, createReportStartHour, createReportStartMinute, createReportTodayYesterdayWrapper, customButton, downloadButton, endDateEditText, fileType, lastMonthButton, startDateEditText, todayButton, yesterdayButton)
        }

        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
