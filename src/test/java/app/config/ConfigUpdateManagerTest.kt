package app.config

import components.ComponentContainer
import components.Qualified
import events.Publisher
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigUpdateManagerTest {
    /** The container's publisher takes only the declared events and delivers them through the wrapped container's publisher. */
    @Test
    fun anAllowedEventReachesTheDelegatePublisher() {
        val sent = mutableListOf<Any>()
        val publisher = object : Publisher { override fun publish(event: Any) { sent += event } }
        val declared = setOf(Qualified.of(Publisher::class.java))
        val events = setOf(String::class.java)
        val container = ConfigUpdateManager().apply {
            dependencies = declared
            state = events
            delegate = object : ComponentContainer by ConfigUpdateManager() { override fun get(anInterface: Class<*>) = publisher }
        }
        (container.get(Publisher::class.java) as Publisher).publish("shift closed")
        assertEquals(listOf<Any>("shift closed"), sent)
    }
}
