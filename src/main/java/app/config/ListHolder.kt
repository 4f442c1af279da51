package app.config

/** A list of at most [maxEntries] entries; later ones are dropped. */
class ListHolder(@JvmField val maxEntries: Int) {
    private val items = ArrayList<Any?>()

    @Synchronized
    fun add(item: Any?): Boolean = items.size < maxEntries && items.add(item)

    @Synchronized
    fun items(): List<Any?> = items.toList()
}
