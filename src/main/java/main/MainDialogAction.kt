package main

import android.content.Intent
import android.provider.Settings
import eu.sydania.lite.MainActivity

/** The button of a main-activity dialog; [kind] 4 (NFC is off) opens the system's NFC settings. */
class MainDialogAction(private val activity: MainActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        else -> throw IllegalArgumentException("No action for kind $kind")
    }
}
