package remote

import app.config.ConfigUpdateManager
import grpc.ChannelHolder
import logs.Logger

/**
 * The two callbacks of ConfigUpdateManager.onConnectivityStateChanged: kind 1 is the connectivity
 * attempt timer running out, any other kind a state change of the channel, which is looked at again.
 */
class ConnectivityTask(
    private val manager: ConfigUpdateManager,
    private val holder: ChannelHolder,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 1) {
            Logger.debug("GrpcCallProvider", "connectivityAttemptTimer elapsed while CONNECTING")
            manager.connectivityTimer = null
        } else {
            manager.onConnectivityStateChanged(holder)
        }
    }
}
