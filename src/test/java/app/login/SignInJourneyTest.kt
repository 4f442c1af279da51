package app.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.action.RegistrationEmailFragment
import app.calculator.ResultSignal
import app.forgotpassword.ForgotPasswordFragment
import app.otp.OtpFragment
import app.registration.SetPasswordFragment
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import localbackend.LocalBackendTest
import localbackend.startMainActivity
import localbackend.route

/** Signing in from the start: the login screen that MainActivity shows, against the local backend. */
class SignInJourneyTest : LocalBackendTest() {
    private val activity by lazy {
        startMainActivity()
    }

    private fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    /** Runs the main looper, letting the app's background calls answer, until [done] (at most about 10 s). */
    private fun runUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id)!!.setText(text)
    private fun tap(id: Int) = activity.findViewById<View>(id)!!.performClick()

    private fun signIn(email: String, password: String) {
        runUntil { screen() is LoginFragment }
        type(R.id.login_email_et, email)
        type(R.id.login_password_et, password)
        tap(R.id.login_button)
    }

    private fun enterCode(email: String) {
        runUntil { screen() is OtpFragment }
        type(R.id.otp_code_et, server.lastCodeFor(email)!!)
    }

    /** Types a code that was never mailed: the code screen shows its error and stays. */
    private fun enterAWrongCode() {
        runUntil { screen() is OtpFragment }
        type(R.id.otp_code_et, "000000")
        val error = activity.findViewById<View>(R.id.otp_error)!!
        runUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        assertTrue(screen() is OtpFragment)
    }

    private fun landedOnTheKeypad(email: String = "anna@cafe.example") {
        runUntil { screen()?.route == "calculator_screen" }
        assertEquals(listOf(ResultSignal(false)), container.navigator.activityFlow.value!!.backstack.getStack())
        assertTrue(server.isLoggedIn(email))
    }

    @Test
    fun signInWithTheMailedCodeLandsOnTheKeypad() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        signIn("anna@cafe.example", "secret123")
        enterCode("anna@cafe.example")
        landedOnTheKeypad()
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStaysOnTheLoginScreen() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        signIn("anna@cafe.example", "wrong-pass")
        val error = activity.findViewById<TextView>(R.id.login_error)!!
        runUntil { error.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.login_error_invalid_credentials), error.text.toString())
        assertTrue(screen() is LoginFragment)
        assertEquals(null, server.lastCodeFor("anna@cafe.example"))
    }

    @Test
    fun aForgottenPasswordIsResetByTheMailedCodeAndSignsIn() {
        val anna = server.addUser("anna@cafe.example", "old-secret", "Anna", "Berg")
        runUntil { screen() is LoginFragment }
        tap(R.id.login_forgot_password)
        runUntil { screen() is ForgotPasswordFragment }
        type(R.id.forgot_password_email_et, "anna@cafe.example")
        tap(R.id.forgot_password_cta)
        enterCode("anna@cafe.example")
        runUntil { screen() is SetPasswordFragment }
        // The sent code's loading overlay is gone: the code and password screens show.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress)!!.visibility)
        val cta = activity.findViewById<View>(R.id.set_password_cta)!!
        type(R.id.set_password_et, "short")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(false, cta.isEnabled)
        type(R.id.set_password_et, "new-secret")
        runUntil { cta.isEnabled }
        cta.performClick()
        landedOnTheKeypad()
        assertEquals("new-secret", anna.password)
    }

    @Test
    fun anInvitedAccountWithoutABusinessRegistersByEmailAndSignsIn() {
        val bob = server.addUser("bob@cafe.example", "secret123", "Bob", "Vos").apply { inBusiness = false }
        server.invite("bob@cafe.example")
        signIn("bob@cafe.example", "secret123")
        enterCode("bob@cafe.example")
        runUntil { screen() is RegistrationEmailFragment }
        type(R.id.registration_email_email_et, "bob@cafe.example")
        tap(R.id.registration_email_toc_check_box)
        runUntil { activity.findViewById<View>(R.id.registration_email_button)!!.isEnabled }
        tap(R.id.registration_email_button)
        enterCode("bob@cafe.example")
        runUntil { screen() is SetPasswordFragment }
        type(R.id.set_password_et, "bob-secret-2")
        runUntil { activity.findViewById<View>(R.id.set_password_cta)!!.isEnabled }
        tap(R.id.set_password_cta)
        landedOnTheKeypad("bob@cafe.example")
        assertTrue(bob.inBusiness)
        assertEquals("bob-secret-2", bob.password)
    }

    @Test
    fun aWrongCodeIsRefusedAndTheMailedCodeThenSignsIn() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        signIn("anna@cafe.example", "secret123")
        enterAWrongCode()
        assertEquals(false, server.isLoggedIn("anna@cafe.example"))
        enterCode("anna@cafe.example")
        landedOnTheKeypad()
    }

    @Test
    fun registrationRefusesAnAddressInUseOneNotInvitedAndAWrongCode() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        val bob = server.addUser("bob@cafe.example", "secret123", "Bob", "Vos").apply { inBusiness = false }
        server.invite("bob@cafe.example")
        signIn("bob@cafe.example", "secret123")
        enterCode("bob@cafe.example")
        runUntil { screen() is RegistrationEmailFragment }
        tap(R.id.registration_email_toc_check_box)
        fun submit(email: String) {
            type(R.id.registration_email_email_et, email)
            runUntil { activity.findViewById<View>(R.id.registration_email_button)!!.isEnabled }
            tap(R.id.registration_email_button)
        }
        fun dialogTitle() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()
        // An address with an account of its own, then one that nobody invited: each its dialog, no code mailed.
        submit("anna@cafe.example")
        runUntil { dialogTitle() != null }
        assertEquals(activity.getString(R.string.registration_email_used_title), dialogTitle())
        ShadowDialog.getLatestDialog().dismiss()
        submit("carl@cafe.example")
        runUntil { dialogTitle() != null }
        assertEquals(activity.getString(R.string.registration_email_not_invited_title), dialogTitle())
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(screen() is RegistrationEmailFragment)
        assertEquals(listOf(null, null), listOf("anna@cafe.example", "carl@cafe.example").map(server::lastCodeFor))
        // The invited address gets its code; a wrong one leaves the account outside the business.
        submit("bob@cafe.example")
        enterAWrongCode()
        assertEquals(false, bob.inBusiness)
    }
}
