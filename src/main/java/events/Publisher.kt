package events

/** Sends an event to its subscribers. */
interface Publisher {
    fun publish(event: Any)
}
