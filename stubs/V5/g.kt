package V5

import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger

// Stand-in for the minified name of the HTTP client's logging settings (Ktor's Logging config), which first-commit
// code calls V5.g with fields c (the logger) and d (the level, by its index): hands on to
// io.ktor.client.plugins.logging.LoggingConfig.

typealias g = io.ktor.client.plugins.logging.LoggingConfig

/** Where the log lines go. */
var g.c: Logger
    get() = logger
    set(value) { logger = value }

/** The level by its index in LogLevel (0 ALL, 1 HEADERS, 2 BODY, 3 INFO, 4 NONE). */
var g.d: Int
    get() = level.ordinal
    set(value) { level = LogLevel.entries[value] }
