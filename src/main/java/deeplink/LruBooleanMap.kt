/*
 * A string-to-boolean LinkedHashMap that drops its eldest entry whenever an insertion makes it
 * exceed 200 entries.
 */
package deeplink

class LruBooleanMap(initialCapacity: Int, loadFactor: Float, accessOrder: Boolean) :
    LinkedHashMap<String, Boolean>(initialCapacity, loadFactor, accessOrder) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Boolean>): Boolean {
        return size > 200
    }

}
