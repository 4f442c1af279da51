package q2

import android.content.Context

/** Stand-in for the minified Firebase components library: finds a library's version on the device. */
fun interface d {
    fun a(context: Context): String
}
