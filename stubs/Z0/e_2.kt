package Z0

import app.actions.FragmentDestination
import app.deeplink.DeeplinkUriFactory

/**
 * Stand-in for a minified class of the navigation backstack library's setup (an outside library whose names are
 * minified); the activity makes one per job: `e_2(12)` the state clear strategy ([clear]), `e_2(15)` the scoped
 * services ([bind]).
 */
class e_2(@JvmField val kind: Int) {
    /** Drops what [byKey] holds for keys that are no longer in [history]. */
    fun clear(history: List<Any>, byKey: MutableMap<Any, *>) {
        byKey.keys.retainAll(history.toSet())
    }

    /** Lets [key] register its services in [services]. */
    fun bind(key: Any, services: DeeplinkUriFactory) {
        (key as? FragmentDestination)?.configure(services)
    }
}
