/*
 * Holds what the listening screen shows: listener state, logo and address.
 */
package listening

import app.base.ViewState

import app.ecr.ListenerState

data class Ecr17ListeningViewState(
    val listenerState: ListenerState,
    val logoUrl: String,
    val ipAddress:String?
) : ViewState
