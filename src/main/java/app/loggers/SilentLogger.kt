package app.loggers

import org.slf4j.Logger
import org.slf4j.helpers.NOPLogger

/** The logger that drops every message (LogHelper.getLogger gives it for every name): slf4j's no-op logger. */
object SilentLogger {
    @JvmField
    val INSTANCE: Logger = NOPLogger.NOP_LOGGER
}
