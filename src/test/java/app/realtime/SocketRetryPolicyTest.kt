package app.realtime

import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The realtime socket's reconnect back-off: doubles per attempt, capped, then 1 or 2 s of jitter. */
class SocketRetryPolicyTest {
    private val policy = SocketRetryPolicy(maxAttempts = 5, initialDelay = 1.seconds, maxDelay = 30.seconds)

    private fun lowJitter() = object : Random() {
        override fun nextBits(bitCount: Int) = 0
        override fun nextInt(from: Int, until: Int) = from
    }

    @Test
    fun backOffDoublesFromTheInitialDelayAndStopsAtTheCap() {
        assertEquals(2.seconds, policy.computeDelay(0, lowJitter()))
        assertEquals(9.seconds, policy.computeDelay(3, lowJitter()))
        assertEquals(31.seconds, policy.computeDelay(10, lowJitter()))
        assertEquals(2.seconds, policy.computeDelay(-4, lowJitter()))
    }

    @Test
    fun jitterIsOneOrTwoSeconds() {
        val seen = (1..200).map { policy.computeDelay(3, Random(it)) }.toSet()
        assertEquals(setOf(9.seconds, 10.seconds), seen)
        assertTrue(seen.all { it <= 10.seconds })
    }
}
