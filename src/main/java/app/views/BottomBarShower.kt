package app.views

import android.view.View

/** Slides the checkout's bottom bar in from below the screen and out again. */
object BottomBarShower {
    private const val DURATION_MS = 200L

    fun show(bar: View) {
        bar.animate().cancel()
        bar.animate().translationY(0f).setDuration(DURATION_MS).start()
    }

    /** The bar is moved its own height down and then taken out of the layout. */
    fun hide(bar: View) {
        bar.animate().cancel()
        bar.animate().translationY(bar.height.toFloat()).setDuration(DURATION_MS)
            .withEndAction { bar.visibility = View.GONE }.start()
    }
}
