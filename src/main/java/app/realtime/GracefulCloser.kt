/*
 * Closes the shared WebSocket session with a NORMAL close code and the given reason text, logging
 * a failed close at INFO level.
 */
package app.realtime

import android.util.Log
import checks.AppLogger
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.CloseReason
import app.common.util.CommonUtils.closeWebSocket

internal class GracefulCloser(
    private val session2: DefaultClientWebSocketSession,
    private val reason: String,
) {
    suspend operator fun invoke() {
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        try {
            closeWebSocket(session2, CloseReason(CloseReason.Codes.NORMAL, reason))
        } catch (cause: Throwable) {
            // Every Throwable is caught and logged here, so invoke never rethrows.
            AppLogger.logException("Failed to close shared WebSocket gracefully", Log.INFO, cause)
        }
    }

}
