package app.receiver

import java.util.concurrent.atomic.AtomicReference

/** A value handed in by a receiver (HomeViewCollector's default kind keeps the latest one). */
interface ReceivedPayload

/** Keeps the last [ReceivedPayload] that a collector passed on; null until one arrives. */
class ReceiverHolder {
    val lastReceived = AtomicReference<ReceivedPayload?>(null)
}
