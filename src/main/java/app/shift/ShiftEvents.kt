package app.shift

import android.support.v4.media.a_2

/** A screen whose shift view model takes the picked shift's event (CaptureFunction kind 2). */
interface ShiftEvents {
    fun shiftViewModel(): EventSink

    fun interface EventSink {
        fun onEvent(event: a_2)
    }
}
