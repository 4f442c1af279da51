package utils

/** A copy of this list with [value] in place of the element at [index]. */
fun <T> List<T>.replaceAt(index: Int, value: T): List<T> = toMutableList().also { it[index] = value }
