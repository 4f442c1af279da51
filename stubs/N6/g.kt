package N6

/** The minified coroutine library's sequence block: runs on the sequence's iterator. */
typealias g = suspend V6.j_2.() -> Unit
