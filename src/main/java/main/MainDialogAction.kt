package main

import eu.sydania.lite.MainActivity

/** The button of a main-activity dialog; [kind] 4 (the version dialog) answers with the notice dialog. */
class MainDialogAction(private val activity: MainActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> activity.showNoticeDialog()
        else -> throw IllegalArgumentException("No action for kind $kind")
    }
}
