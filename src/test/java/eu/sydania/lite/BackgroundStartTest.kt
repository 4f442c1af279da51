package eu.sydania.lite

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.main.OverlayServiceStarter
import eu.sydania.lite.common.core.SydaniaForegroundService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** Background start: the boot broadcast and the overlay starter start the foreground service; the daily workers are scheduled. */
@RunWith(RobolectricTestRunner::class)
class BackgroundStartTest {
    private val app = ApplicationProvider.getApplicationContext<SydaniaApplication>()

    @Test
    fun bootAndOverlayStartTheForegroundServiceAndTheDailyWorkersAreEnqueued() {
        fun starts() = shadowOf(app).allStartedServices.count { it.component?.className == SydaniaForegroundService::class.java.name }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, starts())

        ShadowSettings.setCanDrawOverlays(true)
        runBlocking { OverlayServiceStarter(app, app).start() }
        assertEquals(2, starts())

        val work = WorkManager.getInstance(app)
        for (name in listOf("log_files_maintenance", "delete_old_transactions", "delete_old_confirmed_transactions")) {
            assertFalse(name, work.getWorkInfosForUniqueWork(name).get().single().state.isFinished)
        }
    }
}
