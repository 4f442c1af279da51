package eu.sydania.lite.common.core

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import printer.PrinterProxy

/** The binding of the Sunmi printer service ([kind] 0: [owner] is the SunmiPrinterService that binds it). */
internal class PrinterServiceConnection(private val owner: Any, private val kind: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        when (kind) {
            0 -> (owner as SunmiPrinterService).run {
                printerService = PrinterProxy(service)
                status = PrinterStatus.Connected
            }
            else -> throw IllegalArgumentException("No connection for kind $kind")
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            0 -> (owner as SunmiPrinterService).run {
                printerService = null
                status = PrinterStatus.Disconnected
            }
        }
    }
}
