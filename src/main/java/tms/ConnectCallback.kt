package tms

import com.sunmi.tms.api.TMSApi
import eu.sydania.lite.common.core.NfcShareController

/** Once the Sunmi device service is connected, the NFC mode that was asked for is applied. */
class ConnectCallback(
    private val nfcListener: NfcShareController,
    private val api: TMSApi,
    private val nfcMode: Int,
) : TMSApi.ConnectCallback {
    override fun onConnected() = nfcListener.applyNfcReaderCardEmulation(api, nfcMode)

    override fun onDisconnected() = Unit
}
