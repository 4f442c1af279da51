package app.base

import org.junit.Assert.assertEquals
import org.junit.Test

class BeepEventTest {
    /** A state rendered twice must not play its sound or open its dialog twice. */
    @Test
    fun payloadIsHandedOnOnce() {
        val event = BeepEvent("tip")
        val seen = mutableListOf<Any?>()
        event.consume { seen += it }
        event.subscribe { seen += it }
        assertEquals(listOf<Any?>("tip"), seen)
    }
}
