package localbackend

import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** A test from the program's start: the app as freshly installed, against a local backend; both are left clean. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class LocalBackendTest {
    protected val container = freshInstall()
    protected val server = localBackend()

    @After
    fun stop() {
        server.stop()
        freshInstall()
    }
}
