/*
 * Periodic background job that prunes confirmed transactions. It counts the rows, computes a
 * cutoff one day before now, runs the delete query with that cutoff, then counts again. Both
 * counts are logged at debug level and never change the outcome.
 */
package eu.sydania.lite.common.core

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import database.AppDatabase
import kotlinx.datetime.Clock
import checks.log
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DeleteOldConfirmedTransactionWorker(
    context: Context,
    workerParams: WorkerParameters,
) :
    CoroutineWorker(context, workerParams) {

    /**
     * The database is resolved on the first doWork call, not when the worker is constructed.
     */
    private val databaseLazy = lazy { inject<AppDatabase>() }

    override suspend fun doWork(): Result {
        val confirmedTransactions = databaseLazy.value.confirmedTransactionQueries
        val transactionsCount = confirmedTransactions.getTransactionsCount().executeAsOne()
        // One day is 86,400,000 ms, so a now of 90,000,000 gives a cutoff of 3,600,000.
        val yesterdayEpochMillis =
            Clock.System.now().toEpochMilliseconds() - 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds

        log(
            null,
            Log.DEBUG,
            "Deleting old confirmed transactions since $yesterdayEpochMillis, total count before: $transactionsCount",
            null
        )

        confirmedTransactions.deleteOldConfirmedTransactions(yesterdayEpochMillis)

        val transactionsCountAfterDeletion =
            confirmedTransactions.getTransactionsCount().executeAsOne()
        log(null, Log.DEBUG, "total count after: $transactionsCountAfterDeletion", null)
        return Result.success()
    }

}
