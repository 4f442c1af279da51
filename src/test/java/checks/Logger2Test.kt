package checks

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Logger2Test {
    private val received = mutableListOf<Triple<String?, LogPriority, String>>()

    init {
        Logger2.register(object : LogTree() {
            override fun log(tag: String?, priority: LogPriority, message: String, t: Throwable?) {
                received += Triple(tag, priority, message + (t?.let { " / ${it.message}" } ?: ""))
            }
        })
    }

    /** Android priorities and the named levels reach every tree as the same LogPriority. */
    @Test
    fun androidPrioritiesMapToLevels() {
        Logger2.log("ECR17", Log.WARN, "peer NAK", null)
        Logger2.e("server error", "ECR17", IllegalStateException("closed"))
        Logger2.log(null, 1, "below verbose", null)
        assertEquals(
            listOf(
                Triple("ECR17", LogPriority.WARN, "peer NAK"),
                Triple("ECR17", LogPriority.ERROR, "server error / closed"),
                Triple(null, LogPriority.VERBOSE, "below verbose"),
            ),
            received,
        )
    }
}
