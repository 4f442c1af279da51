package app.home.transactions

import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.callbacks.AnalyticsLogger
import app.database.AppDatabaseImpl
import app.model.LoadingState
import app.realtime.HttpClientProvider
import app.realtime.RemoteApiClient
import app.remoteconfig.RemoteConfigRepository
import app.settings.UserDataRepository
import database.AppDatabase
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.KitchenTicketService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import localbackend.BackendFixture
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import ui.BusyIndicator

/** History (job 6): a shift the user closes shows in the shifts list, keyed by the synced user's business and id, and its report is e-mailed. */
@RunWith(RobolectricTestRunner::class)
class ShiftHistoryTest {
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    @Test
    fun theClosedShiftShowsInTheList() = runBlocking {
        val tokenStore = backend.signedIn("mia@bar.example", "secret", "Mia", "Lund")
        val shifts = with(backend) {
            val analytics = AnalyticsLogger(emptyList())
            val client = RemoteApiClient(engine, json, apiService, settings, HttpClientProvider(engine, json, tokenStore, apiService))
            val busy = object : BusyIndicator { override fun setBusy(active: Boolean, onDismissCallback: Boolean) {} }
            val device = DeviceInfoProvider(context, settings)
            val users = UserDataRepository(client, emptyList(), tokenStore, busy, analytics,
                KitchenTicketService(RemoteConfigRepository(), analytics), AppDatabaseImpl(AndroidSqliteDriver(AppDatabase.Schema, context, null)), device, context)
            users.syncUserData(force = true)
            // The cached user details follow the store on the main looper, which runBlocking holds.
            shadowOf(Looper.getMainLooper()).idle()
            ShiftViewModel(users, client, device)
        }

        val closed = shifts.postShift()
        shifts.refreshIfNeeded(force = true)
        val listed = withTimeout(10_000) { shifts.state.first { it.loading == LoadingState.None } }

        assertEquals(false, listed.error)
        assertEquals(listOf(closed.uuid to false), listed.shifts!!.map { it.uuid to it.isOpen })
        // The shift is the signed-in user's: its employee is named as the user is, not as the business.
        assertEquals("Mia Lund", listed.shifts.single().employeeName)

        // End of shift: the closed shift's report is e-mailed to the address given.
        shifts.emailShift(listed.shifts.single(), "boss@bar.example")
        val email = backend.server.sentEmails().single()
        assertEquals(listOf(closed.uuid, "boss@bar.example"), listOf("shiftId", "email").map { email[it]!!.jsonPrimitive.content })
    }
}
