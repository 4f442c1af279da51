// Stand-in for the Sunmi TMS SDK (com.sunmi.tms.api): the device-management service of Sunmi terminals, which
// no machine here has. It connects at once and keeps the NFC mode that the app sets, so the app's code runs.
package com.sunmi.tms.api

import android.content.Context

class TMSApi {
    /** What the app is told when the connection to the device-management service is up (or failed). */
    interface ConnectCallback {
        fun onConnected()

        fun onDisconnected()
    }

    /** The terminal's device settings; here only the NFC mode (0 off, 1 reader, 2 card emulation, 3 both). */
    class DeviceManager {
        var nfcMode = 0
            private set

        /** Sets the NFC mode and answers 0 (done). */
        fun setNfcReaderCardemulationStatus(mode: Int): Int {
            nfcMode = mode
            return 0
        }
    }

    val deviceManager = DeviceManager()

    fun connect(context: Context, callback: ConnectCallback) {
        callback.onConnected()
    }

    /** Closes the connection to the device-management service; this stand-in holds none. */
    fun disconnect() = Unit
}
