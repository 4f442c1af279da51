package net.selrelio.builder

/** A key of [HeaderBuilder.entries] for its name lookups: a named entry and the names that depend on it. */
class DependencyNode(
    val name: String,
    val tag: Any?,
    val dependentNames: List<String>,
    val leaf: Boolean,
    val skipped: Boolean,
)
