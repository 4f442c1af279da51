package app.result.events

import android.support.v4.media.a_2

/** The result screen is dismissed (CaptureFunction kind 5). */
object ResultDismissEvent : a_2()
