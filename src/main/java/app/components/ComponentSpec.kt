package app.components

/**
 * One component a registrar declares (app.transactiondetails.LogHelper.processComponents copies each named one with a
 * factory that wraps the original): its name, the interfaces it provides, its dependencies, how and when it is built,
 * and the events it publishes.
 */
class ComponentSpec(
    val name: String?,
    val providedInterfaces: Set<Any?>,
    val dependencies: Set<Any?>,
    val instantiation: Int,
    val type: Int,
    val factory: Any?,
    val publishedEvents: Set<Any?>,
)
