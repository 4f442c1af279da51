package transactionresult

import android.media.MediaPlayer
import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

/**
 * What a result screen's effect undoes when it leaves the composition (shiftinfo.ShiftInfoLambdaFactory kinds 6
 * and 7 build it): kind 0 releases the two sound players ([first], [second]); kind 1 gives the window ([second])
 * back its status bar colour ([first]).
 */
class CancelData(private val kind: Int, private val first: Any?, private val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 0) {
            (first as MediaPlayer).release()
            (second as MediaPlayer).release()
        } else {
            val color = first as Int? ?: return
            (second as Window?)?.statusBarColor = color
        }
    }
}
