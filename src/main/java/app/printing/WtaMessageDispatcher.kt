package app.printing

import android.content.Context
import app.events.BreakdownSegmentItem
import app.events.ShiftInfo
import app.home.transactions.PrintAdaptersHolder
import app.settings.AppSettingsRepository
import app.settings.UserDataRepository
import eu.sydania.lite.R
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.core.SunmiPrinterService
import java.text.DateFormat
import java.util.Date

/**
 * The printer manager (the container's `ecrCommunicator`): what a print job needs, the user's receipt settings, the app
 * language, the currency format, and the device's printers ([printerHelpers], bound at the start by BaseApplication).
 */
class WtaMessageDispatcher internal constructor(
    val context: Context,
    val userDataRepository: UserDataRepository,
    val appSettingsRepository: AppSettingsRepository,
    val currencyFormatter: CurrencyFormatter,
    internal val printerHelpers: PrintAdaptersHolder,
) {
    /** The printer that receipts go to, or null on a device without one. */
    internal fun printer(): SunmiPrinterService? = printerHelpers.adapters.firstOrNull()

    /** Whether the device has a printer (the shift summary then offers printing). */
    fun printerState(): Boolean = printer() != null

    /**
     * Prints the shift summary (ShiftInfoViewModel's print button): the employee, the shift's start and end, each
     * amount of its breakdowns (sales, external payments, tags, breakage), the tips and the discounts. Without a
     * printer nothing is printed.
     */
    fun printShiftInfo(shiftInfo: ShiftInfo) {
        val printer = printer() ?: return
        val time = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
        printer.printTextLine(context.getString(R.string.shift_info_title), isBold = true)
        printer.printTextLine(shiftInfo.employeeName)
        val end = if (shiftInfo.isOpen) "" else time.format(Date(shiftInfo.endDate))
        printer.printTextLine("${time.format(Date(shiftInfo.startDate))} - $end")
        listOf(shiftInfo.sales, shiftInfo.externalPayments, shiftInfo.tagsSegment, shiftInfo.breakageSegments)
            .forEach { printSegment(printer, it) }
        printer.printTwoColumnLine(context.getString(R.string.shift_print_tips), currencyFormatter.format(shiftInfo.tips))
        printer.printTwoColumnLine(context.getString(R.string.shift_print_discounts), currencyFormatter.format(shiftInfo.discounts))
        printer.feedPaper()
        printer.cutPaper()
    }

    /** One line per amount of the breakdown, its root in bold, then its items in order. */
    private fun printSegment(printer: SunmiPrinterService, item: BreakdownSegmentItem) {
        item.content.value?.let { printer.printTwoColumnLine(item.content.label, currencyFormatter.format(it), isBold = item.isRootSegment) }
        item.items?.forEach { printSegment(printer, it) }
    }
}
