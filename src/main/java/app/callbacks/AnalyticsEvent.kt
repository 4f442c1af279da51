package app.callbacks

/** A named analytics parameter; [name] is the key sent with the event. */
sealed class AnalyticsEvent(val name: String) {
    object RetryAttemptCount : AnalyticsEvent("retry_attempt_count")
    object IsFinalAttempt : AnalyticsEvent("is_final_attempt")
    object MaxAttempts : AnalyticsEvent("max_attempts")
    object ErrorType : AnalyticsEvent("error_type")
    object ErrorMessage : AnalyticsEvent("error_message")
    object RetryDelayMs : AnalyticsEvent("retry_delay_ms")
    object SocketFlow : AnalyticsEvent("socket_flow")
}
