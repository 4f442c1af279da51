package app.printing

import android.content.Context
import app.home.transactions.PrintAdaptersHolder
import app.settings.AppSettingsRepository
import app.settings.UserDataRepository
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.core.SunmiPrinterService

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
}
