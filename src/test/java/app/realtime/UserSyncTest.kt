package app.realtime

import app.settings.shouldShowTipScreen
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import eu.sydania.lite.common.data.domain.BusinessStatus
import eu.sydania.lite.common.data.domain.DeviceType
import eu.sydania.lite.common.remote.BusinessDeviceDto
import kotlinx.coroutines.runBlocking
import localbackend.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** User sync (job 2): syncUserData stores the signed-in user and checks the device clock against the server's, flagging one that is off. */
@RunWith(RobolectricTestRunner::class)
class UserSyncTest {
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    @Test
    fun syncStoresTheUserAndChecksTheClockAgainstTheServers() = runBlocking {
        FirebaseRemoteConfig.publish(mapOf("time_accuracy_allowed_offset_in_seconds" to 30))
        backend.signedIn("anna@cafe.example", "secret", "Anna", "Berg")
        val container = backend.container
        container.kitchenTicketService.isTimeSynced.value = false
        val users = container.userDetailsStore
        users.syncUserData(force = true)

        assertEquals(BusinessStatus.VerifiedByAcquirer, users.getUserDetailsBlocking().businessStatus)
        // The stored ids are what a submitted shift is keyed by.
        assertTrue(users.getUserDetailsBlocking().run { userId.startsWith("usr-") && businessId.startsWith("biz-") })
        // The card terminal's sale metadata (merchant category, terminal and merchant ids) comes from the stored business.
        assertTrue(users.getUserDetailsBlocking().run { mcc == "5812" && terminalId.startsWith("T") && merchantId.startsWith("M") })
        // Tips are on for this business (no optional tipping): the sale screens open the tip screen, with the default presets.
        assertTrue(users.getUserDetailsBlocking().run { shouldShowTipScreen && tipSettings.preset2 == 10.0 })
        // The business's day rolls over at 04:00 and it closes shifts; its receipts show the address.
        assertTrue(users.getUserDetailsBlocking().run {
            saleSettings.endOfDayHour == 4 && saleSettings.endOfDayMinute == 0 && endOfShiftSettings.enabled && receiptSettings.showAddress
        })
        // The JDK server stamps the real time as its Date header: the device clock is within the allowed 30 s.
        assertTrue("the clock check did not compare with the server's time", container.kitchenTicketService.isTimeSynced.value)
        // A server two minutes ahead of the device: the clock is flagged as off.
        users.checkDeviceTimeSync(kotlinx.datetime.Clock.System.now().plus(kotlin.time.Duration.parse("2m")))
        assertTrue(container.kitchenTicketService.isOutOfSync.value)
    }

    @Test
    fun aDeviceOfUnspecifiedTypeIsStored() = runBlocking {
        backend.signedIn("anna@cafe.example", "secret", "Anna", "Berg")
        val container = backend.container
        val fetched = container.checkoutRepository.getUserWithServerTime().userData
        val wrapper = fetched.businesses.first()
        // A device the backend gives no known type (an empty one).
        val device = BusinessDeviceDto(id = "dev-1", shortId = "d1", deviceId = "serial-1", deviceName = "Counter", type = "")
        val stored = container.userDetailsStore.saveUserData(fetched.copy(businesses = listOf(wrapper.copy(business = wrapper.business.copy(devices = listOf(device))))))

        assertEquals(listOf("serial-1" to DeviceType.UNRECOGNIZED), stored.devicesList.map { it.deviceId to it.type })
    }
}
