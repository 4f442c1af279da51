package eu.sydania.lite.common.core

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import openservice.OpenService
import printer.PrinterProxy

/**
 * The binding of a Sunmi service: [kind] 0 the printer service ([owner] is the SunmiPrinterService that binds it),
 * 1 the open service ([owner] is the SunmiServiceConnector, which publishes it to its waiters).
 */
internal class PrinterServiceConnection(private val owner: Any, private val kind: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        when (kind) {
            0 -> (owner as SunmiPrinterService).run {
                printerService = PrinterProxy(service)
                status = PrinterStatus.Connected
            }
            1 -> (owner as SunmiServiceConnector).run {
                serviceBinder = OpenService.asInterface(service)
                serviceState.value = serviceBinder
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
            1 -> (owner as SunmiServiceConnector).run {
                serviceBinder = null
                serviceState.value = null
            }
        }
    }
}
