package providers

/** Gives an instance on request. */
fun interface Provider {
    fun get(): Any?
}
