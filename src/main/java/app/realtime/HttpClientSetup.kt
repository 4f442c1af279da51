package app.realtime

// Moved here from ApkUpdateViewModel.kt (excluded until the start's view models compile) so that the
// HTTP clients that install these configs compile on their own.

import app.network.HttpLogger
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig

/**
 * ALL logs headers and bodies of every request and response.
 */
val loggingSetup: LoggingConfig.() -> Unit = {
    logger = HttpLogger()
    level = LogLevel.ALL
}

/**
 * Each limit is 30 s (30000 ms).
 */
val timeoutSetup: HttpTimeoutConfig.() -> Unit = {
    requestTimeoutMillis = 30000L
    connectTimeoutMillis = 30000L
    socketTimeoutMillis = 30000L
}
