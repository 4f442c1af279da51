package app.ecr

import java.io.BufferedInputStream
import kotlinx.coroutines.delay

/** Polls until the stream has bytes to read. */
internal suspend fun awaitStream(stream: BufferedInputStream): Boolean {
    // There is no limit here; only cancellation or a caller's timeout ends the 20 ms polling.
    while (stream.available() == 0) delay(20L)
    return true
}
