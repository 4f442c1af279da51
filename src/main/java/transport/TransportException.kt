/*
 * Content-conversion error that carries a message and an optional cause.
 */
package transport

import io.ktor.serialization.ContentConvertException

public class TransportException(message: String, cause: Throwable?) : ContentConvertException(
    message = message,
    cause = cause,
)
