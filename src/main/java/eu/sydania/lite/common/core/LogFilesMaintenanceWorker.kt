package eu.sydania.lite.common.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import checks.AppLogger
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Daily maintenance of the log files (enqueued by BaseApplication): LogFileTree writes one file a day,
 * cacheDir/app_logs/logs_yyyy-MM-dd.txt; files last written more than [KEEP_DAYS] days ago are deleted.
 */
class LogFilesMaintenanceWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val cutoff = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(KEEP_DAYS)
        val old = File(applicationContext.cacheDir, "app_logs").listFiles { file -> file.isFile && file.lastModified() < cutoff }.orEmpty()
        old.forEach { it.delete() }
        AppLogger.d("Deleted ${old.size} old log files")
        return Result.success()
    }

    companion object {
        const val KEEP_DAYS = 7L
    }
}
