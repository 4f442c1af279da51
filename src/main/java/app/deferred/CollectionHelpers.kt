package app.deferred

/*
 * The standard library's collection helpers under the names that the Java files and the decompiled receipt builders call
 * (the library's own collectionSizeOrDefault and mapCapacity are internal; the others are extensions).
 */

object CollectionUtils {
    /** The collection's size, or [default] for an iterable of unknown size. */
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

object MapCapacityUtils {
    /** A hash map capacity that holds [expectedSize] entries without rehashing. */
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> ((expectedSize / 0.75f) + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }
}

object ListSortUtils {
    @JvmStatic
    fun <T> sorted(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)

    @JvmStatic
    fun <T> sortedWith(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)

    @JvmStatic
    fun <T> lastOrNull(items: List<T>): T? = items.lastOrNull()

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    /** joinToString called in its compiled form: a null separator, prefix or postfix is the default one. */
    @JvmStatic
    fun <T> joinToString(
        items: Iterable<T>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?,
        transform: ((T) -> CharSequence)?, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ): String = items.joinToString(separator ?: ", ", prefix ?: "", postfix ?: "", transform = transform)
}
