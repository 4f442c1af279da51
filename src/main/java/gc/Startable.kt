package gc

/** Something that starts its own work. */
fun interface Startable {
    fun start()
}
