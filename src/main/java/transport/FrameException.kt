/*
 * Content-conversion error for websocket frames; both constructors pass only the message, so the
 * frame is not kept.
 */
package transport

import io.ktor.serialization.ContentConvertException
import io.ktor.websocket.Frame

public class FrameException : ContentConvertException {
    public constructor(message: String) : super(message, null)

    public constructor(message: String, frame: Frame) : super(message, null)
}
