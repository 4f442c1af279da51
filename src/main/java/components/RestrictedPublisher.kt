package components

import connectivity.DependencyException
import events.Publisher

/** A publisher that refuses every event outside [allowedEvents]. */
class RestrictedPublisher(private val allowedEvents: Set<*>) : Publisher {
    override fun publish(event: Any) {
        if (!allowedEvents.contains(event.javaClass)) {
            throw DependencyException("Attempting to publish an undeclared event $event.")
        }
    }
}
