package app.report

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.analytics.AppBuildTypeProvider
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import java.time.Duration
import kotlinx.serialization.json.jsonPrimitive
import localbackend.LocalBackendServer
import localbackend.freshInstall
import localbackend.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer

/** The sales report from the menu: today's report as PDF, asked for to be e-mailed to the typed address. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CreateReportTest {
    private val container = freshInstall()
    private val server = LocalBackendServer().start().also { System.setProperty(AppBuildTypeProvider.BASE_URL_PROPERTY, it.baseUrl) }

    @After
    fun stop() {
        server.stop()
        freshInstall()
    }

    private fun idle() = repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    @Test
    fun theSalesReportIsAskedForAndGoesToTheTypedAddress() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        container.signIn(server, "anna@cafe.example", "secret123")
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        idle()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<View>(R.id.menu_metrics).performClick()
        idle()
        assertEquals("create_report", activity.supportFragmentManager.findFragmentById(R.id.container)?.tag)
        activity.findViewById<View>(R.id.today_button)!!.performClick()
        activity.findViewById<EditText>(R.id.create_report_email_et)!!.setText("books@cafe.example")
        idle()
        activity.findViewById<View>(R.id.download_button)!!.performClick()
        repeat(100) { if (server.sentEmails().isEmpty()) { idle(); Thread.sleep(50) } }
        idle()

        val asked = server.sentEmails().single()
        assertEquals(listOf("Sales", "PDF", "books@cafe.example"), listOf("reportType", "fileType", "email").map { asked[it]!!.jsonPrimitive.content })
        // A business without sales gets an empty report, which the screen tells as an error.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        assertTrue(activity.getString(R.string.error_general) in texts(activity.window.decorView))
    }
}
