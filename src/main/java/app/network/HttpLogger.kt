package app.network

import checks.Logger2
import io.ktor.client.plugins.logging.Logger

/** Ktor's HTTP log lines, handed to the app's log. */
class HttpLogger : Logger {
    override fun log(message: String) {
        Logger2.debug(message)
    }
}
