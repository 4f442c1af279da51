package listeners

import android.view.View
import eu.sydania.lite.MainActivity
import kotlin.jvm.internal.Ref

/** Counts taps on the version text; every [TAPS]th tap (kind 1) opens the main activity's version dialog. */
class VersionTapListener(private val kind: Int, private val activity: MainActivity, private val taps: Ref.IntRef) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind != 1) return
        taps.element++
        if (taps.element >= TAPS) {
            taps.element = 0
            activity.showActionDialog()
        }
    }

    companion object {
        const val TAPS = 7
    }
}
