package eu.sydania.lite.common.core

import org.junit.Assert.assertEquals
import org.junit.Test

/** Debounced buttons: the first click runs, a second one within the second is dropped. */
class ClickEnablerTest {
    @Test
    fun aSecondClickWithinTheIntervalIsIgnored() {
        val gate = ClickEnabler()
        var runs = 0
        gate.handleClick("pay") { runs++ }
        gate.handleClick("pay") { runs++ }
        assertEquals(1, runs)
    }
}
