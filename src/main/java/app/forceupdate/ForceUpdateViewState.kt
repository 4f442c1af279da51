/*
 * Holds the force-update screen's state: a single update-state record, exposed as a view state.
 */
package app.forceupdate

import app.model.ParcelableRecord
import app.base.ViewState

public data class ForceUpdateViewState(
    val updateState: ParcelableRecord
) : ViewState
