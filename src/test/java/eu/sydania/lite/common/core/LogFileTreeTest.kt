package eu.sydania.lite.common.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.callbacks.AnalyticsLogger
import app.realtime.UploadServiceHolder
import app.settings.AppSettingsRepository
import checks.LogPriority
import eu.sydania.lite.home.common.remote.FileUploadService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.util.zip.ZipInputStream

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

    @Test
    fun aNewExtractionRequestUploadsThatDaysFileZipped() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = AppSettingsRepository(context)
        val sent = CompletableDeferred<Pair<String, ByteArray>>()
        val uploads = UploadServiceHolder().apply {
            uploadService = object : FileUploadService {
                override suspend fun uploadFile(url: String, body: RequestBody): Response<Unit> {
                    sent.complete(url to Buffer().also { body.writeTo(it) }.readByteArray())
                    return Response.success(Unit)
                }
            }
        }
        val tree = LogFileTree(context, DeviceInfoProvider(context, settings), AnalyticsLogger(emptyList()), settings, uploads)
        tree.log("Checkout", LogPriority.WARN, "card declined", null)

        val now = Clock.System.now().toString()
        tree.handleExtractionRequest(LogExtractionData(now, now, "https://upload.example/logs.zip", null))

        val (url, bytes) = runBlocking { withTimeout(10_000) { sent.await() } }
        assertEquals("https://upload.example/logs.zip", url)
        val zip = ZipInputStream(bytes.inputStream())
        assertEquals("log.txt", zip.nextEntry!!.name)
        assertTrue(zip.readBytes().decodeToString().contains("|W|Checkout|card declined"))
    }
}
