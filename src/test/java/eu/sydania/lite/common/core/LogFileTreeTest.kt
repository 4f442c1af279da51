package eu.sydania.lite.common.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.callbacks.AnalyticsLogger
import app.realtime.UploadServiceHolder
import app.settings.AppSettingsRepository
import checks.LogPriority
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's file log: one file a day under cacheDir/app_logs, verbose and debug entries left out. */
@RunWith(RobolectricTestRunner::class)
class LogFileTreeTest {
    @Test
    fun entriesFromInfoUpGoIntoTodaysFileOneLineEach() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = AppSettingsRepository(context)
        val tree = LogFileTree(context, DeviceInfoProvider(context, settings), AnalyticsLogger(emptyList()), settings, UploadServiceHolder())

        tree.log("Checkout", LogPriority.DEBUG, "not kept", null)
        tree.log("Checkout", LogPriority.WARN, "card declined", IllegalStateException("51"))

        val today = tree.getLogFile(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()), false)
        assertTrue(today.path.endsWith(".txt") && today.parentFile!!.name == "app_logs")
        val lines = today.readLines().filter { it.contains("|Checkout|") }
        assertEquals(1, lines.size)
        assertTrue(lines[0], lines[0].endsWith("|W|Checkout|card declined|java.lang.IllegalStateException: 51"))
    }
}
