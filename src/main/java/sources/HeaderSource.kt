package sources

/** Something whose key/value pairs a [net.selrelio.builder.HeaderBuilder] starts from. */
interface HeaderSource {
    val headers: Map<out Any?, Any?>
}
