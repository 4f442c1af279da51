package database

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import eu.sydania.lite.common.core.DeleteOldConfirmedTransactionWorker
import eu.sydania.lite.common.core.DeleteOldUnconfirmedTransactionWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The daily clean-up workers delete the partner transactions' records older than their cut-off (a day, four days). */
@RunWith(RobolectricTestRunner::class)
class TransactionCleanupTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val driver = AndroidSqliteDriver(AppDatabase.Schema, context, null)
    private val database = AppDatabase(driver).also { db -> loadKoinModules(module { single { db } }) }

    @After
    fun tearDown() {
        stopKoin()
        driver.close()
    }

    @Test
    fun confirmedRecordsOlderThanADayAreDeleted() {
        val now = System.currentTimeMillis()
        database.confirmedTransactionQueries.insertConfirmedTransaction("old", now - 25 * HOUR)
        database.confirmedTransactionQueries.insertConfirmedTransaction("recent", now - 23 * HOUR)

        val result = runBlocking { TestListenableWorkerBuilder<DeleteOldConfirmedTransactionWorker>(context).build().doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(1L, database.confirmedTransactionQueries.getTransactionsCount().executeAsOne())
    }

    @Test
    fun unconfirmedRecordsAreKeptForFourDays() {
        val now = System.currentTimeMillis()
        driver.execute(null, "INSERT INTO unconfirmedTransaction(idempotencyKey, createdAt) VALUES ('old', ${now - 97 * HOUR}), ('recent', ${now - 95 * HOUR})", 0)

        runBlocking { TestListenableWorkerBuilder<DeleteOldUnconfirmedTransactionWorker>(context).build().doWork() }

        assertEquals(listOf("recent"), database.unconfirmedTransactionQueries.getAllTransactions().executeAsList().map { it.idempotencyKey })
    }

    private companion object {
        const val HOUR = 3_600_000L
    }
}
