package app.provider

/** Hands out an instance on request. */
interface InstanceSource {
    fun get(): Any
}

/** Hands out a value on request. */
interface ValueSource {
    fun get(): Any
}
