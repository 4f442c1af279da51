package components

import providers.Provider

/** Hands out dependencies by type, as instances, providers, sets or deferred values. */
interface ComponentContainer {
    fun get(anInterface: Class<*>): Any?

    fun getDeferred(qualified: Qualified): Deferred

    fun setOf(qualified: Qualified): Set<*>

    fun getProviderFor(anInterface: Class<*>): Provider

    fun setOfProvider(qualified: Qualified): Provider

    fun getQualified(qualified: Qualified): Any?

    fun getProvider(qualified: Qualified): Provider

    fun getDeferredFor(anInterface: Class<*>): Deferred
}
