/*
 * Same pruning cycle as the confirmed-transaction worker, but over unconfirmed transactions with a
 * four-day window. It counts the rows, computes the cutoff, runs the delete query, counts again,
 * logs both counts and reports success.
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

class DeleteOldUnconfirmedTransactionWorker(
    context: Context,
    workerParams: WorkerParameters,
) :
    CoroutineWorker(context, workerParams) {

    private val databaseLazy = lazy { inject<AppDatabase>() }

    override suspend fun doWork(): Result {
        val unconfirmedTransactions = databaseLazy.value.unconfirmedTransactionQueries
        val transactionsCount = unconfirmedTransactions.getTransactionsCount().executeAsOne()
        // Four days is 345,600,000 ms, so with now at 400,000,000 the cutoff is 54,400,000.
        val fourDaysAgoEpochMillis =
            Clock.System.now().toEpochMilliseconds() - 4.toDuration(DurationUnit.DAYS).inWholeMilliseconds

        log(
            null,
            Log.DEBUG,
            "Deleting old unconfirmed transactions since $fourDaysAgoEpochMillis, total count before: $transactionsCount",
            null
        )

        unconfirmedTransactions.deleteOldUnconfirmedTransactions(fourDaysAgoEpochMillis)

        val transactionsCountAfterDeletion =
            unconfirmedTransactions.getTransactionsCount().executeAsOne()
        log(null, Log.DEBUG, "total count after: $transactionsCountAfterDeletion", null)
        // Success is returned whatever the counts show; only an exception from a query keeps this
        // line from being reached.
        return Result.success()
    }

}
