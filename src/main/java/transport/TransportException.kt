package transport

import io.ktor.serialization.ContentConvertException as ContentTypeException

/**
 * Cause may be null when the failure has no underlying exception.
 */
public class TransportException(message: String, cause: Throwable?) : ContentTypeException(
    message = message,
    cause = cause,
)
