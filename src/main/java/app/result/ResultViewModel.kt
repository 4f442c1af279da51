package app.result

import android.support.v4.media.a_2
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** A result screen's view model: it passes the screen's events on to whoever collects [events]. */
class ResultViewModel : ViewModel() {
    private val _events = MutableSharedFlow<a_2>(extraBufferCapacity = 8)
    val events: SharedFlow<a_2> = _events

    fun onEvent(event: a_2) {
        _events.tryEmit(event)
    }
}
