package net.selrelio.builder

import app.callbacks.AnalyticsEvent
import java.util.Collections
import sources.HeaderSource

class HeaderBuilder {
    /**
     * The name lookups below cast every key to DependencyNode and throw ClassCastException on
     * other keys.
     */
    val entries: LinkedHashMap<Any?, Any?>

    constructor(capacity: Int = 0) {
        entries = LinkedHashMap()
    }

    constructor(headers: HeaderSource) {
        entries = LinkedHashMap(headers.headers)
    }


    fun addHeader(name: String?, value: String?) {
        // A null or empty value is dropped, and any earlier value for that name stays. A non-empty
        // value replaces it.
        if (value != null && value.length != 0) {
            entries[name] = value
        }
    }

    fun addAllHeaders(headers: Map<String, String?>?) {
        if (headers != null) {
            for ((key, newValue) in headers) {
                addHeader(key, newValue)
            }
        }
    }


    /**
     * Sets the `name` header to `value`. If this map already contains a mapping for
     * the `name` header, the old one is removed.
     */
    fun addByKey(name: AnalyticsEvent, value: String?) {
        // A null or empty value leaves an existing mapping in place. The key is name.name, the
        // same slot a string key would use.
        if (value != null && value.length != 0) {
            entries[name.name] = value
        }
    }


    /**
     * Returns the entries as an array of key/value pairs.
     */
    fun toPairArray(): Array<Pair<Any?, Any?>> {
        return entries.toList().toTypedArray()
    }

    /**
     * Gets the name and the dependent names (last first) of the last entry whose tag equals [o1].
     *
     * @param o1 The tag of the entry to look up
     * @return The names, or an empty set if no entry matches or the entry is skipped.
     */
    fun getDependentNames(o1: Any?): LinkedHashSet<String> {
        val dependentNames = LinkedHashSet<String>()
        val entryList = ArrayList(entries.keys)

        var pos = -1
        // The scan runs from the end so the last matching tag wins. Null tags never match, even
        // when o1 is null.
        for (i in entryList.indices.reversed()) {
            val tag = (entryList[i] as DependencyNode).tag
            if (tag != null && tag == o1) {
                pos = i
                break
            }
        }
        if (pos >= 0) {
            // This range visits only the matched entry.
            for (j in pos downTo pos) {
                val theEntry = entryList[j] as DependencyNode
                if (!theEntry.skipped) {
                    if (!theEntry.leaf) {
                        dependentNames.add(theEntry.name)
                    }
                    val deps = ArrayList(theEntry.dependentNames)
                    // Dependents are added last first. The set keeps the first occurrence of each
                    // name.
                    Collections.reverse(deps)
                    dependentNames.addAll(deps)
                }
            }
        }
        return dependentNames
    }

    fun getEntryForName(name: String): ServiceEntry? {
        val e = entries
        // The first entry with that name wins. The result is null when none matches.
        return e.keys.firstOrNull { (it as DependencyNode).name == name }?.let { e[it] } as ServiceEntry?
    }

    /**
     * Gets the names and dependent names of all entries, last inserted first, without duplicates.
     */
    fun getNamesInReverse(): List<String> {
        val allValues = LinkedHashSet<String>()

        val entryList = ArrayList(entries.keys)
        for (i in entryList.indices.reversed()) {
            val theEntry = entryList[i] as DependencyNode

            // Leaf entries contribute only their dependents.
            if (!theEntry.leaf) allValues.add(theEntry.name)
            val newDeps = theEntry.dependentNames
            for (dep in newDeps.indices.reversed()) {
                val depEntry = newDeps[dep]
                allValues.add(depEntry)
            }
        }
        // Example: A(deps x, y) then B(deps z) gives B, z, A, y, x.
        return Collections.unmodifiableList(ArrayList(allValues))
    }

    fun containsName(s: String): Boolean {
        return entries.keys.any { (it as DependencyNode).name == s }
    }

    fun getAllNames(): Set<String> {
        val allValues = LinkedHashSet<String>()
        entries.keys.forEach {
            val node = it as DependencyNode
            allValues.add(node.name)
            // Unlike getNamesInReverse, this includes leaf names and keeps insertion order.
            allValues.addAll(node.dependentNames)
        }
        return Collections.unmodifiableSet(allValues)
    }
}
