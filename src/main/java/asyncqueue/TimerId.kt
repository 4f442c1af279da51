package asyncqueue

/** Names the delayed tasks that a [QueueNode] queue runs. */
enum class TimerId {
    CONNECTIVITY_ATTEMPT_TIMER,
    GARBAGE_COLLECTION,
}
