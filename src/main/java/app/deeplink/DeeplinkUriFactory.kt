package app.deeplink

/**
 * The services that a navigation key registers for its screen (FragmentDestination.configure), each under its tag;
 * the screen finds them again by that tag (canFindService / lookupService).
 */
class DeeplinkUriFactory {
    private val registered = LinkedHashMap<String, Any>()

    /** The registered services by tag, in the order they were added. */
    val services: Map<String, Any> get() = registered

    fun add(service: Any, tag: String) {
        registered[tag] = service
    }
}
