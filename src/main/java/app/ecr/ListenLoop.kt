package app.ecr

import android.util.Log
import checks.AppLogger
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs the [serverSocket] accept loop. Each accepted socket is handled by
 * [SocketConnectJob] in its own coroutine.
 */
class ListenLoop(
    private val service: EcrListener,
    private val port: Int,
) {
    fun run(scope: CoroutineScope) {
        try {
            val socket = ServerSocket()
            // Lets the port be bound again right after a restart, while the previous socket may
            // still be in TIME_WAIT.
            socket.reuseAddress = true
            try {
                socket.bind(InetSocketAddress(port))
            } catch (e: Exception) {
                socket.close()
                throw e
            }
            service.serverSocket = socket
            AppLogger.log("ECR17", Log.DEBUG, "ECR17 listener started on port $port", null)
            service._state.update { it.copy(status = ListenerStatus.Listening, port = port) }
            while (scope.isActive) {
                // accept() blocks, so isActive is only checked between connections; closing the
                // socket makes accept throw and ends the loop.
                val connection = socket.accept()
                scope.launch { SocketConnectJob(service, connection).invoke(this) }
            }
        } catch (e: Exception) {
            // An error after the scope is cancelled counts as a normal shutdown and leaves the
            // state untouched.
            if (scope.isActive) {
                AppLogger.e("ECR17 server error", "ECR17", e)
                service._state.update {
                    it.copy(status = ListenerStatus.Stopped, lastError = e.message ?: e.javaClass.simpleName)
                }
            }
        }
    }
}
