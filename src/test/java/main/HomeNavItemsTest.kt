package main

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import app.actions.FragmentDestination
import app.calculator.shownNodes
import app.calculator.shownText
import app.calculator.tap
import app.bravedor.BraveDorFragment
import app.bravedor.BraveDorViewModel
import app.calculator.ResultSignal
import app.catalog.CatalogMenuKey
import app.payment3.PaymentModeKey
import databinding.ActivityMainBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import java.net.HttpURLConnection
import java.net.URL
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import localbackend.LocalBackendTest
import localbackend.idleMain
import localbackend.startSignedIn
import localbackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import shiftinfo.ShiftInfoFragment
import woyou.aidlservice.jiuiv5.WoyouPrinterService
import localbackend.route

/** The home screen's items: end of shift (with its e-mail), reports, sale settings, the catalog switch and the POS-RT button. */
class HomeNavItemsTest : LocalBackendTest() {

    private fun start(): MainActivity {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        return container.startSignedIn(server)
    }

    /** Signs the added user in with the remote switch [name] on (published, fetched, then unpublished for the next fetch). */
    private fun startWithSwitch(name: String): MainActivity {
        FirebaseRemoteConfig.publish(mapOf(name to true))
        container.remoteConfigHelper.getConfig()
        FirebaseRemoteConfig.publish(emptyMap())
        return container.startSignedIn(server)
    }

    private fun screen(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)

    /** Opens the drawer and taps the item that [find] names, which must be shown there (visible, its parents too, and laid out). */
    private fun tap(activity: MainActivity, find: (ActivityMainBinding) -> View) {
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        idleMain()
        val item = find(activity.binding)
        assertTrue(item.isShown && item.width > 0 && item.height > 0)
        item.performClick()
        idleMain()
    }

    /** A sale that the till reports to the backend, booked under a table. */
    private fun reportSale(cents: Long, table: String) {
        val connection = URL(server.baseUrl + "transactions/reportPaymentResult").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer " + runBlocking { container.securePrefs.currentTokens().idToken })
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"amount":$cents,"tags":{"Table":"$table"}}""".toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun endOfShiftShowsTheShiftsTotalsAndMailsItsReport() {
        val activity = start()
        reportSale(1250, "1")
        reportSale(750, "2")

        tap(activity) { it.homeNavEndOfShift }
        waitFor("the shift info") { screen(activity) is ShiftInfoFragment }
        idleMain()
        val shiftInfo = screen(activity) as ShiftInfoFragment
        assertEquals(container.currencyFormatter.format(2000L), shiftInfo.binding.shiftInfoView.binding.shiftInfoTotal.text.toString())
        // The shift that this screen ends runs from today to today.
        val dates = shiftInfo.binding.shiftInfoView.binding.let { listOf(it.shiftInfoStartDate, it.shiftInfoEndDate) }
        assertEquals(List(2) { android.text.format.DateFormat.getDateFormat(activity).format(Date()) }, dates.map { it.binding.valueText.text.toString() })

        // The device's printer prints the shift from its start, today.
        shiftInfo.binding.buttonA.performClick()
        idleMain()
        val before = WoyouPrinterService.printed.size
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idleMain()
        val today = DateFormat.getDateInstance(DateFormat.SHORT).format(Date())
        val printed = WoyouPrinterService.printed.drop(before)
        assertTrue(printed.toString(), printed.any { it.startsWith("$today, ") })

        shiftInfo.binding.buttonA.performClick()
        idleMain()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val field = dialog.window!!.decorView.editTexts().single()
        field.setText("boss@cafe")
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        field.setText("boss@cafe.example")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the e-mail") { server.sentEmails().isNotEmpty() }

        val mail = server.sentEmails().single()
        assertEquals(listOf(shiftInfo.route.removePrefix("end_of_shift_info_"), "boss@cafe.example"),
            listOf("shiftId", "email").map { mail[it]!!.jsonPrimitive.content })
    }

    @Test
    fun reportsOpensTheReportScreen() {
        val activity = start()
        tap(activity) { it.homeNavReports }
        assertEquals("create_report", screen(activity)?.route)
        // The drawer names the user; the verified business has no activation banner; the toolbar shows the report's titles.
        val titles = container.navigator.activityFlow.value!!.backstack.l<FragmentDestination>().createDestinationState(activity, "cafe")
        assertEquals(listOf("Anna Berg", "anna@cafe.example", View.GONE, titles.first, titles.second), with(activity.binding) {
            listOf(mainDrawerName.text.toString(), mainDrawerEmail.text.toString(), homeUnauthorized.visibility,
                toolbar.title?.toString(), toolbar.subtitle?.toString())
        })
    }

    @Test
    fun saleSettingsOfAnItalianBusinessSetTheCashRegisterPortAndListen() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg").country = "IT"
        val activity = startWithSwitch("protocol_17_enabled")
        tap(activity) { it.homeNavPreferences }
        assertEquals(PaymentModeKey, container.navigator.activityFlow.value!!.backstack.l<Any>())

        tap("Connected payment terminal")
        tap("Cash register (ECR17)")
        fun port(text: String) {
            shownNodes().single { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            idleMain()
        }
        fun doneEnabled() = SemanticsProperties.Disabled !in shownNodes().single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Done" }.config
        port("80")
        assertTrue(shownText(), shownText().contains("Port must be between 1024 and 65535") && !doneEnabled())
        port("20017")
        assertTrue(doneEnabled())
        tap("Done")
        waitFor("the listening screen") { shownText().contains("Waiting for the cash register") }
        assertEquals(20017, container.appSettingsStore.currentSettings().ecr17Port)
        container.ecrStateMonitor.stopListener()
    }

    @Test
    fun catalogSwitchMakesTheCatalogTheStartScreen() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg").catalog = buildJsonObject {
            put("id", "m1"); put("name", "Menu"); put("subMenus", buildJsonArray {}); put("items", buildJsonArray {})
        }
        val activity = container.startSignedIn(server)
        val stack = container.navigator.activityFlow.value!!.backstack
        assertEquals(ResultSignal(false), stack.i<Any>())
        tap(activity) { it.navBarMainCatalog.catalogSwitchItem }
        // The setting is written off the main thread, then the start screen follows it.
        waitFor("the catalog") { stack.i<Any>() is CatalogMenuKey }
        assertEquals(listOf(true, "m1"), listOf(container.appSettingsStore.currentSettings().showCatalog, (stack.i<Any>() as CatalogMenuKey).menuId))
    }

    @Test
    fun posRtButtonOpensTheBusinessSheet() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg").posRt = buildJsonObject {
            put("portalUrl", "https://rt.example/cafe"); put("mid", "RT-1234"); put("showPosRTButton", true)
        }
        val activity = startWithSwitch("pos_registration_enabled")
        tap(activity) { it.homeBraveDor }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BraveDorFragment>().single()
        // The sheet's own view model (built as it showed) holds the business's POS-RT details.
        assertEquals("RT-1234", ViewModelProvider(sheet)[BraveDorViewModel::class.java].currentState().contractNumber)
    }
}

private fun View.editTexts(): List<EditText> =
    if (this is EditText) listOf(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).editTexts() } }.orEmpty()
