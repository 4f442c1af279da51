/*
 * Streams a process's output into log files, with owner.getLogFile choosing the file from the
 * local date-time taken as each line arrives. Reading runs until the stream ends; closing the
 * stream from elsewhere raises IOException, which is logged at debug level and ends read normally.
 */
package eu.sydania.lite.common.core

import android.util.Log
import java.io.IOException
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import checks.AppLogger
import kotlin.io.appendText
import kotlin.io.use

/**
 * Reads logcat output and appends each line to the current log file.
 */
class LogcatReader(
    val process: Process,
    val owner: LogFileTree,
) {
    /**
     * forEachLine blocks the calling thread, so this returns only at end of stream or on
     * IOException.
     */
    suspend fun read() {
        try {
            process.inputStream.use { inputStream ->
                inputStream.bufferedReader().forEachLine { line ->
                    val dateTime = Clock.System
                        .now()
                        .toLocalDateTime(TimeZone.currentSystemDefault())
                    // The timestamp is taken per line, so lines arriving later can land in a
                    // different file than earlier ones.
                    owner.getLogFile(dateTime, true).appendText("$line\n")
                }
            }
        } catch (e: IOException) {
            // stream closed — clean shutdown
            AppLogger.log(null, Log.DEBUG, "Logcat read interrupted by close()", null)
        }
    }
}
