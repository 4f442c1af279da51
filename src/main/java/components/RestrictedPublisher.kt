package components

import connectivity.DependencyException
import events.Publisher

/** A publisher that refuses every event outside [allowedEvents] and hands the others on to [delegate]. */
class RestrictedPublisher(private val allowedEvents: Set<*>, private val delegate: Publisher) : Publisher {
    override fun publish(event: Any) {
        if (!allowedEvents.contains(event.javaClass)) {
            throw DependencyException("Attempting to publish an undeclared event $event.")
        }
        delegate.publish(event)
    }
}
