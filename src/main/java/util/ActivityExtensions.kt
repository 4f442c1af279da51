package util

import android.app.Activity

object ActivityExtensions {
    /** A short id of this activity instance for the logs, e.g. "1b2c3d4" (the instance's identity hash in hex). */
    @JvmStatic
    fun activityId(activity: Activity): String = Integer.toHexString(System.identityHashCode(activity))

    /** The flag as it was read; null where there was nothing to read it from (no NFC service or adapter). */
    @JvmStatic
    fun resolveFlag(flag: Boolean?): Boolean? = flag
}
