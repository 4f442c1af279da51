package localbackend

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import app.navigation.requireKey
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import app.analytics.AppBuildTypeProvider
import pdfviewer.PdfViewModel
import eu.sydania.lite.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import androidx.test.core.app.ApplicationProvider
import app.main.AppContainer
import eu.sydania.lite.SydaniaApplication
import eu.sydania.lite.common.core.OtpLoginRequest
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking

/**
 * The Application's container with its stores emptied, as on a freshly installed device: the stores are files that
 * stay open across the tests of one run, so a test that starts from the start clears what earlier tests left.
 */
fun freshInstall(): AppContainer = (ApplicationProvider.getApplicationContext<Context>() as SydaniaApplication).container().apply {
    runBlocking { securePrefs.clearAuthTokens(); userDetailsStore.clearUserDetails(); appSettingsStore.clearSettings() }
}

/** Signs [email] in through the container's sign-in use case (password, then the code the server mailed), as the login and code screens do. */
fun AppContainer.signIn(server: LocalBackendServer, email: String, password: String) = runBlocking {
    val session = menuRepository.signIn(email, password).session!!
    loyaltyManager.login(OtpLoginRequest(session, server.lastCodeFor(email)!!, email))
}

/** A local backend on a free port that the app's base URL (and the legal documents' storage host) points at. */
fun localBackend(): LocalBackendServer = LocalBackendServer().start().also {
    System.setProperty(AppBuildTypeProvider.BASE_URL_PROPERTY, it.baseUrl)
    System.setProperty(PdfViewModel.STORAGE_URL_PROPERTY, it.baseUrl)
}

/** The route of the key whose screen [this] is (the navigator tags a screen with its whole key). */
val Fragment.route: String get() = requireKey<FragmentDestination>().route

/** About a second of the main looper: posted work and the frames due in it. */
fun idleMain() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

/** Runs the main looper in real time, letting the app's background calls answer, until [check] holds; fails after [millis]. */
fun waitFor(what: String, millis: Long = 10_000, check: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!check()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

/**
 * Compose's main-thread dispatcher lives as long as the JVM: a test that ended with a dispatch queued (the looper is
 * emptied between tests) leaves it waiting for ever, and no composition recomposes after that. Each start clears it.
 */
private fun resetComposeDispatcher() {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
    listOf("toRunTrampolined", "toRunOnFrame").forEach { (field(it).get(main) as MutableCollection<*>).clear() }
    listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { field(it).setBoolean(main, false) }
}

/**
 * MainActivity built as a tap (or [intent]) starts it, with frames following the clock: a screen's endless animation
 * would otherwise run frames forever at one instant.
 */
fun startMainActivity(intent: Intent? = null): MainActivity {
    resetComposeDispatcher()
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/** Signs in [email], a user that the test added to [server], and starts MainActivity on the screen that the start routes to. */
fun AppContainer.startSignedIn(server: LocalBackendServer, email: String = "anna@cafe.example"): MainActivity {
    signIn(server, email, "secret123")
    idleMain()
    return startMainActivity().also { idleMain() }
}

/** The Compose semantics nodes (merged) of every composition under [view]: what a user sees and taps there. */
fun semanticsNodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
    if (view is ViewRootForTest) {
        fun walk(n: SemanticsNode) { out.add(n); n.children.forEach { walk(it) } }
        walk(view.semanticsOwner.rootSemanticsNode)
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) semanticsNodes(view.getChildAt(i), out)
    return out
}
