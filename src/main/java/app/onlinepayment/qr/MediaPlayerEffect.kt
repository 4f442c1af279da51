package app.onlinepayment.qr

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult

/** What a composable's DisposableEffect gives back for a sound it plays (CaptureFunction kind 6): leaving releases [player]. */
class MediaPlayerEffect(private val player: MediaPlayer) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
