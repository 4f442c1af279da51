package eu.sydania.lite.common.core

import kotlinx.coroutines.flow.MutableStateFlow

/** The core's view of the main activity: [coreState] holds it once the activity is created. */
interface CoreController {
    val coreState: CoreState
}

/**
 * The main activity as the core sees it: [activity] and [host] are set by the activity's onCreate, after which
 * [activityReady] turns true (the start is through when the main screen shows).
 */
class CoreState {
    var activity: CoreActivity? = null
    var host: CoreActivity? = null
    val activityReady = MutableStateFlow(false)
}
