package main

import android.hardware.display.DisplayManager
import android.view.Display
import eu.sydania.lite.MainActivity

/** Shows the customer presentation on a display that is plugged in, and drops it when its display goes. */
class MainDisplayListener(private val activity: MainActivity) : DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) {
        if (displayId == Display.DEFAULT_DISPLAY) return
        val display = activity.getSystemService(DisplayManager::class.java).getDisplay(displayId) ?: return
        activity.showOnDisplay(display)
    }

    override fun onDisplayRemoved(displayId: Int) {
        val presentation = activity.secondaryDisplayDialog ?: return
        if (presentation.display?.displayId == displayId) {
            presentation.dismiss()
            activity.secondaryDisplayDialog = null
        }
    }

    override fun onDisplayChanged(displayId: Int) = Unit
}
