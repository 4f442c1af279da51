/*
 * Snapshot of the device check screen: loading flag, check progress and optional logout dialog.
 */
package app.devicecheck

import app.base.ErrorState
import app.base.ViewState

data class CheckDeviceConfigViewState(
    val loading: Boolean,
    val checkState: DeviceCheckState,
    val showLogoutConfirmDialog: ErrorState?
) : ViewState
