/*
 * Hands the stored socket and a new Ecr17ProtocolProfile to the listener; a null socket throws
 * NullPointerException at the !!.
 */
package app.ecr

import java.net.Socket
import kotlinx.coroutines.CoroutineScope

class SocketConnectJob(
    private val listener: EcrListener,
    private val socket: Socket?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.handleConnection(socket!!, Ecr17ProtocolProfile())
    }
}
