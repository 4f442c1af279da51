package app.network

import checks.AppLogger
import io.ktor.client.plugins.logging.Logger

/** Ktor's HTTP log lines, handed to the app's log. */
class HttpLogger : Logger {
    override fun log(message: String) {
        AppLogger.debug(message)
    }
}
