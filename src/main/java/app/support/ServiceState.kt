package app.support

/**
 * The order flow's state holder that the container fills: source (order submitter), store (user data),
 * provider (build type), settings (tips), worker (cart), config (its scope), runner (the event channel),
 * output (the events).
 */
class ServiceState(val kind: Int) {
    var source: Any? = null
    var store: Any? = null
    var provider: Any? = null
    var settings: Any? = null
    var worker: Any? = null
    var config: Any? = null
    var runner: Any? = null
    var output: Any? = null
}
