package gc

/** Removes unused cached data once its size passes [Settings.threshold] (-1 turns it off). */
abstract class GarbageCollector(@JvmField val settings: Settings) {
    class Settings(@JvmField val threshold: Long)

    abstract fun collect()

    companion object {
        const val FIRST_DELAY = 60_000L
        const val REPEAT_DELAY = 300_000L
    }
}
