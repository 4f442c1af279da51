/*
 * Appends log lines to one text file per local day under cacheDir/app_logs. The lines come from
 * log calls on this tree and from the app's own logcat output, which construction starts reading.
 * One supervisor scope runs the anonymous Firebase sign-in, the logcat readers and the extraction
 * jobs. A new, valid extraction request waits for sign-in under a mutex, and only then does
 * LogExtractionCoroutine run with this tree.
 */
package eu.sydania.lite.common.core

import android.content.Context
import app.callbacks.AnalyticsLogger
import app.settings.AppSettingsRepository
import app.realtime.UploadServiceHolder
import checks.LogPriority
import checks.LogTree
import checks.AppLogger
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import com.google.firebase.firestore.ListenerRegistration
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class LogFileTree(
    private val context: Context,
    internal val deviceInfo: DeviceInfoProvider,
    internal val analytics: AnalyticsLogger,
    internal val userRepository: AppSettingsRepository,
    internal val uploadClient: UploadServiceHolder
) : LogTree() {
    var logUploader: ListenerRegistration? = null
    /**
     * SupervisorJob keeps a failing child, such as a logcat reader, from cancelling the others.
     */
    internal val scope = CoroutineScope(SupervisorJob())
    /**
     * Taken only around the sign-in for extraction requests; the sign-in launched at construction
     * does not take it.
     */
    val loginMutex = Mutex()

    init {
        File(context.cacheDir, "app_logs").mkdirs()
        scope.launch { signInAnonymously() }
        scope.launch { startLogcat(this) }
    }

    /**
     * Strips trailing $<digits> groups, so com.x.Foo$1 in method run gets the tag Foo$run.
     */
    private val anonymousSuffix = Pattern.compile("(\\\$\\d+)+$")

    /**
     * Clearing the device buffer first keeps older lines out of the file. Stdout is logged at INFO
     * and stderr at ERROR, and each stream is read by its own coroutine until it ends.
     */
    fun startLogcat(scope: CoroutineScope) {
        try {
            AppLogger.log(null, LogPriority.INFO, "Listening for logcat", null)
            Runtime.getRuntime().exec("logcat -c") // Clear the log buffer
            val logcat = Runtime.getRuntime().exec("logcat")
            scope.launch {
                logcat.inputStream.bufferedReader().forEachLine { log("logcat", LogPriority.INFO, it, null) }
            }
            scope.launch {
                logcat.errorStream.bufferedReader().forEachLine { log("logcat", LogPriority.ERROR, it, null) }
            }
        } catch (e: Exception) {
            throw e
        }
    }

    override fun log(tag: String?, priority: LogPriority, message: String, t: Throwable?) {
        // The two lowest priorities are not written to the file
        if (priority.ordinal < 2) return
        val tag = tag ?: run {
            // Tag from the calling class and method, without anonymous class suffixes
            val stackTrace = Thread.currentThread().stackTrace
            // Frame 9 is a fixed depth, so adding or removing frames on the logging path changes
            // which caller is named; a shallower stack gives <TAG>.
            if (stackTrace.size > 9) {
                val element = stackTrace[9]
                val fqcn = element.className
                val m = anonymousSuffix.matcher(fqcn)
                val fqcnResolved: String = if (m.find()) m.replaceAll("") else fqcn
                fqcnResolved.substring(
                    fqcnResolved.lastIndexOf('.') + 1
                ) + "$" + element.methodName
            } else {
                "<TAG>"
            }
        }
        // SimpleDateFormat is not thread-safe, and log runs from the logcat coroutines and from
        // app threads alike.
        val timestamp = synchronized(timestampFormat) { timestampFormat.format(Date()) }
        val level = priority.name.first()
        val throwable = if (t != null) "|$t" else ""
        // Line layout is time|first letter of the priority name|tag|message, followed by
        // |throwable when one is given.
        val logMessage = "$timestamp|$level|$tag|$message$throwable\n"
        getLogFile(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()), true).appendText(
            logMessage
        )
    }

    /**
     * use closes the stream, which finishes the archive before the buffer is returned; the whole
     * file is read into memory.
     */
    internal fun zipLogFile(file: File): ByteArrayOutputStream = ByteArrayOutputStream().apply {
        ZipOutputStream(this).use {
            it.putNextEntry(ZipEntry("log.txt"))
            it.write(file.readBytes())
            it.closeEntry()
        }
    }

    /**
     * Returns at once if a user exists. Otherwise it retries after each failure, waiting 5 s, 10
     * s, 15 s and so on, until sign-in succeeds or the coroutine is cancelled.
     */
    internal suspend fun signInAnonymously() {
        val auth = FirebaseAuth.getInstance()
        var attempt = 1L
        while (true) {
            if (auth.currentUser == null) {
                try {
                    auth.signInAnonymously().await()
                    AppLogger.logMessage("Firebase anonymous login success")
                } catch (e: Exception) {
                    AppLogger.logThrowable("Error firebase anonymous login", LogPriority.WARN, e)
                    delay(5000 * attempt)
                    attempt++
                }
            } else
                break
        }
    }

    /**
     * The directory is recreated here because clearData may have removed it; with create false the
     * File is returned whether or not it exists.
     */
    fun getLogFile(localDateTime: LocalDateTime, create: Boolean = true): File {
        val newLogDate = logDateFormat.format(localDateTime.toJavaLocalDateTime())
        val newLog = File(File(context.cacheDir, "app_logs"), "logs_$newLogDate.txt")
        if (create && !newLog.exists()) {
            // Create the log directory if it is missing
            if (newLog.parentFile?.exists() != true) newLog.parentFile?.mkdirs()
            newLog.createNewFile()
        }
        return newLog
    }

    /** Deletes the day files under cacheDir/app_logs at logout (LogoutSequence); the size freed is logged first. */
    fun clearData() {
        val dir = File(context.cacheDir, "app_logs")
        AppLogger.logMessage("Clearing logs: ${directorySize(dir)} bytes")
        dir.deleteRecursively()
    }

    /**
     * A request whose timestampUTC equals the stored lastLogExtractionRequestId is ignored, so the
     * same request is not extracted twice.
     */
    fun handleExtractionRequest(data: LogExtractionData) {
        if (!data.isValid()) {
            AppLogger.log(null, LogPriority.ERROR, "Invalid log extraction data: $data", null)
            return
        }

        if (userRepository.currentSettings().lastLogExtractionRequestId != data.timestampUTC) {
            analytics.logEvent(
                "log_extract_new_request_detected",
                "request_timestamp" to data.timestampUTC!!,
                "request_start_time" to data.start!!,
                "request_upload_url" to data.uploadUrl!!
            )
            scope.launch {
                loginMutex.withLock {
                    signInAnonymously()
                }
                LogExtractionCoroutine(this@LogFileTree, data)()
            }
        }
    }

    companion object {
        private val logDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
        private val timestampFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US)
    }
}

/**
 * A plain file gives its own length, and a missing path or a directory that cannot be listed gives
 * 0.
 */
private fun directorySize(dir: File): Long {
    var size: Long = 0
    if (dir.isDirectory) {
        dir.listFiles()?.forEach { file ->
            size += if (file.isDirectory) directorySize(file)
            else file.length()
        }
    } else {
        size = dir.length()
    }
    return size
}
