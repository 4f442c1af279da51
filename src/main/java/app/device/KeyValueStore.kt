package app.device

import android.content.Context
import di.Injector
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketMessages
import socket.SocketClient

/**
 * The object the container builds as KeyValueStore(context, 3) and hands to the web-to-app controller as its appId:
 * the socket client that its abort replies go out by (ConfigUpdateManager.handleAbortRequest), the container's
 * web-to-app message queue. [kind] is the variant the container asks for.
 */
class KeyValueStore(val context: Context, val kind: Int) : SocketClient {
    override fun send(message: Any) = Injector.from(context).wtaOutgoingMessageDispatcher.send(message as WtaSocketMessages)
}
