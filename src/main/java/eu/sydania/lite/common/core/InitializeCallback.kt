/*
 * Adapts the SDK's initialization listener to a coroutine. Each callback logs its event and
 * resumes the stored continuation with a matching result: an error wrapper, the ready or
 * register-needed status, or the missing-permission list. A continuation can resume only once, so
 * a second callback on the same instance throws.
 */
package eu.sydania.lite.common.core

import checks.AppLogger
import com.pelriren.pelnelin.interfaces.InitializeListener
import com.pelriren.pelnelin.results.PelneLinError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InitializeCallback(private val continuation: Continuation<Any?>) : InitializeListener {
    override fun onInitializeError(error: PelneLinError) {
        AppLogger.info("yazara onInitializeError, error=$error")
        continuation.resume(InitializeError(error))
    }

    override fun onPOSReady() {
        AppLogger.info("yazara onPOSReady")
        continuation.resume(InitializeStatus.PosReady)
    }

    override fun onPermissionNeed(missingPermission: ArrayList<*>) {
        AppLogger.info("yazara onPermissionNeed, missingPermission=$missingPermission")
        continuation.resume(PermissionNeed(missingPermission))
    }

    override fun onRegisterNeed() {
        AppLogger.info("yazara onRegisterNeed")
        continuation.resume(InitializeStatus.RegisterNeed)
    }

}
