package app.retry

/** Every attempt of a retried operation timed out; [timeoutSeconds] is their whole time. */
class RetryableException(val timeoutSeconds: Int) : Exception("timed out after $timeoutSeconds s")
