package app.report

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import localbackend.LocalBackendTest
import localbackend.startSignedIn
import localbackend.idleMain
import localbackend.route

/** The sales report from the menu: today's report as PDF, asked for to be e-mailed to the typed address. */
class CreateReportTest : LocalBackendTest() {

    @Test
    fun theSalesReportIsAskedForAndGoesToTheTypedAddress() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        val activity = container.startSignedIn(server)
        activity.findViewById<View>(R.id.menu_metrics).performClick()
        idleMain()
        assertEquals("create_report", activity.supportFragmentManager.findFragmentById(R.id.container)?.route)
        // The period buttons share their rows: each one is on screen to tap.
        assertTrue(listOf(R.id.today_button, R.id.yesterday_button, R.id.last_month_button, R.id.custom_button).all { activity.findViewById<View>(it).width > 0 })
        activity.findViewById<View>(R.id.today_button)!!.performClick()
        activity.findViewById<EditText>(R.id.create_report_email_et)!!.setText("books@cafe.example")
        idleMain()
        activity.findViewById<View>(R.id.download_button)!!.performClick()
        repeat(100) { if (server.sentEmails().isEmpty()) { idleMain(); Thread.sleep(50) } }
        idleMain()

        val asked = server.sentEmails().single()
        assertEquals(listOf("Sales", "PDF", "books@cafe.example"), listOf("reportType", "fileType", "email").map { asked[it]!!.jsonPrimitive.content })
        // A business without sales gets an empty report, which the screen tells as an error.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        assertTrue(activity.getString(R.string.error_general) in texts(activity.window.decorView))
    }
}
