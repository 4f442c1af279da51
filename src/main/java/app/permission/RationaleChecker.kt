/*
 * Requests a permission and returns Granted on success. Otherwise it returns RationaleNeeded,
 * whose flag comes from ActivityCompat for the current activity and is false when no activity is
 * available.
 */
package app.permission

import androidx.core.app.ActivityCompat
import app.activity.CurrentActivity
import app.activity.PermissionRequest
import app.helpers.AppUtils

object RationaleChecker {
    suspend fun shouldShowRationale(permission: String): PermissionState {
        val granted = AppUtils.requestPermission(PermissionRequest, permission)

        if (granted) return Granted

        val showRationale = CurrentActivity.get()?.let {
            ActivityCompat.shouldShowRequestPermissionRationale(it, permission)
        } ?: false

        return RationaleNeeded(showRationale)
    }
}
