package eu.sydania.lite

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The start command (not a test of `mvn verify`): `mvn -B -pl app test -Dtest=StartApp [-Dstart.uri=<deep link>]`.
 * Robolectric builds the manifest's Application and its launcher activity, as a user's tap does, lets the main
 * looper run (with the local backend stand-in up), prints the visible text (views and Compose semantics) and saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartApp {

    @Test
    fun start() {
        // The backend stand-in (stubs/localbackend) that the app's base URL points at; -Dsydania.user=email:password adds a user.
        val backend = localbackend.localBackend()
        System.setProperty("sydania.socketUrl", backend.socket.url)
        System.getProperty("sydania.user")?.split(':')?.takeIf { it.size == 2 }?.let { backend.addUser(it[0], it[1]) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("Application: ${app.javaClass.name}")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        val uri = System.getProperty("start.uri").orEmpty()
        val intent = if (uri.isEmpty()) launch else Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launcher) as Class<out Activity>
        // Frames follow the clock (a screen's endless animation would otherwise run frames forever at one instant).
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        val controller = Robolectric.buildActivity(type, intent.setClassName(app, launcher)).setup()
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)) }
        val root = controller.get().window.decorView
        println("Screen of $launcher:")
        printText(root)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png").absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
    }

    private fun printText(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewRootForTest) printSemantics(view.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) printText(view.getChildAt(i))
    }

    private fun printSemantics(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  $it") }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { println("  [$it]") }
        node.children.forEach { printSemantics(it) }
    }
}
