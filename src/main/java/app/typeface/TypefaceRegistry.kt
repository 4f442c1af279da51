package app.typeface

import app.ui.WtaMessageDispatcher

/** The app-wide font set, registered by BaseApplication at start. */
object TypefaceRegistry {
    @JvmStatic
    var dispatcher: WtaMessageDispatcher? = null
}
