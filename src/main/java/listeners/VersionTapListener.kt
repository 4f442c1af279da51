package listeners

import android.view.View
import android.widget.Toast
import eu.sydania.lite.MainActivity
import kotlin.jvm.internal.Ref

/** Counts taps on the version text ([kind] 1); every [TAPS]th tap shows the full version in a toast. */
class VersionTapListener(private val kind: Int, private val activity: MainActivity, private val taps: Ref.IntRef) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind != 1) return
        taps.element++
        if (taps.element >= TAPS) {
            taps.element = 0
            Toast.makeText(activity, activity.binding.versionText.text, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        const val TAPS = 7
    }
}
