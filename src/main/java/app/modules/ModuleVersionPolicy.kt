package app.modules

import android.content.Context
import app.moduleselection.ModuleSelection

/** Chooses between the local and the remote version of a loadable module (LogHelper.resolveVersion). */
interface ModuleVersionPolicy {
    fun resolveVersion(context: Context, moduleId: String, versions: ModuleVersions): ModuleSelection
}

/** The versions of a module: the one bundled with the app and the one installed on the device. */
interface ModuleVersions {
    fun localVersion(context: Context, moduleId: String): Int
    fun remoteVersion(context: Context, moduleId: String, forceStaging: Boolean): Int
}
